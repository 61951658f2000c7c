/*
 * On the positive button, starts the route /card/CardScheduleQueryActivity through ARouter. It
 * then calls ActivityCollector.finishAllActivity() to close the activities that collector tracks.
 */
package com.pritator.gzl.register.ui.apply

import android.content.DialogInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.register.collector.ActivityCollector

object CanApplyResultPositiveListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        ARouter.getInstance()
                .build("/card/CardScheduleQueryActivity")
                .navigation()
        ActivityCollector.finishAllActivity()
    }
}
