/*
 * Lets the user pick one picture and searches for matching faces, then opens a results screen. It
 * reuses the registration layout and relabels its button. The updatePicture override stores the
 * scaled picture in the inherited mBitmap and marks it selected. The search callback either shows
 * a no-match alert or stores the match list in XSFaceSingleton before starting XSUserInfoActivity.
 */
package com.solvodor.facedetectlib;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.solvodor.facedetectlib.callback.XSPictureCallback;
import com.solvodor.facedetectlib.model.XSFModel;
import com.solvodor.facedetectlib.model.XSPictureResult;
import com.solvodor.facedetectlib.model.XSSearchModel;
import com.solvodor.facedetectlib.util.ImageUtil;
import com.solvodor.facedetectlib.util.XSFaceSingleton;
import com.solvodor.facedetectlib.util.XSNetworkHelper;
import com.solvodor.facedetectlib.view.XSPictureActivity;
import com.solvodor.facedetectlib.view.XSUserInfoActivity;

import java.util.ArrayList;

public class XSSearchPictureActivity extends XSPictureActivity implements View.OnClickListener{

    private ImageView detectImageView;
    private CheckBox useCameraBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features are set before super.onCreate and setContentView, because Android
        // rejects them after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // This is the same layout as registration. The ids below refer to that layout's register
        // button, camera checkbox, back image and preview image.
        setContentView(R.layout.registerpicture);

        Button searchButton=(Button) this.findViewById(R.id.registerButton);
        searchButton.setOnClickListener(this);
        searchButton.setText("人脸搜索Demo");

        useCameraBtn=(CheckBox) findViewById(R.id.radioButtonCamera);

        ImageView imageView=(ImageView) findViewById(R.id.xsrcImageFaceBack);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        detectImageView=(ImageView) findViewById(R.id.topImageView);
        detectImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (useCameraBtn.isChecked()){
                    openCamera();
                }else {
                    openAlbum();
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        // The selection flag is never cleared here, so after one pick repeated searches resend the
        // same bitmap.
        if(!this.isSelectedImage) {
            this.showAlert("请先选择一张有人脸的照片", this, null);
            return ;
        }

        // The progress dialog is dismissed first thing in the callback, before the result is
        // checked.
        this.showProgressDialog();

        XSNetworkHelper.searchPicture(mBitmap, new XSPictureCallback() {
            @Override
            public void complete(XSFModel result){
                XSSearchPictureActivity.this.dismissProgressDialog();

                // A null result and a non-zero erorCode both produce the same no-match alert.
                if(result==null||result.erorCode!=0){
                    XSSearchPictureActivity.this.showAlert("数据库中没有匹配的人脸", XSSearchPictureActivity.this,new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    return;
                }
                // A successful result is expected to be an XSSearchModel, and the cast relies on
                // that.
                ArrayList<XSPictureResult> list=((XSSearchModel)result).allResults;
                //保存结果数据
                XSFaceSingleton.instance().setPictureResult(list);

                // The results screen receives no extras. The list saved in XSFaceSingleton just
                // before is the only data handed over.
                Intent intent=new Intent(XSSearchPictureActivity.this,XSUserInfoActivity.class);
                XSSearchPictureActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void updatePicture(Bitmap bitmap) {
        // When scaling returns null, the previous picture and the selection flag stay unchanged.
        Bitmap optimized=ImageUtil.optimizeBitmmap(bitmap);
        if(optimized!=null){
            mBitmap=optimized;
            detectImageView.setImageBitmap(mBitmap);
            isSelectedImage=true;
        }
    }
}
