/*
 * Shows two tappable rows, each launching another activity: lin_card_id opens
 * TakeIdCardPicActivity and lin_residence_booklet opens TakeResidenceBookletPicActivity. Neither
 * launch passes extras or waits for a result, so this screen only routes the user onward.
 */
package com.pritator.gzl.card.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.card.R;
import com.pritator.gzl.register.ui.base.MyBaseActivity;
import com.pritator.gzl.register.ui.id_card.TakeIdCardPicActivity;
import com.pritator.gzl.register.ui.id_card.TakeResidenceBookletPicActivity;

/**
 * 描述:拍照申领
 */
public class PhotoSelectionActivity extends MyBaseActivity {

    private LinearLayout lin_card_id,lin_residence_booklet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_select;
    }

    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle(R.string.card_apply_type);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        lin_card_id = (LinearLayout) findViewById(R.id.lin_card_id);
        lin_residence_booklet = (LinearLayout) findViewById(R.id.lin_residence_booklet);
        // Listeners are set in initView right after the views are found; both rows must exist in
        // activity_photo_select, or findViewById returns null and setOnClickListener throws.
        lin_card_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PhotoSelectionActivity.this, TakeIdCardPicActivity.class);
                startActivity(intent);
            }
        });
        lin_residence_booklet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PhotoSelectionActivity.this, TakeResidenceBookletPicActivity.class);
                startActivity(intent);
            }
        });
    }
}
