/*
 * A Subscriber that shows a loading dialog for the length of one request and forwards results to a
 * listener. onStart opens the dialog and onNext passes each value on. onCompleted or onError
 * closes the dialog, and onError also hands the throwable to the listener. Cancelling the dialog
 * calls onCancelProgress, which unsubscribes, so no later events reach the listener.
 */
package com.pritator.gzl.register.network.subscribers;

import android.app.Activity;
import android.content.Context;

import com.pritator.gzl.base.R;
import com.pritator.gzl.base.dialog.LoadingProgressDialog;
import com.pritator.gzl.register.network.progress.ProgressCancelListener;

import rx.Subscriber;

/**
 * 请求期间显示加载框的 Subscriber：结果交给 {@link SubscriberResultListener}（onNext / onErr），
 * 完成或出错时关闭加载框。cancelable 为 true 时加载框可取消，取消即退订（请求不再回调）。
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    private final SubscriberResultListener<T> listener;
    private final Context context;
    private final boolean cancelable;
    private final String message;
    private LoadingProgressDialog dialog;

    public ProgressSubscriber(Context context, SubscriberResultListener<T> listener) {
        this(false, null, context, listener);
    }

    public ProgressSubscriber(boolean cancelable, Context context, SubscriberResultListener<T> listener) {
        this(cancelable, null, context, listener);
    }

    public ProgressSubscriber(Context context, boolean cancelable, SubscriberResultListener<T> listener) {
        this(cancelable, null, context, listener);
    }

    public ProgressSubscriber(boolean cancelable, String message, Context context, SubscriberResultListener<T> listener) {
        this.cancelable = cancelable;
        this.message = message;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        // No dialog is shown without a context or for an Activity that is finishing; dialog then
        // stays null and the dismiss below does nothing.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // A null message falls back to the shared loading label.
        String tip = message != null ? message : context.getString(R.string.lbl_loading);
        dialog = LoadingProgressDialog.show(context, cancelable, false, tip, d -> onCancelProgress());
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        if (listener != null) {
            listener.onErr(e);
        }
    }

    @Override
    public void onNext(T t) {
        if (listener != null) {
            listener.onNext(t);
        }
    }

    @Override
    public void onCancelProgress() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    private void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a second completion or error finds
        // nothing to dismiss.
        dialog = null;
    }
}
