/*
 * Lets the user supply a photo of a document page through a bottom popup that offers the camera,
 * the gallery or cancel. takeIdNegativePic, wired as a click handler, makes sure the popup exists
 * and then shows it at the bottom of the window. Each choice closes the popup, and the camera and
 * gallery choices hand off to TakePhotoUtils.
 */
package com.pritator.gzl.card.ui.id_card;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pritator.gzl.base.base.BaseActivity;
import com.pritator.gzl.card.R;
import com.pritator.gzl.card.utils.TakePhotoUtils;

public class CardResidenceBookletActivity extends BaseActivity {
    /**
     * Built lazily on the first click and reused for later ones.
     */
    PopupWindow mPwUpdatePhoto;
    @Override
    public int getLayoutId() {
        return R.layout.activity_residence_booklet;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    /**
     * 弹出选择照片的窗口
     * @param v 被点击的控件
     */
    public void takeIdNegativePic(View v) {
        getUpdatePhotoPopupWindow();
        // Either branch of getUpdatePhotoPopupWindow leaves mPwUpdatePhoto non-null and hidden,
        // which this call needs.
        mPwUpdatePhoto.showAtLocation(getWindow().getDecorView(),Gravity.BOTTOM,0,0);
    }

    /**
     * 首次创建弹窗，已存在时先关闭
     */

    private void getUpdatePhotoPopupWindow() {
        if(null == mPwUpdatePhoto){
            createUpdatePhotoPopupWindow();
        }else{
            mPwUpdatePhoto.dismiss();
        }
    }

    private void createUpdatePhotoPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_card_image_update, null);
        // Full-screen size, so the transparent area above the option panel belongs to the popup
        // and is handled by the touch listener below.
        mPwUpdatePhoto = new PopupWindow( contentView,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Focus lets the popup receive key events such as the back key.
        mPwUpdatePhoto.setFocusable(true);
        /**设置点击窗体外焦点消失**/
        mPwUpdatePhoto.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // platform versions.
        mPwUpdatePhoto.setBackgroundDrawable(new ColorDrawable());
        //設置動畫
        mPwUpdatePhoto.setAnimationStyle(R.style.style_pop_up_window2);
        /**设置触摸外部监听*/
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    // y2 is the top edge of the option panel in content-view coordinates; a
                    // release above it, e.g. at y 300 when the panel starts at 900, counts as a
                    // tap on the empty area and closes the popup.
                    float y2 = contentView.findViewById(R.id.ll_image_update).getTop();
                    if (event.getY() < y2) {
                        mPwUpdatePhoto.dismiss();
                    }
                }
                // Returning true consumes every touch on the content view, including touches below
                // the panel top that no child handled.
                return true;
            }
        });
        /*** 拍照按钮*/
        contentView.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPwUpdatePhoto.dismiss();
                // A fresh TakePhotoUtils is made for each tap and given this activity as its host.
                new TakePhotoUtils().takePhoto(CardResidenceBookletActivity.this);

            }
        });

        /*** 相册按钮*/
        contentView.findViewById(R.id.tv_native_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPwUpdatePhoto.dismiss();
                new TakePhotoUtils().pickPhoto(CardResidenceBookletActivity.this);
            }
        });

        /*** 取消按钮*/
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPwUpdatePhoto.dismiss();
            }
        });
    }

}
