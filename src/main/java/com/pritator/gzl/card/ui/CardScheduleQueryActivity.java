/*
 * Takes a typed name and ID number and checks them in two server steps before opening
 * CardProgressDetailActivity. queryBankOutletList validates the input and starts
 * queryCardGetMessage; onCardMessageSuccess compares the decrypted AAC003 and AAC002 from the
 * reply with the typed values and calls queryISchedule only on an exact match;
 * onFilterIscheduleSuccess passes the returned record on. One cancelable loading dialog spans both
 * requests and is dismissed on each ending path.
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
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 描述: 社保卡进度查询
 */
public class CardScheduleQueryActivity extends BaseActivity implements IScheduleQueryView {

    private CardIScheduleQueryPresenter presenter = new CardIScheduleQueryPresenter(this);
    private ClearEditText et_name;
    private ClearEditText et_identity_card;
    /**
     * Saved by queryBankOutletList and read back in onCardMessageSuccess, so the reply is compared
     * with the most recent typed input.
     */
    private String name;
    private String identity_card;

    /**
     * Closes the loading dialog; nothing on screen changes from this response.
     */
    @Override
    public void onResidenceSuccess(ApplyInformationDicListEntity response) {
        dismissLoadingDialog();
        if (response.isSuccess()) {
            response.getData();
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
        titleBar.setTitle(R.string.card_schedule_query);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        et_name = (ClearEditText) findViewById(R.id.et_name);
        et_identity_card = (ClearEditText) findViewById(R.id.et_identity_card);

    }

    /**
     * 查询
     *
     * @param view
     */
    public void queryBankOutletList(View view) {
        // Both fields are trimmed, so input of only spaces counts as empty; the name is checked
        // first and only the first missing field is reported.
        name = et_name.getText().toString().trim();
        identity_card = et_identity_card.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.INSTANCE.showGravityShortToast(this, getResources().getString(R.string.card_schedule_query_hint));
        } else if (identity_card.isEmpty()) {
            ToastUtils.INSTANCE.showGravityShortToast(this, getResources().getString(R.string.card_schedule_query_id_hint));
        } else {
            // Cancelling the dialog cancels both presenter requests, since the dialog stays up
            // across the first and the second request.
            showLoadingDialogCanCancelable(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    presenter.cancel1();
                    presenter.cancel2();
                }
            });
            presenter.queryCardGetMessage(name, identity_card);
        }
    }

    @Override
    public void onFilterIscheduleSuccess(CardScheduleEntity response) {
        dismissLoadingDialog();
        if (response.getData() != null) {
            Intent intent = new Intent(this, CardProgressDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("filter_select_data", response.getData());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestFail(int code) {
        dismissLoadingDialog();
    }

    private void onDecryptFailed(Exception e) {
        e.printStackTrace();
        dismissLoadingDialog();
        ToastUtils.INSTANCE.showGravityLongToast(this, getString(R.string.base_request_error));
    }

    @Override
    public void onCardMessageSuccess(CardMessageEntity response) {
        if (response.isSuccess()) {
            if (response.getData() != null) {     //请求是否为空
                try {
                    // equals needs an exact, case-sensitive match after decryption. A match leaves
                    // the dialog up because queryISchedule continues under it, and its callbacks
                    // dismiss it.
                    if (name.equals(AESUtil.decrypt(response.getData().getAAC003())) && identity_card.equals(AESUtil.decrypt(response.getData().getAAC002()))) {
                        Log.d("卡库查询成功", response.getMessage() + "");
                        presenter.queryISchedule(name, identity_card);      // 进度接口
                    } else {
                        ToastUtils.INSTANCE.showGravityShortToast(this, getResources().getString(R.string.card_schedule_query_toast));
                        dismissLoadingDialog();
                    }
                } catch (NoSuchPaddingException e) {
                    // Every decrypt exception goes to onDecryptFailed, which closes the dialog and
                    // shows the generic request error.
                    onDecryptFailed(e);
                } catch (UnsupportedEncodingException e) {
                    onDecryptFailed(e);
                } catch (InvalidAlgorithmParameterException e) {
                    onDecryptFailed(e);
                } catch (NoSuchAlgorithmException e) {
                    onDecryptFailed(e);
                } catch (IllegalBlockSizeException e) {
                    onDecryptFailed(e);
                } catch (BadPaddingException e) {
                    onDecryptFailed(e);
                } catch (InvalidKeyException e) {
                    onDecryptFailed(e);
                }
            } else {
                // Success flag set but no data: the server message is shown as it came.
                ToastUtils.INSTANCE.showGravityShortToast(this, response.getMessage());
                dismissLoadingDialog();
            }
        } else {
            ToastUtils.INSTANCE.showGravityShortToast(this, response.getMessage());
            dismissLoadingDialog();
        }
    }

    @Override
    public void onCardMessageFail(int statusCode) {
        dismissLoadingDialog();
        ToastUtils.INSTANCE.showGravityLongToast(this, getString(R.string.base_request_error));
    }

    @Override
    protected void onDestroy() {
        // Cancels both requests, the same pair the dialog's cancel listener uses, before the base
        // class tears down.
        if (presenter != null) {
            presenter.cancel1();
            presenter.cancel2();
        }
        super.onDestroy();
    }
}
