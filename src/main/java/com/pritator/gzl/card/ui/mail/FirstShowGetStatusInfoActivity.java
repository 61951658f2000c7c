/*
 * Queries the mail application status for the signed-in user as soon as the screen opens and
 * routes on the reply. The request carries the ID number and account name from JinLinApp; status
 * code 203 opens the mail notice screen, IFAC-EERR-301 toasts the message and closes, and other
 * replies show the message in a dialog. Any failure, or cancelling the loading dialog, finishes
 * the activity.
 */
package com.pritator.gzl.card.ui.mail;

import android.content.DialogInterface;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.bean.BaseResultEntity;
import com.pritator.gzl.base.utils.ToastUtils;
import com.pritator.gzl.card.R;
import com.pritator.gzl.card.bean.mail.ResultEntity;
import com.pritator.gzl.card.bean.param.mail.GetMailStatusInfoParam;

/***
 * description ： 查询邮寄申请状态
 */
public class FirstShowGetStatusInfoActivity extends BaseMailActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_other;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(presenter != null) {
            // Cancelling the dialog also asks the presenter to drop the pending request before
            // closing.
            showLoadingDialogCanCancelable(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    presenter.cancelMailApply();
                    FirstShowGetStatusInfoActivity.this.finish();
                }
            });
            GetMailStatusInfoParam param = new GetMailStatusInfoParam();
            param.setSfzh(JinLinApp.getSfzh());
            param.setXm(JinLinApp.getAccountName());
            presenter.requestMailApply(param);
        }
    }

    @Override
    public void onCallFail(Throwable tr) {
        super.onCallFail(tr);
        this.finish();
    }

    @Override
    public <T> void onCallSuccess(T data) {
        super.onCallSuccess(data);
        // Replies that are not a BaseResultEntity are ignored and leave the screen open.
        if(data instanceof BaseResultEntity) {
            ResultEntity resultEntity = (ResultEntity) data;
            // A reply whose isSuccess is true stops here: its message is shown in the dialog and
            // no navigation happens.
            if(resultEntity != null && resultEntity.isSuccess()) {
                showErrorMessageDialog(resultEntity.getMessage());
            } else {
                // Codes are compared as strings, and the null checks send a reply without a code
                // to the final message branch.
                if(resultEntity != null && resultEntity.getStatusCode() != null && resultEntity.getStatusCode().equals("203")) {
                    startMailing();
                } else if(resultEntity != null && resultEntity.getStatusCode() != null
                        && resultEntity.getStatusCode().equals("IFAC-EERR-301")) {
                    mailSuccess("" + resultEntity.getMessage());
                } else {
                    showErrorMessageDialog(resultEntity.getMessage());
                }
            }
        }
    }

    //提示信息后关闭页面
    private void mailSuccess(String result) {
        ToastUtils.INSTANCE.showGravityShortToast(JinLinApp.getContext(), "" + result);
        this.finish();
    }

    private void startMailing() {
        // The activity closes right after navigating, so going back from the notice screen does
        // not return to this status check.
        ARouter.getInstance().build("/card/MailNoticeActivity").navigation();
        this.finish();
    }
}
