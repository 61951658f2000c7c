package com.pritator.gzl.register.util;

/**
 * Bitmap 与 Base64 互转（bitmapToBase64, stringToBitmap），即基础层的
 * {@link com.pritator.gzl.base.utils.BitmapUtils}。
 */
public class BitmapUtils2 extends com.pritator.gzl.base.utils.BitmapUtils {
}
