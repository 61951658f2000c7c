package com.pritator.gzl.register.util;

/**
 * 注册模块沿用的名字：图片压缩、缩放与 Base64 转换都在基础层的
 * {@link com.pritator.gzl.base.utils.BitmapUtils}（compressImage, zoomImage, stringtoBitmap, ...）。
 */
public class BitmapUtils extends com.pritator.gzl.base.utils.BitmapUtils {
}
