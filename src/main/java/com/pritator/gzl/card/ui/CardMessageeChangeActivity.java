/*
 * Loads one card holder's record from the name and ID number in the launching intent, then shows
 * it with name and ID masked. The screen also lets the user choose a residence type and submit
 * changed contact details. initView binds every view first and then calls queryBankOutletList, so
 * filterMsg has views to fill when the reply arrives. onCardMessageSuccess handles two kinds of
 * reply: one with data is the loaded record, and one without data is the answer to
 * updataCardMessage. The residence list fetched by ResidenceType goes into residenceList. The code
 * picked from it goes into accountProties, which updataCardMessage sends.
 */
package com.pritator.gzl.card.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.gzl.base.JinLinApp;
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
import com.pritator.gzl.register.network.common.ApiConfig;
import com.pritator.gzl.register.util.BitmapUtils;
import com.pritator.gzl.register.util.ui.dialog.DialogUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 类描述：社保卡信息修改
 */
public class CardMessageeChangeActivity extends BaseActivity implements IScheduleQueryView {
    /**
     * 户口性质请求码
     */
    public static final int Result_Residence = 0X105;

    private ClearEditText et_name;
    private ClearEditText et_identity_card;

    /**
     * This presenter serves both the record lookup and the update, and it sends both replies to
     * onCardMessageSuccess.
     */
    private CardMessageQueryPresenter presenter = new CardMessageQueryPresenter(this);
    /**
     * Read from the intent extras "idnum" and "userName". It is compared with the decrypted record
     * and sent unmasked with the update.
     */
    private String identity_card;
    private String name;
    TextView tv_name;
    TextView tv_identity_card;
    TextView tv_certificate_gender;
    TextView tv_certificate_birthDate;
    TextView tv_certificate_workDate;
    TextView tv_personnelStatus;
    TextView tv_certificate_country;
    TextView tv_certificate_nation;
    TextView tv_hukouxingzhi;
    TextView tv_certificate_mobile;
    TextView tv_certificate_tlephone;
    TextView tv_certificate_email;
    TextView tv_certificate_address;
    TextView tv_certificate_companyname;
    TextView tv_certificate_contactaddress;
    TextView tv_certificate_emailcode;
    TextView tv_jianhuren_name;
    TextView tv_jianhuren_idnum;
    TextView tv_jianhuren_relation;
    ImageView personphoto;
    LinearLayout rel_registered_residence;

    /**
     * Residence type code sent with the update. It stays "" until the user picks a type, because
     * filterMsg only sets the displayed text, not this code.
     */
    private String accountProties = "";
    /**
     * Empty until onResidenceSuccess fills it. The residence row click checks its size to choose
     * between opening the picker and fetching the list.
     */
    private List<ApplyInformationDicListEntity.Bean> residenceList = new ArrayList<>();

