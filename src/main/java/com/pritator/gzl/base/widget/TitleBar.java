package com.pritator.gzl.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritator.gzl.base.R;

/**
 * 页面标题栏：左侧返回，中间标题，底部分割线。
 * Java so that Kotlin callers may write both titleBar.title = .. and titleBar.setTitle(..).
 */
public class TitleBar extends RelativeLayout {
    private final ImageView ivLeft;
    private final TextView tvTitle;
    private final View divider;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        ivLeft = findViewById(R.id.iv_title_bar_left);
        tvTitle = findViewById(R.id.tv_title_bar_title);
        divider = findViewById(R.id.v_title_bar_divider);
        ivLeft.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public CharSequence getTitle() {
        return tvTitle.getText();
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setLeftVisible(boolean visible) {
        ivLeft.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftImageResource(int resId) {
        ivLeft.setImageResource(resId);
    }

    public void setDividerColor(int color) {
        divider.setBackgroundColor(color);
    }
}
