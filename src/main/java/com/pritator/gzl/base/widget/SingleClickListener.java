package com.pritator.gzl.base.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击：同一个监听器在 1 秒内只响应第一次点击。
 * Java, so Kotlin subclasses may override onSingleClick with View or View?.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL_MS = 1000L;

    private long lastClickTime = -1L;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // The first click always counts
        if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