    /**
     * 返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is what selects this branch, whatever the request code was, so the
        // picker has to finish with 0x105 for the choice to be applied.
        if (resultCode == Result_Residence) {
            ApplyInformationDicListEntity.Bean bean = (ApplyInformationDicListEntity.Bean) data.getSerializableExtra(ApiConfig.FILTER_SELECT_DATA);
            accountProties = bean.getCode();
            tv_hukouxingzhi.setText(bean.getName());
            Log.d("输出code", "accountProties" + accountProties);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cardmsg_change;
    }

    /**
     * 查询户口性质成功
     */
    @Override
    public void onResidenceSuccess(ApplyInformationDicListEntity entity) {
        dismissLoadingDialog();
        if (entity.isSuccess()) {
            if (entity.getData() != null) {
                // A reply without data leaves the earlier list in place.
                this.residenceList = entity.getData();
            }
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
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle(R.string.service_card_business_title_11);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_name = (TextView) findViewById(R.id.tv_certificate_name);
        tv_identity_card = (TextView) findViewById(R.id.tv_certificate_idNumber);
        tv_certificate_gender = (TextView) findViewById(R.id.tv_certificate_gender);
        tv_certificate_birthDate = (TextView) findViewById(R.id.tv_certificate_birthDate);
        tv_certificate_workDate = (TextView) findViewById(R.id.tv_certificate_workDate);
        tv_personnelStatus = (TextView) findViewById(R.id.tv_personnelStatus);
        tv_certificate_country = (TextView) findViewById(R.id.tv_certificate_country);
        tv_certificate_nation = (TextView) findViewById(R.id.tv_certificate_nation);
        tv_hukouxingzhi = (TextView) findViewById(R.id.tv_hukouxingzhi);
        tv_certificate_mobile = (TextView) findViewById(R.id.tv_certificate_mobile);
        tv_certificate_tlephone = (TextView) findViewById(R.id.tv_certificate_tlephone);
        tv_certificate_email = (TextView) findViewById(R.id.tv_certificate_email);
        tv_certificate_address = (TextView) findViewById(R.id.tv_certificate_address);
        tv_certificate_companyname = (TextView) findViewById(R.id.tv_certificate_companyname);
        tv_certificate_contactaddress = (TextView) findViewById(R.id.tv_certificate_contactaddress);
        tv_certificate_emailcode = (TextView) findViewById(R.id.tv_certificate_emailcode);
        tv_jianhuren_name = (TextView) findViewById(R.id.tv_jianhuren_name);
        tv_jianhuren_idnum = (TextView) findViewById(R.id.tv_jianhuren_idnum);
        tv_jianhuren_relation = (TextView) findViewById(R.id.tv_jianhuren_relation);
        personphoto = (ImageView) findViewById(R.id.personphoto);
        // The record request goes out here, after all views that filterMsg writes to are bound.
        queryBankOutletList(null);
        rel_registered_residence = (LinearLayout) findViewById(com.pritator.gzl.register.R.id.rel_registered_residence);
        rel_registered_residence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the list is empty, a tap only fetches it, so the user has to tap again once
                // it arrives. Otherwise the picker opens with selector 6 and the whole list.
                if (residenceList != null && residenceList.size() > 0) {
                    Intent intent = new Intent(CardMessageeChangeActivity.this,
                            com.pritator.gzl.register.ui.apply_card.FilterItemActivity.class);
                    intent.putExtra(ApiConfig.FILTER_SELECT, 6);
                    intent.putExtra(ApiConfig.FILTER_LIST_DATA, (Serializable) CardMessageeChangeActivity.this.residenceList);
                    CardMessageeChangeActivity.this.startActivityForResult(intent, CardMessageeChangeActivity.Result_Residence);
                } else {
                    showLoadingDialog();
                    // The dictionary type string is passed as is; the reply fills residenceList
                    // and closes this dialog.
                    CardMessageeChangeActivity.this.presenter.ResidenceType("REGNATURE");
                }
            }
        });
    }

    /**
     * Fields are read and trimmed at tap time. Name and ID come from the intent, not the masked
     * text on screen, and there is no validation or loading dialog. The reply reaches
     * onCardMessageSuccess with no data.
     */
    public void updataCardMessage(View view) {
        presenter.updataCardMessage(name, identity_card, accountProties,
                tv_certificate_tlephone.getText().toString().trim(), tv_certificate_mobile.getText().toString().trim(),
                tv_certificate_contactaddress.getText().toString().trim(), tv_certificate_emailcode.getText().toString().trim(),
                tv_certificate_email.getText().toString().trim(), JinLinApp.getUserId_2());
    }


    public void queryBankOutletList(View view) {

        new LoginStatusManager().getLoginInfo();
        identity_card = getIntent().getStringExtra("idnum");
        name = getIntent().getStringExtra("userName");

        // The messages match the query screen's, but here the values come from the intent rather
        // than from user input.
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
        // Cancelling the dialog stops both presenter requests.
        showLoadingDialogCanCancelable(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                presenter.cancel1();
                presenter.cancel2();
            }
        });
        presenter.queryCardMessage(name, identity_card);
    }

    /**
     * 获取进度信息成功
     */
    @Override
    public void onFilterIscheduleSuccess(CardScheduleEntity entity) {
        dismissLoadingDialog();
        if (entity.getData() != null) {
            // Here the whole progress data object is passed on under the key "filter_select_data",
            // not the inputs.
            Intent intent = new Intent(this, CardProgressDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("filter_select_data", entity.getData());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestFail(int errorCode) {
        // Only the dialog is closed; no message is shown.
        dismissLoadingDialog();
    }

    /**
     * 获取卡信息成功
     */
    @Override
    public void onCardMessageSuccess(CardMessageEntity entity) {
        if (entity.isSuccess()) {
            if (entity.getData() != null) {
                try {
                    // A reply with data is the loaded record. It is accepted only if the decrypted
                    // name and ID equal the intent values exactly.
                    if (name.equals(AESUtil.decrypt(entity.getData().getAAC003())) &&
                            identity_card.equals(AESUtil.decrypt(entity.getData().getAAC002()))) {
                        Log.d("更新成功", "" + entity.getMessage());
                        dismissLoadingDialog();
                        // The residence list is fetched early so that the first tap on the row can
                        // open the picker. No new dialog is shown for this request.
                        presenter.ResidenceType("REGNATURE");
                        filterMsg(entity.getData());
                    } else {
                        ToastUtils.INSTANCE.showGravityShortToast(this, getResources()
                                .getString(R.string.card_schedule_query_toast));
                        dismissLoadingDialog();
                    }
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                }

            } else {
                Log.d("更新成功2", "" + entity.getMessage());
                // A reply without data is taken as the update result. If the message contains
                // "修改成功", a dialog shows it and the screen closes when the dialog button is
                // pressed. Any other message is only logged.
                if (entity.getMessage().contains("修改成功")) {
                    DialogUtils.showDialog(CardMessageeChangeActivity.this, entity.getMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }

                dismissLoadingDialog();
            }
        } else {
            ToastUtils.INSTANCE.showGravityShortToast(this, entity.getMessage());
            dismissLoadingDialog();
        }
    }

    /**
     * Decrypts the holder's ID number and name and masks them through JavaStringTool. It also
     * decrypts the two phone fields. Every other field is shown as plain text with each "null"
     * substring removed, so "nullnull" becomes "" and a field with value null keeps the layout
     * text.
     */
    public void filterMsg(CardMessageEntity.MessageBean bean) {

        // All four decrypted fields share one try block, so a failure on the ID stops the name and
        // phone fields too. The plain fields below are still filled.
        try {
            tv_identity_card.setText(JavaStringTool.replaceIdNum(AESUtil.decrypt(bean.getAAC002())));
            tv_name.setText(JavaStringTool.replaceName(AESUtil.decrypt(bean.getAAC003())));
            if (bean.getAAE005() != null) {
                // Here "null" is removed from the encrypted string before decrypting, whereas the
                // plain fields have it removed from the shown text.
                tv_certificate_tlephone.setText(AESUtil.decrypt(bean.getAAE005().replaceAll("null", "")));
            }
            if (bean.getMOBILE() != null) {
                tv_certificate_mobile.setText(AESUtil.decrypt(bean.getMOBILE().replaceAll("null", "")));
            }
        } catch (
                NoSuchPaddingException e)

        {
            e.printStackTrace();
        } catch (
                UnsupportedEncodingException e)

        {
            e.printStackTrace();
        } catch (
                InvalidAlgorithmParameterException e)

        {
            e.printStackTrace();
        } catch (
                NoSuchAlgorithmException e)

        {
            e.printStackTrace();
        } catch (
                IllegalBlockSizeException e)

        {
            e.printStackTrace();
        } catch (
                BadPaddingException e)

        {
            e.printStackTrace();
        } catch (
                InvalidKeyException e)

        {
            e.printStackTrace();
        }
        if (bean.getAAC004() != null) {
            tv_certificate_gender.setText(bean.getAAC004().replaceAll("null", ""));
        }
        if (bean.getAAC005() != null) {
            tv_certificate_nation.setText(bean.getAAC005().replaceAll("null", ""));
        }
        if (bean.getAAC006() != null) {
            tv_certificate_birthDate.setText(bean.getAAC006().replaceAll("null", ""));
        }
        if (bean.getAAC008() != null) {
            tv_personnelStatus.setText(bean.getAAC008().replaceAll("null", ""));
        }
        if (bean.getAAC009() != null) {
            // This only changes the text shown; accountProties keeps its value until a new pick in
            // the picker.
            tv_hukouxingzhi.setText(bean.getAAC009().replaceAll("null", ""));
        }
        if (bean.getAAC010() != null) {
            tv_certificate_address.setText(bean.getAAC010().replaceAll("null", ""));
        }
        if (bean.getZJYXQ() != null) {
            tv_certificate_workDate.setText(bean.getZJYXQ().replaceAll("null", ""));
        }
        if (bean.getGJ() != null) {
            tv_certificate_country.setText(bean.getGJ().replaceAll("null", ""));
        }
        if (bean.getAAE006() != null) {
            tv_certificate_contactaddress.setText(bean.getAAE006().replaceAll("null", ""));
        }
        if (bean.getAAE007() != null) {
            tv_certificate_emailcode.setText(bean.getAAE007().replaceAll("null", ""));
        }
        if (bean.getEMAIL() != null) {
            tv_certificate_email.setText(bean.getEMAIL().replaceAll("null", ""));
        }
        if (bean.getAAB004() != null) {
            tv_certificate_companyname.setText(bean.getAAB004().replaceAll("null", ""));
        }
        if (bean.getJHRXM() != null) {
            // The guardian's name and ID are masked the same way as the holder's, but they are not
            // decrypted.
            tv_jianhuren_name.setText(JavaStringTool.replaceName(bean.getJHRXM().replaceAll("null", "")));
        }
        if (bean.getJHRZH() != null) {
            tv_jianhuren_idnum.setText(JavaStringTool.replaceIdNum(bean.getJHRZH().replaceAll("null", "")));
        }
        if (bean.getJHRZJLX() != null) {
            tv_jianhuren_relation.setText(bean.getJHRZJLX().replaceAll("null", ""));
        }
        // The photo is set every time, from whatever BitmapUtils.stringtoBitmap returns for the
        // PHOTO string.
        personphoto.setImageBitmap(BitmapUtils.stringtoBitmap(bean.getPHOTO()));
    }

    @Override
    public void onCardMessageFail(int errorCode) {
        // A failed lookup or update closes the dialog and shows the same long generic error toast.
        dismissLoadingDialog();
        ToastUtils.INSTANCE.showGravityLongToast(this, getString(R.string.base_request_error));
    }

    @Override
    protected void onDestroy() {
        // Both requests are cancelled so that no reply reaches the destroyed screen.
        if (presenter != null) {
            presenter.cancel1();
            presenter.cancel2();
        }
        super.onDestroy();
    }

}
