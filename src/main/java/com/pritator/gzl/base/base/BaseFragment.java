/*
 * Base for the app's fragments. onCreateView inflates the subclass layout into mView, and
 * onViewCreated then calls initView, so initView can look up views through mView. It tracks one
 * loading dialog, shown on the host activity and dismissed when the view is destroyed.
 */
package com.pritator.gzl.base.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pritator.gzl.base.R;
import com.pritator.gzl.base.dialog.LoadingProgressDialog;

/**
 * Fragment 基类：布局与加载框；initView 在视图创建之后调用。
 */
public abstract class BaseFragment extends Fragment {
    protected View mView;
    private LoadingProgressDialog loadingDialog;

    public abstract int getLayoutId();

    public void initView(Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    /** 状态栏高度（像素） */
    public int getStatusBarHeight() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform dimension by name. When no such resource exists the id is 0, and 0
        // is returned.
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    public void showLoadingDialog() {
        showLoading(false, null);
    }

    public void showLoadingDialogCanCancelable() {
        showLoading(true, null);
    }

    public void showLoadingDialogCanCancelable(DialogInterface.OnCancelListener listener) {
        showLoading(true, listener);
    }

    private void showLoading(boolean cancelable, DialogInterface.OnCancelListener listener) {
        // No dialog is shown while the fragment is detached or once the host is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        dismissLoadingDialog();
        // Outside touches never cancel this dialog; only the cancelable flag varies.
        loadingDialog = LoadingProgressDialog.show(getActivity(), cancelable, false, getString(R.string.lbl_loading), listener);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        super.onDestroyView();
    }
}
