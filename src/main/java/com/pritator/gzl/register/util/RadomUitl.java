/*
 * Shuffles a copy of an int array with the Fisher-Yates method and leaves the input untouched; a
 * null array gives an empty array.
 */
package com.pritator.gzl.register.util;

import java.util.Random;

/**
 * 随机顺序（活体检测动作的顺序）
 */
public class RadomUitl {

    private static final Random RANDOM = new Random();

    /** 返回 array 元素打乱顺序后的新数组；the input is left as it is */
    public static int[] genRadomArray(int[] array) {
        if (array == null) {
            return new int[0];
        }
        int[] result = array.clone();
        for (int i = result.length - 1; i > 0; i--) {
            // j is drawn from 0 to i inclusive, so an element may stay where it is.
            int j = RANDOM.nextInt(i + 1);
            int t = result[i];
            result[i] = result[j];
            result[j] = t;
        }
        return result;
    }
}
