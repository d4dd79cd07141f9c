/*
 * Base RxJava observer that shows a progress dialog when subscribed and hides it on completion or
 * error, also showing the error message as a long toast. Show and dismiss requests are sent as
 * messages to one ProgressDialogHandler created in the constructor, and subclasses still supply
 * onNext.
 */
package com.renvolor.android.sunvualibs.util.rxutil;

import android.content.Context;

import com.renvolor.android.sunvualibs.util.ToastUtil;

import io.reactivex.observers.DefaultObserver;

/*******************************************************************************
 * Description :使用RxJave 的 ProgressDialog
 * ******************************************************************************/

public abstract class ProgressObserver<T> extends DefaultObserver<T> {

    private Context mContext;
    private ProgressDialogHandler progressDialogHandler;

    public ProgressObserver( Context context) {
        this(context, "");
    }

    public ProgressObserver( Context context, String msg) {
        mContext = context;
        progressDialogHandler = new ProgressDialogHandler(mContext, msg);
    }

    private void showProgressDialog() {
        if (progressDialogHandler != null) {
            // The request is queued as a message, so the handler shows the dialog when it
            // processes it rather than inside this call.
            progressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialogHandler != null) {
            progressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
        }
    }

    @Override
    public void onStart() {
        // DefaultObserver calls onStart from onSubscribe, so the dialog is requested before any
        // item arrives.
        showProgressDialog();
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        // RxJava never calls onComplete after onError, so the dialog must be dismissed here too or
        // it would stay open.
        dismissProgressDialog();
        ToastUtil.makeLong(mContext,e.getMessage());
    }
}
