package com.pritator.gzl.main.cycle;

import android.view.View;

/**
 * 轮播图片点击监听
 */
public interface ImageCycleViewListener {
    /**
     * @param position 轮播页的位置（首尾各有一页用于无限循环）
     */
    void onImageClick(int position, View imageView);
}
