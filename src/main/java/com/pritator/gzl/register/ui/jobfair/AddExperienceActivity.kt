/*
 * Shows a screen whose title and tip text come from the injected title and tips fields. Tapping
 * the tip text opens either the education or the work experience screen, chosen by the option
 * string.
 */
package com.pritator.gzl.register.ui.jobfair

import android.os.Bundle
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.register.R

class AddExperienceActivity : BaseActivity() {
    @JvmField
    var title: String? = ""

    @JvmField
    var tips: String? = ""

    //进入本来面 哪种经验的类型
    @JvmField
    var option: String? = ""

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(title)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_experience
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    private fun initData() {
        // tips is null here when the "tips" extra was absent.
        findViewById<TextView>(R.id.tv_tips).text = tips
        findViewById<TextView>(R.id.tv_tips).setOnClickListener {
            // Any other option value, null included, makes the tap do nothing.
            if (option == "education_experience") {//教育经历
                ARouter.getInstance().build("/register/EducationExperienceActivity").navigation()
            } else if (option == "work_experience") {//工作
                ARouter.getInstance().build("/register/WorkExperienceActivity").navigation()
            }
        }
    }
}
