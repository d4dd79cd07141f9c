/*
 * A Handler that shows or dismisses a ProgressDialog by message code. Callers on any thread can
 * drive the dialog on the looper of the thread that constructed the handler.
 */
package com.renvolor.android.sunvualibs.util.rxutil;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.renvolor.android.sunvualibs.R;

/**
 * 显示加载进度Dialog Handler
 */
public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private ProgressDialog progressDialog;

    private Context mContext;
    private String mMsg;

    public ProgressDialogHandler(Context context, String msg) {
        mContext = context;
        // Only an exactly empty string falls back to the library's default loading text; any other
        // value, including null, is kept.
        if ("".equals(msg)) {
            mMsg = mContext.getString(R.string.lib_common_loading_data);
        } else {
            mMsg = msg;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                // Each SHOW creates a new dialog and overwrites the field, so DISMISS closes only
                // the latest one.
                progressDialog = ProgressDialog.show(mContext,
                        "", mMsg);
                break;
            case DISMISS_PROGRESS_DIALOG:
                progressDialog.dismiss();
                break;
        }
    }
}
