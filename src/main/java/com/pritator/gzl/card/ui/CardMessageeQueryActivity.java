/*
 * Search screen for a card record. The user types a name and ID number, and queryBankOutletList
 * checks them and calls CardIScheduleQueryPresenter.queryCardGetMessage behind a cancelable
 * loading dialog. onCardMessageSuccess decrypts the returned name and number, and only when both
 * equal the typed values does it send a second request through presenter.queryISchedule. When that
 * second reply has non-null data, onFilterIscheduleSuccess opens CardMessageeDetailActivity with
 * the typed values, and that screen fetches and shows the full record itself.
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

public class CardMessageeQueryActivity extends BaseActivity implements IScheduleQueryView {

    private ClearEditText et_name;
    private ClearEditText et_identity_card;

    private String name;
    private String identity_card;
    /**
     * One presenter carries both requests. Both are cancelled when the loading dialog is cancelled
     * and again in onDestroy.
     */
    private CardIScheduleQueryPresenter presenter = new CardIScheduleQueryPresenter(this);

    @Override
    public void onResidenceSuccess(ApplyInformationDicListEntity data) {
        dismissLoadingDialog();
        if (data.isSuccess()) {
            data.getData();
        }
    }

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
        et_name = (ClearEditText) findViewById(R.id.et_name);
        et_identity_card = (ClearEditText) findViewById(R.id.et_identity_card);
    }

    public void queryBankOutletList(View view) {
        // Both inputs are trimmed before the empty checks, so a field holding only spaces is
        // rejected as empty. The trimmed values are also what the match check and the detail
        // screen use.
        name = et_name.getText().toString().trim();
        identity_card = et_identity_card.getText().toString().trim();

        if (name.isEmpty()) {
            ToastUtils.INSTANCE.showGravityShortToast(this, getResources().getString(R.string.card_schedule_query_hint));
            return;
        }
        if (identity_card.isEmpty()) {
            ToastUtils.INSTANCE.showGravityShortToast(this, getResources().getString(R.string.card_schedule_query_id_hint));
            return;
        }
        showLoadingDialogCanCancelable(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                presenter.cancel1();
                presenter.cancel2();
            }
        });
        presenter.queryCardGetMessage(name,identity_card);

    }

    /**
     * 过滤查询的信息
     *
     * @param data
     */
    @Override
    public void onFilterIscheduleSuccess(CardScheduleEntity data) {
        // The reply's data is only tested for null and not passed on. The detail screen receives
        // just the typed name and number under "idnum" and "userName", the keys it reads back.
        dismissLoadingDialog();
        if (data.getData() != null) {
            Intent intent = new Intent(CardMessageeQueryActivity.this, CardMessageeDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("idnum", identity_card);
            bundle.putString("userName", name);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestFail(int requestCode) {
        // Ends the two-step query without a message, whichever step failed.
        dismissLoadingDialog();
    }

    /**
     * 社保卡查询信息
     *
     * @param data
     */
    @Override
    public void onCardMessageSuccess(CardMessageEntity data) {
        if (data.isSuccess()) {
            if (data.getData() != null) {
                // The loading dialog stays open through the second request.
                // onFilterIscheduleSuccess or onRequestFail dismisses it.
                // The reply holds name and number AES-encrypted, as the other card screens read it.
                boolean same;
                // A decryption exception sets same to false, so it ends in the same mismatch toast
                // as differing values. A null result from decrypt also fails equals.
                try {
                    same = name.equals(AESUtil.decrypt(data.getData().getAAC003()))
                            && identity_card.equals(AESUtil.decrypt(data.getData().getAAC002()));
                } catch (GeneralSecurityException | UnsupportedEncodingException e) {
                    same = false;
                }
                if (same) {
                    Log.d("卡库查询成功", data.getMessage() + "");

                    // This second request is sent only after the match above succeeds, and it uses
                    // the same trimmed values.
                    presenter.queryISchedule(name, identity_card);
                } else {
                    ToastUtils.INSTANCE.showGravityShortToast(this, getResources().getString(R.string.card_schedule_query_toast));
                    dismissLoadingDialog();
                }
            } else {
                ToastUtils.INSTANCE.showGravityShortToast(this, data.getMessage());
                dismissLoadingDialog();
            }
        } else {
            ToastUtils.INSTANCE.showGravityShortToast(this, data.getMessage());
            dismissLoadingDialog();
        }

    }


    @Override
    public void onCardMessageFail(int requestCode) {
        // A request-level failure on the first step closes the dialog and shows the generic error
        // as a long toast.
        dismissLoadingDialog();
        ToastUtils.INSTANCE.showGravityLongToast(this, getString(R.string.base_request_error));
    }


    @Override
    protected void onDestroy() {
        // Cancels both requests, matching the dialog's cancel listener, before the activity is
        // torn down.
        if (presenter != null) {
            presenter.cancel1();
            presenter.cancel2();
        }
        super.onDestroy();
    }

}
