/*
 * Collects an activity, a title, content and a warning message through chained setters, each
 * returning the same builder, then shows the warning message as a toast. Only warnMsg is read when
 * showing. The toast uses the application instance, not the stored activity.
 */
package com.pritator.gzl.register.builder

import android.app.Activity

import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.register.util.ToastUtil2

/**
 * 描述：友好提示
 */
class ReminderBuilder{

    private var activity: Activity? = null

    fun getActivity(): Activity? {
        return this.activity
    }

    fun setActivity(activity: Activity): ReminderBuilder {
        this.activity = activity
        return this
    }

    // 标题
    private var title: String = ""
    fun getTitle(): String {
        return this.title
    }
    fun setTitle(title: String): ReminderBuilder {
        this.title = title
        return this
    }

    // 正文
    private var content: String =""
    fun getContent(): String {
        return this.content
    }
    fun setContent(content: String): ReminderBuilder {
        this.content = content
        return this
    }

    /*
     *                      错误提示
     ******************************************************************************************************/
    private var warnMsg: String = ""
    fun getWarnMsg(): String {
        return this.warnMsg
    }
    fun setWarnMsg(warnMsg: String): ReminderBuilder {
        this.warnMsg = warnMsg
        return this
    }

    /**
     * 使用 toast 提示
     */
    fun show1() {
        // Nothing is shown while warnMsg still has its empty default, and JinLinApp.instance!!
        // throws if the application instance is null.
        if (warnMsg.isNotEmpty()) {
            ToastUtil2.showToast(JinLinApp.instance!!, warnMsg)
        }
    }

    /**
     * 使用 toast 提示
     */
    fun showError() {
        // Same check and toast as show1.
        if (warnMsg.isNotEmpty()) {
            ToastUtil2.showToast(JinLinApp.instance!!, warnMsg)
        }
    }
}
