/*
 * Shows a read-only list of card application fields for the user to confirm. The labels in array
 * fix the row order, and the static hashMap, filled elsewhere and keyed by those same label
 * strings including the trailing colon, supplies each value.
 */
package com.pritator.gzl.card.ui.affirm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritator.gzl.base.base.BaseActivity;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.card.R;

import java.util.HashMap;

public class AffirmInfoActivity extends BaseActivity {
    View btnNextStep;
    LinearLayout llContainer;
    /**
     * Static, so its contents are shared by every instance and persist between visits; a key must
     * match an array entry exactly, colon included, or that row shows blank.
     */
    public static HashMap<String,String> hashMap = new HashMap<>();
    public static String[] array = new String[]{"身份证号:","姓名:","性别:","国籍:","民族:","证件类型:","有效期限:","出生日期:","联系手机:","户口地址:","通讯地址:","所属区县:",
            "卡类别:","发卡银行:","取卡单位名称:","人员状态:","户口性质:","电话类型:","联系电话:","行业:","职业:"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_info_affirm;
    }

    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle(R.string.card_info_affirm);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        btnNextStep = findViewById(R.id.btnNextStep);
        llContainer = (LinearLayout) findViewById(R.id.llContainer);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adds one row per label, 21 in all; for example the entry "姓名:" shows hashMap.get("姓名:")
        // on its right side.
        for (int i = 0; i < array.length; i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_card_info_affirm, null);
            TextView tvLeft = itemView.findViewById(R.id.tvLeft);
            TextView tvRight = itemView.findViewById(R.id.tvRight);
            tvLeft.setText(array[i]);
            // A missing key, a null value or an empty string all render as an empty right column.
            if (hashMap.containsKey(array[i]) && !TextUtils.isEmpty(hashMap.get(array[i]))){
                tvRight.setText(hashMap.get(array[i]));
            }else {
                tvRight.setText("");
            }
            itemView.setLayoutParams(params);
            llContainer.addView(itemView);
        }
    }

}
