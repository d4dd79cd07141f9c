/*
 * RxJava subscriber that shows a progress dialog when the subscription starts. It dismisses the
 * dialog on completion, error or unsubscription, sending every request as a ProgressDialogHandler
 * message. Errors also show their message in a long toast. Subclasses implement onNext.
 */
package com.renvolor.android.sunvualibs.util.rxutil;

import android.content.Context;

import com.renvolor.android.sunvualibs.util.ToastUtil;

import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public abstract class ProgressSubscriber<T> extends Subscriber<T> {

    private Context mContext;
    private ProgressDialogHandler progressDialogHandler;

    /**
     * The empty message makes the handler use its default loading text.
     */
    public ProgressSubscriber(Context context) {
        this(context, "");
    }

    public ProgressSubscriber(Context context, String msg) {
        this.mContext = context;
        this.progressDialogHandler = new ProgressDialogHandler(mContext, msg);
    }

    private void showProgressDialog() {
        if (progressDialogHandler != null) {
            // Posting through the handler runs the dialog work on the handler's thread, whichever
            // thread onStart runs on.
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
        showProgressDialog();
        // Unsubscribing before the end (e.g. the screen closes) dismisses the dialog as well.
        add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                dismissProgressDialog();
            }
        }));
    }
    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        ToastUtil.makeLong(mContext, e.getMessage());
    }

}
