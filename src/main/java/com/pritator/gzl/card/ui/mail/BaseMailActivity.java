/*
 * Base for the mail screens: it creates a LongDistanceMailingPresenter once in onCreate and closes
 * the loading dialog on either callback, so subclasses call super first and then add their own
 * handling.
 */
package com.pritator.gzl.card.ui.mail;

import android.os.Bundle;

import com.pritator.gzl.base.base.BaseActivity;
import com.pritator.gzl.card.mvp.mail.LongDistanceMailingContract;
import com.pritator.gzl.card.mvp.mail.LongDistanceMailingPresenter;

public abstract class BaseMailActivity extends BaseActivity implements LongDistanceMailingContract.View {
    protected LongDistanceMailingContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(presenter == null) {
            this.presenter = new LongDistanceMailingPresenter(this);
        }
    }

    @Override
    public void onCallFail(Throwable tr) {
        dismissLoadingDialog();
    }

    @Override
    public <T> void onCallSuccess(T data) {
        dismissLoadingDialog();
    }
}
