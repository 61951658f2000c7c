/*
 * Shows one person's card record. initView reads the name and ID number from the launching Intent,
 * binds the display views, and then calls queryBankOutletList. That method checks both values and
 * asks CardMessageQueryPresenter.queryCardMessage for the record behind a cancelable loading
 * dialog. The presenter answers through the IScheduleQueryView callbacks: onCardMessageSuccess
 * decrypts the reply's name and number with plain, compares them with the requested ones, and on a
 * match hands the record to filterMsg to fill the views. The name and identity_card fields serve
 * both the request and the match check, so they must be set before queryBankOutletList runs.
 */
package com.pritator.gzl.card.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritator.gzl.base.base.BaseActivity;
import com.pritator.gzl.base.utils.AESUtil;
import com.pritator.gzl.base.utils.JavaStringTool;
import com.pritator.gzl.base.utils.ToastUtils;
import com.pritator.gzl.base.widget.ClearEditText;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.card.R;
import com.pritator.gzl.card.bean.CardScheduleEntity;
import com.pritator.gzl.card.mvp.CardMessageQueryPresenter;
import com.pritator.gzl.card.mvp.IScheduleQueryView;
import com.pritator.gzl.login.bean.CardMessageEntity;
import com.pritator.gzl.login.utils.LoginStatusManager;
import com.pritator.gzl.register.bean.ApplyInformationDicListEntity;
import com.pritator.gzl.register.util.BitmapUtils;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

public class CardMessageeDetailActivity extends BaseActivity implements IScheduleQueryView {

    private ClearEditText et_name;
    private ClearEditText et_identity_card;

    private String name;
    private String identity_card;
    /**
     * Built at field initialisation with this activity as its view. The same instance sends the
     * request and is cancelled both from the loading dialog and in onDestroy.
     */
    private CardMessageQueryPresenter presenter = new CardMessageQueryPresenter(this);
    /**
     * Bound in initView with findViewById and written only by filterMsg. initView binds them
     * before it sends the request, so they are set before any reply can reach filterMsg.
     */
    TextView tv_name,tv_identity_card,tv_personnelStatus,tv_certificate_gender,tv_certificate_nation,tv_hukouxingzhi,tv_certificate_address,tv_certificate_country,
            tv_certificate_mobile,tv_certificate_tlephone,tv_certificate_email,tv_certificate_companyname,tv_certificate_contactaddress,tv_certificate_emailcode;
    TextView tv_certificate_workDate, tv_certificate_birthDate;
    TextView tv_jianhuren_name,tv_jianhuren_idnum,tv_jianhuren_relation;
    ImageView personphoto;

    /**
     * Every id looked up in initView must exist in this layout; otherwise findViewById returns
     * null for that view.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_cardmsg_query;
    }

    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle(R.string.service_card_business_title_10);
    }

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
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // These are the extras CardMessageeQueryActivity puts in its Bundle: "idnum" holds the ID
        // number and "userName" holds the name.
        identity_card = getIntent().getStringExtra("idnum");
        name = getIntent().getStringExtra("userName");

        tv_name=findViewById(R.id.tv_certificate_name);
        tv_identity_card=findViewById(R.id.tv_certificate_idNumber);
        tv_certificate_gender=findViewById(R.id.tv_certificate_gender);
        tv_certificate_birthDate=findViewById(R.id.tv_certificate_birthDate);
        tv_certificate_workDate=findViewById(R.id.tv_certificate_workDate);
        tv_personnelStatus=findViewById(R.id.tv_personnelStatus);
        tv_certificate_country=findViewById(R.id.tv_certificate_country);
        tv_certificate_nation=findViewById(R.id.tv_certificate_nation);
        tv_hukouxingzhi=findViewById(R.id.tv_hukouxingzhi);
        tv_certificate_mobile=findViewById(R.id.tv_certificate_mobile);
        tv_certificate_tlephone=findViewById(R.id.tv_certificate_tlephone);
        tv_certificate_email=findViewById(R.id.tv_certificate_email);
        tv_certificate_address=findViewById(R.id.tv_certificate_address);
        tv_certificate_companyname=findViewById(R.id.tv_certificate_companyname);
        tv_certificate_contactaddress=findViewById(R.id.tv_certificate_contactaddress);
        tv_certificate_emailcode=findViewById(R.id.tv_certificate_emailcode);

        tv_jianhuren_name=findViewById(R.id.tv_jianhuren_name);
        tv_jianhuren_idnum=findViewById(R.id.tv_jianhuren_idnum);
        tv_jianhuren_relation=findViewById(R.id.tv_jianhuren_relation);

        personphoto=findViewById(R.id.personphoto);

        // The query starts as soon as the views are bound, with no user action.
        // queryBankOutletList does not read its View argument, so null is passed.
        queryBankOutletList(null);

    }

    /**
     * If either value is empty, a hint toast is shown and the method returns before any dialog
     * opens, so nothing is left to dismiss. Cancelling the loading dialog cancels both presenter
     * requests.
     */
    public void queryBankOutletList(View view) {
        new LoginStatusManager().getLoginInfo();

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
        presenter.queryCardMessage(name,identity_card);

    }

