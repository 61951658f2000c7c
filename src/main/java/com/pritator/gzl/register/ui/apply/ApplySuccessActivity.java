/*
 * Shows the outcome of a submitted card application and closes through myFinish, either from the
 * confirm button or the Back key. The launching intent decides what is shown. A "statuscode" extra
 * other than "200" switches to the failure image and a failure message, and otherwise the layout's
 * own image and text stay.
 */
package com.pritator.gzl.register.ui.apply;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.register.R;
import com.pritator.gzl.register.ui.base.MyBaseActivity;

public class ApplySuccessActivity extends MyBaseActivity {
    private ImageView img;
    private TextView msg;
    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle(R.string.card_apply_title);
        // The left title-bar item is hidden, so this screen handles leaving through
        // nextStepConfirm and the Back key below.
        titleBar.setLeftVisible(false);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        img = findViewById(R.id.img);
        msg = findViewById(R.id.msg);
        //判断信息提交是否成功
        if(getIntent().getStringExtra("statuscode") != null){
            if(!getIntent().getStringExtra("statuscode").equals("200")){
                img.setBackgroundResource(R.drawable.ic_failed);
                if (getIntent().getStringExtra("failmessage") != null) {
                    //获取失败时的错误信息
                    String s = getIntent().getStringExtra("failmessage");
                    msg.setText(s);
                } else {
                    msg.setText("连接卡管失败");
                }
            }
        }
    }
    public void nextStepConfirm(View view) {
        myFinish();
    }
    //系统按返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back is consumed by returning true after myFinish, so default Back handling never runs.
        // Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 点击返回首页
            myFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }
}
