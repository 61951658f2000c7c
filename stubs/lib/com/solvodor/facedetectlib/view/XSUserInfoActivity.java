/* Stand-in for part of the Solvodor face library (com.solvodor.facedetectlib), a vendor library no registry serves: only the members this app calls. */
package com.solvodor.facedetectlib.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solvodor.facedetectlib.model.XSPictureResult;
import com.solvodor.facedetectlib.util.XSFaceSingleton;

import java.util.Locale;

/** Shows the last face search's matches (XSFaceSingleton): each user id with its similarity. */
public class XSUserInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder();
        for (XSPictureResult r : XSFaceSingleton.instance().getPictureResult()) {
            text.append("用户:").append(r.uid).append(String.format(Locale.US, "  相似度:%.2f", r.score)).append('\n');
        }
        TextView view = new TextView(this);
        view.setPadding(32, 32, 32, 32);
        view.setText(text.length() == 0 ? "没有匹配的人脸" : text.toString());
        ScrollView scroll = new ScrollView(this);
        scroll.addView(view);
        setContentView(scroll);
    }
}
