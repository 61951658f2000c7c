/*
 * Shows one of three bitmaps kept in the shared ApplyCardParam, chosen by the "position" extra,
 * and closes the screen on the first touch.
 */
package com.pritator.gzl.register.ui.apply_card;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.pritator.gzl.base.bean.param.register.ApplyCardParam;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.register.R;
import com.pritator.gzl.register.ui.base.MyBaseActivity;
import com.pritator.gzl.register.util.constant.Const;

public class ApplyShowImageActivity extends MyBaseActivity {
    ImageView img;
    String position;
    public ApplyCardParam mParam = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_showimg;
    }

    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle(R.string.card_apply_showimg);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        position = getIntent().getStringExtra("position");
        img = findViewById(R.id.imgview);
        mParam = Const.INSTANCE.getMApplyCardParam();

        // "0" shows the selfie and "1" the back image, and any other value shows the right image.
        // The extra must be present because equals is called on it.
        if (position.equals("0")) {
            showBitmap(img, mParam.getShow_card_selfie_bitmap());
        } else if (position.equals("1")) {
            showBitmap(img, mParam.getShow_card_back_bitmap());
        } else {
            showBitmap(img, mParam.getShow_card_right_bitmap());
        }
        // Any touch, even the first down event, finishes the screen.
        img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finish();
                return false;
            }
        });


    }

    /**
     * Null or recycled bitmaps are skipped, which leaves the ImageView with whatever the layout
     * gave it.
     */
    private final void showBitmap(final ImageView img, final Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            img.setImageBitmap(bitmap);
        }
    }


}
