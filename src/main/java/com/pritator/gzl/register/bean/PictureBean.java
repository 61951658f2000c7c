package com.pritator.gzl.register.bean;

import java.io.Serializable;

/**
 * 图片上传 / 照片处理结果：图片 id 与处理后的照片（Base64）。
 * Java, so Kotlin callers may pass picId on as a String or handle it as nullable.
 */
public class PictureBean implements Serializable {
    private String picId;
    private String destPhoto;

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getDestPhoto() {
        return destPhoto;
    }

    public void setDestPhoto(String destPhoto) {
        this.destPhoto = destPhoto;
    }
}
