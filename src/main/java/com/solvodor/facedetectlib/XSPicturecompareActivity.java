/*
 * Lets the user fill two picture slots from the camera or the album and sends both for a face
 * comparison whose outcome is shown in an alert. Each slot's tap listener records its slot in
 * currentIndex before opening the picker. The updatePicture override then uses that index to store
 * the scaled bitmap in the inherited mBitmap (left) or in rightBitmap (right). The compare button
 * only sends a request once leftReady and rightReady are both true.
 */
package com.solvodor.facedetectlib;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.solvodor.facedetectlib.callback.CompareCallback;
import com.solvodor.facedetectlib.model.XSFCompareResult;
import com.solvodor.facedetectlib.util.ImageUtil;
import com.solvodor.facedetectlib.util.XSNetworkHelper;
import com.solvodor.facedetectlib.view.XSPictureActivity;

public class XSPicturecompareActivity extends XSPictureActivity implements View.OnClickListener {

    private CheckBox isUseCameraRadio;
    private ImageView leftImageView;
    private ImageView rightImageView;
    /**
     * Slot for the next incoming picture: 0 means left and any other value means right. It is set
     * by the tap listeners right before the picker opens.
     */
    private int currentIndex=0;
    /**
     * These per-slot flags become true once the slot holds a bitmap, and no code here resets them.
     * A later pick that fails to scale therefore leaves the earlier image and flag in place.
     */
    private boolean leftReady=false;
    private boolean rightReady=false;
    private Bitmap rightBitmap=null;

    private View.OnClickListener onTouchLeftView=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            currentIndex=0;
            openAlbumOrCamera();
        }
    };

    private View.OnClickListener onTouchRightView=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            currentIndex=1;
            openAlbumOrCamera();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picturecompare);

        Button registerButton=findViewById(R.id.compareButton);
        registerButton.setOnClickListener(this);

        ImageView imageView=findViewById(R.id.xspcImageFaceBack);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        leftImageView=findViewById(R.id.leftImageView);
        rightImageView=findViewById(R.id.rightImageView);

        leftImageView.setOnClickListener(onTouchLeftView);
        rightImageView.setOnClickListener(onTouchRightView);

        // The checkbox state is read on every tap, so toggling it changes the source of the next
        // pick only.
        isUseCameraRadio=findViewById(R.id.radioButton);
    }

    protected void openAlbumOrCamera(){
        if (isUseCameraRadio.isChecked()){
            openCamera();
        }else {
            openAlbum();
        }
    }

    @Override
    protected void updatePicture(Bitmap bitmap) {
        if(currentIndex==0) {

            // When scaling yields null, this slot keeps its previous bitmap and ready flag.
            Bitmap optimized = ImageUtil.optimizeBitmmap(bitmap);
            if (optimized != null) {
                mBitmap = optimized;
                leftImageView.setImageBitmap(mBitmap);
                leftReady=true;
            }
        }else {

            Bitmap optimized = ImageUtil.optimizeBitmmap(bitmap);
            if (optimized != null) {
                rightBitmap = optimized;
                rightImageView.setImageBitmap(rightBitmap);
                rightReady=true;
            }
        }
        // The flag is recomputed after every pick. For example, with only the left slot filled it
        // stays false, and once the right slot arrives both flags are true and it becomes true.
        isSelectedImage=false;
        if(leftReady&& rightReady){
            isSelectedImage=true;
        }
    }

    @Override
    public void onClick(View v) {
        // This blocks the request until both slots are filled. The alert gets a null listener.
        if(!isSelectedImage) {
            showAlert("请先选择一张包含人脸的照片", this,null);
            return;
        }
        this.showProgressDialog();

        // The left image comes from mBitmap and the right one from rightBitmap, matching the slots
        // filled in updatePicture.
        XSNetworkHelper.comparePicture(mBitmap, rightBitmap, new CompareCallback() {
            @Override
            public void compare(XSFCompareResult result) {
                // The progress dialog is dismissed before any check, so it does not stay visible
                // when the result is null.
                XSPicturecompareActivity.this.dismissProgressDialog();
                if(result==null){
                    Log.e("比较页面","比较结果为空");
                    return;
                }
                String alertString="";
                if(result.result!=null){
                    // A non-null result text means the comparison ran. The score is printed with
                    // two decimals, so 0.8734 becomes 0.87. Otherwise errorMsg is shown.
                    alertString="比较结果:"+result.result+";相似度:"+ String.format("%.2f", result.score);
                }else{
                    alertString=result.errorMsg;
                }
                Log.d("比较页面", alertString);
                XSPicturecompareActivity.this.showAlert(alertString, XSPicturecompareActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }
}
