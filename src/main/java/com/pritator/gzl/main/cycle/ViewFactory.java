/*
 * Builds one banner slide by inflating view_banner, casting its root to ImageView (the cast fails
 * if the root is anything else) and showing the given drawable.
 */
package com.pritator.gzl.main.cycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.pritator.gzl.base.R;

/**
 * 轮播图片视图
 */
public class ViewFactory {

    public static ImageView getImageView(Context context, int resId) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
        imageView.setImageResource(resId);
        return imageView;
    }
}
