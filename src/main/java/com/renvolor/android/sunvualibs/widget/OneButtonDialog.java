/*
 * Builds a non-cancelable dialog with one message and one button from a Builder. The constructor
 * copies the builder's values and inflates the view at once, so changes made to the builder after
 * create do not affect an existing dialog. Clicking the button runs the optional listener first
 * and then dismisses the dialog.
 */
package com.renvolor.android.sunvualibs.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvolor.android.sunvualibs.R;

public class OneButtonDialog {
    private Dialog mDialog;
    /**
     * These defaults are overwritten by the builder's fields, which are still null when setMsg or
     * setButtonListener was never called.
     */
    private String msg = "";
    private String buttonMsg = "";
    private View.OnClickListener mListener;
    private Context mContext;

    private OneButtonDialog(Builder builder) {
        this.msg = builder.msg;
        this.buttonMsg = builder.buttonMsg;
        this.mListener = builder.mListener;
        this.mContext = builder.mContext;
        initDialog();
    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        // 创建依赖于context的dialog
        mDialog = new Dialog(mContext, R.style.dialog_theme);
        // 禁止外部操作：点击外部，back
        mDialog.setCancelable(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom_one_button, null);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        Button confirmButton = view.findViewById(R.id.dialogButton);
        tvMsg.setText(msg);
        confirmButton.setText(buttonMsg);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one the button still closes the dialog.
                if (mListener != null) {
                    mListener.onClick(v);
                }
                // Dismissed after the listener runs; the isShowing check avoids calling dismiss on
                // a dialog that is no longer shown.
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
        mDialog.setContentView(view);
    }

    /**
     * 显示对话框
     */
    public void show() {
        mDialog.show();
    }

    /**
     * 使用建造者。用builder来模式来构建对象
     */
    public static class Builder {
        private String msg;
        private String buttonMsg;
        private View.OnClickListener mListener;
        private Context mContext;

        /**
         * The context is required because the constructor builds the dialog and inflates its
         * layout from it.
         */
        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * 设置对话框信息
         * @param msg 字符串
         * @return
         */
        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        /**
         * 设置对话框按钮文字以及点击监听
         * @param buttonMsg 文字
         * @param mListener 点击监听器
         */
        public Builder setButtonListener(String buttonMsg, View.OnClickListener mListener) {
            this.mListener = mListener;
            this.buttonMsg = buttonMsg;
            return this;
        }

        public OneButtonDialog create() {
            return new OneButtonDialog(this);
        }
    }

}
