/*
 * Reads Android resources and assets for callers. Most methods take a Context, but getString(i)
 * uses JinLinApp.context and returns an empty string when that is null. Each method delegates
 * straight to Resources or AssetManager, so a bad id or index throws as the platform does.
 */
package com.pritator.gzl.insurance.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.TextView
import com.pritator.gzl.base.JinLinApp
import java.io.IOException
import java.io.InputStream

object ResHelper {
    /**
     * index must lie within the array; for example, index 3 on a three-item array throws
     * ArrayIndexOutOfBoundsException.
     */
    fun getArrayIndex(context: Context, name: Int, index: Int): String {
        //获取数组资源index索引 对应的值
        return context.getResources().getStringArray(name)[index]
    }

    fun getArray(context: Context, name: Int): Array<String> {
        //获得数组资源name关联的值
        return context.getResources().getStringArray(name)
    }

    fun getString(i: Int): String {
        if (JinLinApp.context == null) return ""
        // This check only logs, and the next line still reads resources.
        if (JinLinApp.context!!.resources == null) {
            Log.e("TAG", "--------------context.resources == null---------------")
        }
        return JinLinApp.context!!.resources.getString(i)
    }

    fun getString(context: Context, i: Int): String {
        if (context.resources == null) {
            Log.e("TAG", "--------------context.resources == null---------------")
        }
        return context.getResources().getString(i)
    }

    fun getInteger(context: Context, i: Int): Int {
        //获取整型资源
        return context.getResources().getInteger(i)
    }

    fun setText(context: Context, tv: TextView, a: String, b: String, r: Int) {
        // With the format "Hi %s" and a = "Li", tv shows "Hi Li"; a second %s in the resource
        // would throw MissingFormatArgumentException.
        val text = getString(context, r)
        //格式化字符串，只用a填入%s
        val s = String.format(text, a)
        tv.text = s
    }

    fun getColor(context: Context, i: Int): Int {
        //获取colors.xml中的颜色资源（)
        return context.getResources().getColor(i)
    }

    //获取图片
    fun getDrawable(context: Context, i: Int): Drawable {
        return context.getResources().getDrawable(i)
    }

    /**
     * Throws IOException when fileName is absent from assets, and the caller owns the returned
     * stream and must close it.
     */
    @Throws(IOException::class)
    fun getAssetsInputStream(context: Context, fileName: String): InputStream {
        return context.getAssets().open(fileName)
    }

    fun getDimension(context: Context, i: Int): Float {
        // Returns the dimension converted to pixels for the current display metrics, as a float.
        return context.getResources().getDimension(i)
    }
}
