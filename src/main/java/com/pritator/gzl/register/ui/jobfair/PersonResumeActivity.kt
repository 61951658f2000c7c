/*
 * Shows the personal resume entry screen with three rows, for basic info, education and work
 * experience, each routing to its own editing screen. initView sets each row's label, then
 * initData attaches the click handlers; both look the rows up by id and assert that they exist.
 */
package com.pritator.gzl.register.ui.jobfair

import android.os.Bundle
import android.text.Html
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.register.R

class PersonResumeActivity : BaseActivity() {

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("个人求职登记")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_resume
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        val tvBasicInfo = findViewById<TextView>(R.id.tv_basic_info)!!
        // Html.fromHtml renders the bracketed suffix in its own font colour, apart from the rest
        // of the label.
        tvBasicInfo.text = Html.fromHtml("基本信息<font color='#8a8a8a'>（必填）</font>")

        val tvEducation = findViewById<TextView>(R.id.tv_education_experience)!!
        tvEducation.text = Html.fromHtml("教育经历<font color='#8a8a8a'>（必填）</font>")

        val tvWorkExperience = findViewById<TextView>(R.id.tv_work_experience)!!
        tvWorkExperience.text = Html.fromHtml("工作经历<font color='#8a8a8a'>（必填）</font>")
    }

    private fun initData() {
        val tvBasicInfo = findViewById<TextView>(R.id.tv_basic_info)
        // Reuses the shared BasicInfoNavListener object, which sends no extras.
        tvBasicInfo!!.setOnClickListener(BasicInfoNavListener)

        val tvEducation = findViewById<TextView>(R.id.tv_education_experience)
        tvEducation!!.setOnClickListener {
            // The target screen receives option, title and tips as string extras; title and tips
            // are resolved from string resources at click time.
            ARouter.getInstance().build("/register/EducationExperienceActivity")
                    .withString("option", "education_experience")
                    .withString("title", getString(R.string.jobfair_education_experience))
                    .withString("tips", getString(R.string.jobfair_education_experience_tips))
                    .navigation()
        }

        val tvWorkExperience = findViewById<TextView>(R.id.tv_work_experience)
        tvWorkExperience!!.setOnClickListener {
            ARouter.getInstance().build("/register/WorkExperienceActivity").withString("option", "work_experience")
                    .withString("title", getString(R.string.jobfair_work_experience))
                    .withString("tips", getString(R.string.jobfair_work_experience_tips))
                    .navigation()
        }
    }
}
