/*
 * Shows a notice page from the app's assets in a web view placed inside the flContent frame.
 * Moving on to PhotoSelectionActivity depends on the read checkbox. Each checkbox change passes
 * its state to check() for the next button, and ClickNext tests the checkbox again before it
 * starts the next screen. The web view is released in onDestroy.
 */
package com.pritator.gzl.card.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.utils.ToastUtils;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.base.widget.webview.IWebView;
import com.pritator.gzl.base.widget.webview.IWebViewFactory;
import com.pritator.gzl.card.R;
import com.pritator.gzl.register.ui.base.MyBaseActivity;

/**
 * 社保卡办理
 */
public class CardApplyActivity extends MyBaseActivity {

    private CheckBox cb_read;
    IWebView wb_notice;
    private Button btn_apply_one_next;

    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle(R.string.service_cardapply_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cardappy;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        btn_apply_one_next = (Button) findViewById(R.id.btn_apply_one_next);

        FrameLayout layout = (FrameLayout) this.findViewById(R.id.flContent);
        // The web view comes from the factory and gets setParam before use, then is added to the
        // frame in code so that it fills it.
        wb_notice = IWebViewFactory.INSTANCE.get(this);
        wb_notice.setParam();
        wb_notice.setWebViewClient(new WebViewClient());
        layout.addView(wb_notice.getWebView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wb_notice.loadUrl("file:///android_asset/apply_notice.html");

        cb_read = (CheckBox) findViewById(R.id.cb_read);
        // Called with false before the listener is attached, so the button starts in the unchecked
        // state whatever the checkbox holds at first.
        check(btn_apply_one_next, false);
        JinLinApp.setIstype(2);
        cb_read.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle passes the new state to check(): checked gives true and unchecked
                // gives false.
                if (isChecked){
                    check(btn_apply_one_next, true);
                }else{
                    check(btn_apply_one_next, false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // wb_notice is set only in initView, so the null test covers a teardown that happens
        // before initView has run.
        if(wb_notice != null){
            wb_notice.release();
        }
    }

    /**
     * Reads the checkbox itself rather than the button state, and shows a toast when it is
     * unchecked.
     */
    public void ClickNext(View v){
        if (cb_read.isChecked()){
            Intent intent = new Intent(CardApplyActivity.this, PhotoSelectionActivity.class);
            startActivity(intent);
        }else{
            ToastUtils.INSTANCE.showGravityShortToast(this, getString(R.string.card_sfzh_read));
        }

    }
}
