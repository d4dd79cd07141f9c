/*
 * Shows toasts built from a custom layout and centred on screen, either short or long. Both public
 * methods build the toast through create and show it at once.
 */
package com.renvolor.android.sunvualibs.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renvolor.android.sunvualibs.R;

public final class ToastUtil {

    /**
     * 显示短时间的消息.
     * @param context
     * @param msg
     */
    public static void makeShort(Context context, String msg) {
        create(context, Toast.LENGTH_SHORT, msg).show();
    }

    /**
     * 显示长时间的消息.
     * @param context
     * @param msg
     */
    public static void makeLong(Context context, String msg) {
        create(context, Toast.LENGTH_LONG, msg).show();
    }

    /**
     * Builds the toast but does not show it. The message goes into the layout's TextView, and
     * Gravity.CENTER with zero offsets places it at screen centre.
     */
    private static Toast create(Context context, int duration, String msg) {
        View contentView = View.inflate(context, R.layout.dialog_toast, null);
        TextView tvMsg = contentView.findViewById(R.id.tv_toast_msg);
        Toast toast = new Toast(context);
        toast.setView(contentView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        tvMsg.setText(msg);
        return toast;
    }
}