    /**
     * 过滤查询的信息
     *
     * @param data
     */
    @Override
    public void onFilterIscheduleSuccess(CardScheduleEntity data) {
        // Opens CardProgressDetailActivity with the reply's data under the key
        // "filter_select_data". When that data is null, it only closes the dialog.
        dismissLoadingDialog();
        if (data.getData() != null) {
            Intent intent = new Intent(CardMessageeDetailActivity.this, CardProgressDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("filter_select_data", data.getData());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestFail(int requestCode) {
        // Closes the dialog without a message.
        dismissLoadingDialog();
    }

    // 卡库查询
    @Override
    public void onCardMessageSuccess(CardMessageEntity data) {
        // Every branch dismisses the loading dialog. The record is shown only when its AAC003 and
        // AAC002, decrypted, equal the requested name and ID number exactly, using case-sensitive
        // equals.
        if (data.isSuccess()) {
            if (data.getData() != null) {
                // plain returns null when decryption fails, and String.equals(null) is false, so a
                // field that does not decrypt counts as a mismatch and leads to the toast branch.
                if (name.equals(plain(data.getData().getAAC003())) && identity_card.equals(plain(data.getData().getAAC002()))) {
                    Log.d("卡库查询成功", data.getMessage() + "");
                    dismissLoadingDialog();

                    filterMsg(data.getData());
                } else {
                    ToastUtils.INSTANCE.showGravityShortToast(this, getResources().getString(R.string.card_schedule_query_toast));
                    dismissLoadingDialog();
                }
            } else {
                // The reply reports success but carries no record, so the server's own message is
                // shown as it stands.
                ToastUtils.INSTANCE.showGravityShortToast(this, data.getMessage());
                dismissLoadingDialog();
            }
        } else {
            // The server reported failure, and its message is shown unchanged.
            ToastUtils.INSTANCE.showGravityShortToast(this, data.getMessage());
            dismissLoadingDialog();
        }

    }

    /**
     * Copies the record into the views, decrypting the number, name, telephone and mobile, and
     * masking the name, ID number, mobile and guardian name and ID. replaceAll("null", "") deletes the text "null" wherever it appears, so "nullX" becomes
     * "X". A null field leaves its view unchanged.
     */
    public  void filterMsg(CardMessageEntity.MessageBean datatEntity){
        //隐藏身份证号
       tv_identity_card.setText(JavaStringTool.replaceIdNum(plain(datatEntity.getAAC002())));
       // The number and name are decrypted and then masked, and they are set with no null check.
       // If plain returns null, what appears depends on JavaStringTool.
       tv_name.setText(JavaStringTool.replaceName(plain(datatEntity.getAAC003())));
        if(datatEntity.getAAC004()!=null){
            tv_certificate_gender.setText(datatEntity.getAAC004().replaceAll("null", ""));
        }
        if(datatEntity.getAAC005()!=null){
            tv_certificate_nation.setText(datatEntity.getAAC005().replaceAll("null", ""));
        }
        if(datatEntity.getAAC006()!=null){
            tv_certificate_birthDate.setText(datatEntity.getAAC006().replaceAll("null", ""));
        }
        if(datatEntity.getAAC008()!=null){
            tv_personnelStatus.setText(datatEntity.getAAC008().replaceAll("null", ""));
        }
        if(datatEntity.getAAC009()!=null){
            tv_hukouxingzhi.setText(datatEntity.getAAC009().replaceAll("null", ""));
        }
        if(datatEntity.getAAC010()!=null){
            tv_certificate_address.setText(datatEntity.getAAC010().replaceAll("null", ""));
        }
        if(datatEntity.getZJYXQ()!=null){
            tv_certificate_workDate.setText(datatEntity.getZJYXQ().replaceAll("null", ""));
        }
        if(datatEntity.getGJ()!=null){
            tv_certificate_country.setText(datatEntity.getGJ().replaceAll("null", ""));
        }
        if(datatEntity.getAAE005()!=null){
            // The telephone is decrypted but not masked. Here "null" is stripped before
            // decryption, so the stripping acts on the ciphertext, not on the plain text.
            tv_certificate_tlephone.setText(plain(datatEntity.getAAE005().replaceAll("null", "")));
        }
        if(datatEntity.getAAE006()!=null){
            tv_certificate_contactaddress.setText(datatEntity.getAAE006().replaceAll("null", ""));
        }
        if(datatEntity.getAAE007()!=null){
            tv_certificate_emailcode.setText(datatEntity.getAAE007().replaceAll("null", ""));
        }
        if(datatEntity.getMOBILE()!=null){
            // The mobile is decrypted, masked by replacePhone, and only then stripped of "null",
            // which is the reverse of the order used for the telephone above.
            tv_certificate_mobile.setText(JavaStringTool.replacePhone(plain(datatEntity.getMOBILE())).replaceAll("null", ""));
        }
        if(datatEntity.getEMAIL()!=null){
            tv_certificate_email.setText(datatEntity.getEMAIL().replaceAll("null", ""));
        }
        if(datatEntity.getAAB004()!=null){
            tv_certificate_companyname.setText(datatEntity.getAAB004().replaceAll("null", ""));
        }
        if(datatEntity.getJHRXM()!=null){
            // The guardian name and ID are masked without decryption, so they are read as plain
            // text in the reply.
            tv_jianhuren_name.setText(JavaStringTool.replaceName(datatEntity.getJHRXM().replaceAll("null", "")));
        }
        if(datatEntity.getJHRZH()!=null){
            tv_jianhuren_idnum.setText(JavaStringTool.replaceIdNum(datatEntity.getJHRZH().replaceAll("null", "")));
        }
        if(datatEntity.getJHRZJLX()!=null){
            tv_jianhuren_relation.setText(datatEntity.getJHRZJLX().replaceAll("null", ""));
        }

         // Unlike the text fields, the photo is set with no null check, so the outcome for a
         // missing PHOTO rests on what BitmapUtils.stringtoBitmap returns.
         personphoto.setImageBitmap(BitmapUtils.stringtoBitmap(datatEntity.getPHOTO()));

    }
    /**
     * The reply's AES fields (number, name, telephone, mobile) in plain text, as
     * CardMessageeChangeActivity reads the same reply; null for what does not decrypt.
     */
    private static String plain(String cipher) {
        try {
            // Only the two checked exception types that decrypt declares become null; any runtime
            // exception it throws propagates to the caller.
            return AESUtil.decrypt(cipher);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    public void onCardMessageFail(int requestCode) {
        // A request-level failure closes the dialog and shows the generic request error as a long
        // toast, whereas server-reported failures use short toasts.
        dismissLoadingDialog();
        ToastUtils.INSTANCE.showGravityLongToast(this, getString(R.string.base_request_error));
    }

    @Override
    protected void onDestroy() {
        // Cancels the same pair of requests as the dialog's cancel listener, before handing over
        // to super.onDestroy.
        if (presenter != null) {
            presenter.cancel1();
            presenter.cancel2();
        }
        super.onDestroy();
    }

}
