/*
 * Sends message update and delete requests through the shared OkGoManager and routes each outcome
 * to the MessageContract.View. Both methods capture the caller's id and position lists in the
 * callback and pass them back unchanged. When an Activity was supplied, the View call is posted to
 * its UI thread; otherwise it runs on whatever thread delivers the callback.
 */
package com.pritator.gzl.mine.mvp.message;

import android.app.Activity;

import com.pritator.gzl.base.listener.OkGoRequestCallback;
import com.pritator.gzl.base.utils.OkGoManager;

import java.util.LinkedList;

public class MessagePresenter implements MessageContract.Presenter {
    private MessageContract.View mView;
    /**
     * This may be null, in which case View callbacks are not moved to the UI thread.
     */
    private Activity mActivity;
    public  MessagePresenter(MessageContract.View mView,Activity mActivity){
        this.mView = mView;
        this.mActivity = mActivity;
    }

    @Override
    public <T> void updateMessage(Object param, String url, Class<T> tClass ,final LinkedList<String> messageIds ,final LinkedList<Integer> positions) {
       // The request is asynchronous: this method returns at once, and the View hears the outcome
       // later through onUpdateSuccess or onUpdateFail.
       OkGoManager.Companion.getInstance().okGoRequestManage(url, param, tClass, new OkGoRequestCallback<T>() {
           @Override
           public void onError(final Throwable t) {
               if (mActivity!=null){
                   mActivity.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           mView.onUpdateFail(t);
                       }
                   });

               }else {
                   mView.onUpdateFail(t);
               }

           }

           @Override
           public void onSuccess(final T result) {
               if (mActivity!=null){
                   mActivity.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           mView.onUpdateSuccess(result,messageIds, positions);
                       }
                   });
               }else {
                   mView.onUpdateSuccess(result,messageIds, positions);
               }

           }
       });
    }

    @Override
    public <T> void deleteMessage(Object param, String url, Class<T> tClass ,final LinkedList<String> messageIds ,final LinkedList<Integer> positions) {
        // Mirrors updateMessage, but reports to onDeleteSuccess or onDeleteFail.
        OkGoManager.Companion.getInstance().okGoRequestManage(url, param, tClass, new OkGoRequestCallback<T>() {
            @Override
            public void onError(final Throwable t) {
                if (mActivity!=null){
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.onDeleteFail(t);
                        }
                    });
                }else {
                    mView.onDeleteFail(t);
                }
            }

            @Override
            public void onSuccess(final T result) {
                if (mActivity!=null){
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.onDeleteSuccess(result, messageIds,positions);
                        }
                    });
                }else {
                    mView.onDeleteSuccess(result, messageIds,positions);
                }
            }
        });
    }
}
