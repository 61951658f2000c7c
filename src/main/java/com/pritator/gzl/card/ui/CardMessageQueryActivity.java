/*
 * Looks up a social-security card by the name and ID number the user types, then checks the record
 * before opening a details screen. queryBankOutletList validates the two inputs and shows a
 * cancelable loading dialog. It then starts the card request, which answers in
 * onCardMessageSuccess or onCardMessageFail. A matching record starts the progress query, and
 * onFilterIscheduleSuccess opens CardMessageeDetailActivity with the inputs. The name and
 * identity_card fields carry the inputs from the click to the callbacks.
 */
package com.pritator.gzl.card.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.pritator.gzl.base.base.BaseActivity;
import com.pritator.gzl.base.utils.AESUtil;
import com.pritator.gzl.base.utils.ToastUtils;
import com.pritator.gzl.base.widget.ClearEditText;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.card.R;
import com.pritator.gzl.card.bean.CardScheduleEntity;
import com.pritator.gzl.card.mvp.CardIScheduleQueryPresenter;
import com.pritator.gzl.card.mvp.IScheduleQueryView;
import com.pritator.gzl.login.bean.CardMessageEntity;
import com.pritator.gzl.register.bean.ApplyInformationDicListEntity;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

public class CardMessageQueryActivity extends BaseActivity implements IScheduleQueryView {

    private ClearEditText et_name;
    private ClearEditText et_identity_card;

    /**
     * Built once with this screen as its view, so every presenter reply lands in the callbacks
     * below.
     */
    private CardIScheduleQueryPresenter presenter = new CardIScheduleQueryPresenter(this);
    /**
     * Set before any request is sent, so the callbacks can read it without a null check; it holds
     * the trimmed text of the latest query.
     */
    private String identity_card;
    private String name;

    /**
     * 查询户口性质成功
     */
    @Override
    public void onResidenceSuccess(ApplyInformationDicListEntity entity) {
        dismissLoadingDialog();
        if (entity.isSuccess()) {
            entity.getData();

        }
    }

    /**
     * 查询户口性质失败
     */
    @Override
    public void onResidenceFailed() {
        dismissLoadingDialog();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_query;
    }

    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle("社保卡信息查询");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        et_name = findViewById(R.id.et_name);
        et_identity_card = findViewById(R.id.et_identity_card);
    }

    /**
     * The View argument is never read, so the method can serve as a click handler.
     */
    public void queryBankOutletList(View view) {
        name = et_name.getText().toString().trim();
        identity_card = et_identity_card.getText().toString().trim();
        // The name is checked first, so when both fields are empty only the name hint is shown.
        if (name.isEmpty()) {
            ToastUtils.INSTANCE.showGravityShortToast(this, getResources()
                    .getString(R.string.card_schedule_query_hint));
            return;
        }
        if (identity_card.isEmpty()) {
            ToastUtils.INSTANCE.showGravityShortToast(this, getResources()
                    .getString(R.string.card_schedule_query_id_hint));
            return;
        }
        // Cancelling stops both presenter requests, because this one dialog covers the card
        // request and the progress request that may follow it.
        showLoadingDialogCanCancelable(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                presenter.cancel1();
                presenter.cancel2();
            }
        });
        presenter.queryCardGetMessage(name, identity_card);
    }

    /**
     * 获取进度信息成功
     */
    @Override
    public void onFilterIscheduleSuccess(CardScheduleEntity entity) {
        dismissLoadingDialog();
        // With no data the dialog is already gone and nothing else happens, so the user stays on
        // this screen without a message.
        if (entity.getData() != null) {
            Intent intent = new Intent(this, CardMessageeDetailActivity.class);
            Bundle bundle = new Bundle();
            // These are the trimmed inputs, not the decrypted reply values; the match check has
            // already made them equal.
            bundle.putString("idnum", identity_card);
            bundle.putString("userName", name);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * This only closes the dialog; no message is shown, unlike when the card request fails.
     */
    @Override
    public void onRequestFail(int errorCode) {
        dismissLoadingDialog();
    }

    /**
     * 获取卡信息成功
     */
    @Override
    public void onCardMessageSuccess(CardMessageEntity entity) {
        if (entity.isSuccess()) {
            if (entity.getData() != null) {
                // The record returned must match both trimmed inputs exactly. Only then is the
                // progress query started. The loading dialog stays up across both requests and is
                // dismissed by whichever callback ends the chain.
                // The reply holds name and number AES-encrypted, as the other card screens read it.
                boolean same;
                // Any decryption error counts as a mismatch, so the user gets the mismatch toast
                // and the chain ends.
                try {
                    same = name.equals(AESUtil.decrypt(entity.getData().getAAC003()))
                            && identity_card.equals(AESUtil.decrypt(entity.getData().getAAC002()));
                } catch (GeneralSecurityException | UnsupportedEncodingException e) {
                    same = false;
                }
                if (same) {
                    Log.d("卡库查询成功", "" + entity.getMessage());
                    presenter.queryISchedule(name, identity_card);
                } else {
                    ToastUtils.INSTANCE.showGravityShortToast(this, getResources()
                            .getString(R.string.card_schedule_query_toast));
                    dismissLoadingDialog();
                }
            } else {
                ToastUtils.INSTANCE.showGravityShortToast(this, entity.getMessage());
                dismissLoadingDialog();
            }
        } else {
            ToastUtils.INSTANCE.showGravityShortToast(this, entity.getMessage());
            dismissLoadingDialog();
        }
    }

    /**
     * A failed card request ends the chain, so the dialog is closed here and a long generic error
     * toast is shown.
     */
    @Override
    public void onCardMessageFail(int errorCode) {
        dismissLoadingDialog();
        ToastUtils.INSTANCE.showGravityLongToast(this, getString(R.string.base_request_error));
    }

    @Override
    protected void onDestroy() {
        // Both requests are cancelled before teardown so that no reply reaches this activity after
        // it is destroyed.
        if (presenter != null) {
            presenter.cancel1();
            presenter.cancel2();
        }
        super.onDestroy();
    }

}
