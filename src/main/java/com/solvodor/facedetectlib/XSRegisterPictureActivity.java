/*
 * Registers one face picture under a generated user id and resets the screen after each successful
 * registration. The first picture picked without an id creates an id of the form "android" plus
 * the current millisecond count and shows it. The register button needs both that id and a
 * successfully scaled picture in the inherited mBitmap. The id and picture are then sent together.
 * On success, the id, the selection flag and the preview are cleared, so the next pick starts a
 * new user.
 */
package com.solvodor.facedetectlib;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvodor.facedetectlib.callback.XSPictureCallback;
import com.solvodor.facedetectlib.model.XSFModel;
import com.solvodor.facedetectlib.util.ImageUtil;
import com.solvodor.facedetectlib.util.XSNetworkHelper;
import com.solvodor.facedetectlib.view.XSPictureActivity;

public class XSRegisterPictureActivity extends XSPictureActivity implements View.OnClickListener {

    private ImageView topImageView;
    private TextView userInfoTV;
    private CheckBox useCameraBtn;
    /**
     * This holds the id of the user being registered. Null or empty means none exists yet, and
     * both states trigger a new id on the next pick.
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features and flags are set before super.onCreate and setContentView, because
        // Android only accepts window features before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.registerpicture);

        Button registerButton=(Button)findViewById(R.id.registerButton);
        registerButton.setOnClickListener(this);

        userInfoTV=findViewById(R.id.xsrpUserInfoTV);
        userInfoTV.setVisibility(View.VISIBLE);
        userInfoTV.setText("");

        ImageView imageView=findViewById(R.id.xsrcImageFaceBack);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        useCameraBtn=(CheckBox)findViewById(R.id.radioButtonCamera);

        topImageView=findViewById(R.id.topImageView);
        topImageView.setOnClickListener(new View.OnClickListener() {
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
    protected void updatePicture(Bitmap bitmap) {

        // An existing id is kept across re-picks. After a failed registration, the next attempt
        // reuses the same id with a new picture.
        if(this.uid==null||this.uid.length()==0) {
            // The id is created even when scaling fails below, which is why onClick checks
            // isSelectedImage separately.
            uid = "android" + System.currentTimeMillis();
            this.userInfoTV.setText("用户:" + uid);
        }
        // A null result leaves the previous picture and the selection flag unchanged.
        Bitmap optimized = ImageUtil.optimizeBitmmap(bitmap);
        if(optimized!=null){
            mBitmap = optimized;
            topImageView.setImageBitmap(mBitmap);
            isSelectedImage=true;
        }
    }

    @Override
    public void onClick(View v) {
        // Both an id and a scaled picture are required; either missing shows the same prompt.
        if( this.uid==null||this.uid.length()==0||!isSelectedImage ) {
            this.showAlert("请先选择一张包含人脸的照片",this, null);
            return;
        }
        this.showProgressDialog();
        XSNetworkHelper.registerPicture(mBitmap, uid, new XSPictureCallback() {

            @Override
            public void complete(XSFModel ret){

                XSRegisterPictureActivity.this.dismissProgressDialog();

                String alertString=null;
                // An erorCode of 0 is treated as success, and any other value as failure.
                if(ret.erorCode==0) {
                    alertString = "注册成功";
                    XSRegisterPictureActivity.this.userInfoTV.setText("请选择一张包含人脸的照片");
                    // Setting uid to empty makes the next updatePicture generate a fresh id.
                    XSRegisterPictureActivity.this.uid="";
                    // The preview is replaced with the platform add icon, and isSelectedImage is
                    // cleared so a new pick is required before registering again.
                    Bitmap bitmap= BitmapFactory.decodeResource(getResources(),android.R.drawable.ic_input_add);
                    XSRegisterPictureActivity.this.isSelectedImage=false;
                    topImageView.setImageBitmap(bitmap);
                }else{
                    // On failure the id, picture and flag stay as they were, so the user can retry
                    // directly.
                    alertString="注册失败";
                }
                XSRegisterPictureActivity.this.showAlert(alertString, XSRegisterPictureActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }

        });
    }
}
