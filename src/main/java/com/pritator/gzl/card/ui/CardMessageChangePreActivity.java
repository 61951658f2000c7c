/*
 * Checks who the user is before the social security card details can be changed.
 * queryBankOutletList checks the name and ID number, shows a loading dialog that can be cancelled,
 * and asks the presenter for the card record. onCardMessageSuccess decrypts the name and ID stored
 * in that record and compares them with the input. Only when both match does it start the schedule
 * query, whose result in onFilterIscheduleSuccess opens CardMessageeChangeActivity. The name and
 * identity_card fields link these steps, and the one dialog stays open from the first request
 * until the chain ends or fails.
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
 * 社保卡信息变更前的身份核验
 */

public class CardMessageChangePreActivity extends BaseActivity implements IScheduleQueryView {

    /**
     * Built in the constructor with this activity as its view, so it exists before initView runs.
     */
    private CardIScheduleQueryPresenter presenter;
    private ClearEditText et_name;//姓名
    private ClearEditText et_identity_card;//身份证号

    /**
     * Set when the query is made and read by the later callbacks, so editing the text fields after
     * a query does not change what is compared or sent on.
     */
    private String identity_card;
    private String name;


    @Override
    public void onResidenceSuccess(ApplyInformationDicListEntity applyInformationDicListEntity) {
        dismissLoadingDialog();
        if(applyInformationDicListEntity.isSuccess()){
            applyInformationDicListEntity.getData();
        }
    }

    @Override
    public void onResidenceFailed() {
        dismissLoadingDialog();
    }

    /**
     * Creating the presenter here, not in initView, means onDestroy can rely on it being set.
     */
    public CardMessageChangePreActivity() {
        presenter = new CardIScheduleQueryPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_query;
    }
    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle("社保卡信息变更");
    }
    @Override
    public void initView(Bundle savedInstanceState) {

        super.initView(savedInstanceState);

        et_name = (ClearEditText) findViewById(R.id.et_name);

        et_identity_card = (ClearEditText) findViewById(R.id.et_identity_card);
    }

    
    //校验输入后查询卡库信息
    public void queryBankOutletList(View view) {
        // Input is trimmed, so a field holding only spaces counts as empty below.
        name = et_name.getText().toString().trim();
        identity_card = et_identity_card.getText().toString().trim();


        // The name is checked first; when both fields are empty, only the name hint is shown.
        if (name.isEmpty()) {
            ToastUtils.INSTANCE.showGravityShortToast(this, getResources().getString(R.string.card_schedule_query_hint));
            return;
        }
        if (identity_card.isEmpty()) {
            ToastUtils.INSTANCE.showGravityShortToast(this, getResources().getString(R.string.card_schedule_query_id_hint));
            return;
        }

        //显示加载框
        showLoadingDialogCanCancelable(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                presenter.cancel1();
                presenter.cancel2();
            }
        });

        //查询卡库信息

        presenter.queryCardGetMessage(name, identity_card);


    }

    @Override
    public void onFilterIscheduleSuccess(final CardScheduleEntity scheduleEntity) {
        dismissLoadingDialog();
        if (scheduleEntity.getData() != null) {
            final Intent intent = new Intent(this, CardMessageeChangeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("idnum", identity_card);
            bundle.putString("userName", name);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Closes the dialog only; no message is shown for this failure.
     */
    @Override
    public void onRequestFail(int errorCode) {
        //关闭加载框
        dismissLoadingDialog();
    }

    @Override
    public void onCardMessageSuccess(CardMessageEntity entity) {
        if(entity.isSuccess()){
            if(entity.getData() != null){
                try {
                    // Both decrypted values must equal the trimmed input exactly. For example, the
                    // right name with an ID that differs by one digit still rejects the user, and
                    // the schedule query is not sent.
                    if(!name.equals(AESUtil.decrypt(entity.getData().getAAC003())) || !identity_card.equals(AESUtil.decrypt(entity.getData().getAAC002()))){
                        ToastUtils.INSTANCE.showGravityShortToast(this, getResources().getString(R.string.card_schedule_query_toast));
                        dismissLoadingDialog();
                    }else{
                        Log.d("卡库查询成功", "" + entity.getMessage());
                        presenter.queryISchedule(name, identity_card);
                    }
                } catch (NoSuchPaddingException e) {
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
            }else{
                ToastUtils.INSTANCE.showGravityShortToast(this, entity.getMessage());
                dismissLoadingDialog();
            }
        }else{
            ToastUtils.INSTANCE.showGravityShortToast(this, entity.getMessage());
            dismissLoadingDialog();
        }


    }

    /**
     * Stops the chain after a decrypt failure by closing the dialog and showing the generic
     * request error.
     */
    private void onDecryptFailed(Exception e) {
        e.printStackTrace();
        dismissLoadingDialog();
        ToastUtils.INSTANCE.showGravityShortToast(this, getString(R.string.base_request_error));
    }

    @Override
    public void onCardMessageFail(int errorCode) {
        dismissLoadingDialog();
        ToastUtils.INSTANCE.showGravityLongToast(this, getString(R.string.base_request_error));
    }

    @Override
    protected void onDestroy() {
        // Both presenter cancels run before the base class teardown.
        if(presenter != null){
            presenter.cancel1();
            presenter.cancel2();
        }
        super.onDestroy();
    }
}
