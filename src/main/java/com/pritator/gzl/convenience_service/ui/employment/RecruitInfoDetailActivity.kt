/*
 * Shows one recruitment post. The bean injected into detailInfo is read once in onCreate, and each
 * of its fields is written into its TextView. Missing salary bounds and a missing company brief
 * get fixed fallback text.
 */
package com.pritator.gzl.convenience_service.ui.employment

import android.os.Bundle
import android.text.Html
import android.widget.TextView

import com.pritator.gzl.base.base.BaseActivity
import com.pritator.gzl.base.utils.time.TimeUtil
import com.pritator.gzl.base.widget.TitleBar
import com.pritator.gzl.convenience_service.R
import com.pritator.gzl.convenience_service.bean.RecruitInfoEntity

/**
 * Describe: 招聘信息详情
 */
class RecruitInfoDetailActivity : BaseActivity() {
    /**
     * A plain JVM field lets the generated injector assign it directly. It must be non-null before
     * onCreate reaches initData, or the !! there throws.
     */
    @JvmField
    var detailInfo: RecruitInfoEntity.BasicInfo.Bean? = null

    override fun getLayoutId(): Int = R.layout.activity_convenience_recruit_info_detail

    override fun setTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(R.string.convenience_service_recruit_info_detail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initData()
    }

    private fun initData() {
        detailInfo!!.apply {
            val tvPosition: TextView = findViewById(R.id.tv_position)
            tvPosition.text = position
            // The salary text depends on which bounds are present, and tv_wage and tv_wages always
            // get the same text. Both null gives the negotiable label; only a max of 8000 gives
            // "8000"; only a min of 5000 gives "5000+"; both give "5000-8000".
            when {
                minSalary == null && maxSalary == null -> {
                    val tvWage: TextView = findViewById(R.id.tv_wage)
                    tvWage.text = "面议"
                    val tvWages: TextView = findViewById(R.id.tv_wages)
                    tvWages.text = "面议"
                }
                minSalary == null && maxSalary != null -> {
                    val tvWage: TextView = findViewById(R.id.tv_wage)
                    tvWage.text = maxSalary.toString()
                    val tvWages: TextView = findViewById(R.id.tv_wages)
                    tvWages.text = maxSalary.toString()
                }
                minSalary != null && maxSalary == null -> {
                    val tvWage: TextView = findViewById(R.id.tv_wage)
                    tvWage.text = "$minSalary+"
                    val tvWages: TextView = findViewById(R.id.tv_wages)
                    tvWages.text = "$minSalary+"
                }
                else -> {
                    val tvWage: TextView = findViewById(R.id.tv_wage)
                    tvWage.text = "$minSalary-$maxSalary"
                    val tvWages: TextView = findViewById(R.id.tv_wages)
                    tvWages.text = "$minSalary-$maxSalary"
                }
            }
            val tvCompanyName: TextView = findViewById(R.id.tv_company_name)
            tvCompanyName.text = name
            val tvPeopleNumber: TextView = findViewById(R.id.tv_people_number)
            // An employNumber of 3 renders as "共招3人".
            tvPeopleNumber.text = "共招${employNumber}人"
            val tvReleaseTime: TextView = findViewById(R.id.tv_release_time)
            // The release time is today's date in yyyy-MM-dd, not a value taken from the bean.
            tvReleaseTime.text = TimeUtil.getCurrentDateAccordingToFormat("yyyy-MM-dd")
            val tvJobRequirements: TextView = findViewById(R.id.tv_job_requirements)
            tvJobRequirements.text = requirement
            val tvWelfare: TextView = findViewById(R.id.tv_welfare)
            // The welfare field is always shown empty.
            tvWelfare.text = ""
            val tvCompanyProfile: TextView = findViewById(R.id.tv_company_profile)
            // The brief is appended to the grey label's markup and parsed by Html.fromHtml, so any
            // tags inside it are rendered too. A null brief shows the fixed placeholder instead.
            if (brief != null) {
                val text = "<font color='#7b7b7b'>企业简介：</font>" + this.brief
                tvCompanyProfile.text = Html.fromHtml(text)
            } else {
                val text = "<font color='#7b7b7b'>企业简介：</font>暂无"
                tvCompanyProfile.text = Html.fromHtml(text)
            }
            // The contact and address fields are copied as they are, with no fallbacks.
            val tvContactPerson: TextView = findViewById(R.id.tv_contact_person)
            tvContactPerson.text = contactName
            val tvContactNumber: TextView = findViewById(R.id.tv_contact_number)
            tvContactNumber.text = mobile
            val tvEmail: TextView = findViewById(R.id.tv_email)
            tvEmail.text = email
            val tvCompanyAddress: TextView = findViewById(R.id.tv_company_address)
            tvCompanyAddress.text = address
        }
    }

}
