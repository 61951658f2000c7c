/*
 * Runs a windowless gate that decides whether the user may open the card application screen.
 * onCreate shows a cancelable loading dialog, reads the cached login from local storage and asks
 * the presenter whether that user exists; the presenter then answers through the ICardApplyView
 * callbacks. A reply whose isSuccess is true starts CardApplyActivity, a false one toasts the
 * server message, and every callback ends by finishing this activity. The dialog, the presenter
 * and the cached login are shared by these callbacks.
 */
package com.pritator.gzl.card.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.pritator.gzl.base.bean.param.register.ApplyCardParam;
import com.pritator.gzl.base.dialog.LoadingProgressDialog;
import com.pritator.gzl.base.utils.DataCache2LocalFileHelper;
import com.pritator.gzl.base.utils.ToastUtils;
import com.pritator.gzl.base.utils.log.LogUtil;
import com.pritator.gzl.card.R;
import com.pritator.gzl.card.bean.CanApplyEntity;
import com.pritator.gzl.card.mvp.CardApplyPresenter;
import com.pritator.gzl.card.mvp.ICardApplyView;
import com.pritator.gzl.login.bean.UserLoginEntity;

import qiu.niorgai.StatusBarCompat;

/**
 *   Transparent for start the application
 */

public class TransparentActivity extends AppCompatActivity implements ICardApplyView {
    /**
     * Created in onCreate before any request is sent, so the callbacks can rely on it being set.
     */
    CardApplyPresenter presenter;
    private LoadingProgressDialog loadingProgressDialog = null;
    private ApplyCardParam mParam;
    private UserLoginEntity.LoginBean loginBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this,true);
        presenter = new CardApplyPresenter(this);
        showLoadingDialog();
        // If this load returns null, no request is sent and the dialog stays up until the user
        // cancels it, which finishes the activity.
        loginBean = (UserLoginEntity.LoginBean) DataCache2LocalFileHelper.loadSerializedObject(this, "user_info");
        if (loginBean!= null){
            presenter.CheckUserExist(loginBean.getSfzh(),loginBean.getUserName());
        }

    }

    @Override
    public void onExistSuccess(CanApplyEntity data) {
        // This callback does not dismiss the dialog itself; onDestroy, reached after finish(),
        // dismisses it.
        if (data == null){
            finish();
            return;
        }
        if (data.isSuccess()){
            startActivity(new Intent(this, CardApplyActivity.class));
        }else {
            ToastUtils.INSTANCE.showGravityShortToast(this, data.getMessage());
        }
        finish();

    }

    @Override
    public void onExistFail(int code) {
        dismissLoadingDialog();
        ToastUtils.INSTANCE.showGravityShortToast(this, getString(R.string.login_failed));
        finish();

    }

    @Override
    public void onSuccess(CanApplyEntity canApplyEntity) {
        dismissLoadingDialog();
        if (canApplyEntity == null){
            finish();
            return;
        }
        if (canApplyEntity.isSuccess()){
            Log.d("可以申领","可以申领");
            // Reuses the ID number and user name of the login cached in onCreate, so this path
            // needs loginBean to be non-null.
            presenter.getCardProcess(loginBean.getSfzh(),loginBean.getUserName());
        }else {
            ToastUtils.INSTANCE.showGravityShortToast(this, canApplyEntity.getMessage());
        }
        finish();
    }


    @Override
    public void onFail(int code) {
        dismissLoadingDialog();
        ToastUtils.INSTANCE.showGravityShortToast(this, getString(R.string.login_failed));
        finish();
    }

    @Override
    public void onProcessSuccess(CanApplyEntity data) {
        if (data == null){
            finish();
            return;
        }
        if (data.isSuccess()){
            startActivity(new Intent(this, CardApplyActivity.class));
        }else {
            ToastUtils.INSTANCE.showGravityShortToast(this, data.getMessage());
        }
        finish();

    }

    @Override
    public void onProcessFail(int code) {
        dismissLoadingDialog();
        ToastUtils.INSTANCE.showGravityShortToast(this, getString(R.string.login_failed));
        finish();

    }

    /**
     * Builds a new dialog on each call; a back-press cancel is allowed and closes the whole
     * activity, while touches outside the dialog are ignored.
     */
    public void showLoadingDialog(){
        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LogUtil.e(">>>>>>>>>>>>>>> onCancel()");
                finish();
            }
        };
        loadingProgressDialog = new LoadingProgressDialog.Builder(this)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setDialogTip("加载中")
                .setCancelListener(onCancelListener)
                .build();

        // The dialog is not shown once the activity is already finishing, since its window would
        // have no live activity behind it.
        if(!isFinishing()){
            loadingProgressDialog.show();
        }
    }
    public void dismissLoadingDialog(){
        // The null check covers calls made before any dialog was built or after onDestroy cleared
        // it.
        if(loadingProgressDialog!=null){
            loadingProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps the dialog window from outliving the activity, and
        // clearing the field turns later dismissLoadingDialog calls into no-ops.
        if (loadingProgressDialog !=null){
            loadingProgressDialog.dismiss();
            loadingProgressDialog = null;
        }
        super.onDestroy();
    }
}
