/*
 * Binds recruitment listings to item_recruit_info_list rows. For each Bean, convert builds a wage
 * label from the optional minimum and maximum salary, then fills the position, company name, head
 * count and a release date.
 */
package com.pritator.gzl.convenience_service.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.base.utils.time.TimeUtil
import com.pritator.gzl.convenience_service.R
import com.pritator.gzl.convenience_service.bean.RecruitInfoEntity

/**
 * @describe 招聘信息列表适配器
 */
class RecruitInfoAdapter(data: List<Any>?) :
    BaseQuickAdapter<RecruitInfoEntity.BasicInfo.Bean, BaseViewHolder>(
        R.layout.item_recruit_info_list,
        data as MutableList<RecruitInfoEntity.BasicInfo.Bean>
    ) {

    override fun convert(helper: BaseViewHolder?, item: RecruitInfoEntity.BasicInfo.Bean?) {
        if (item != null) {
            val tvWagle=helper?.getView<TextView>(R.id.tv_wage)
            // Four salary cases: neither bound gives 面议, only a maximum of 8000 gives 8000, only a
            // minimum of 5000 gives 5000+, and both give 5000-8000.
            if (item.minSalary==null&&item.maxSalary==null){
                tvWagle?.text="面议"
            }else if (item.minSalary==null&&item.maxSalary!=null){
                tvWagle?.text=item.maxSalary.toString()
            }else if (item.minSalary!=null&&item.maxSalary==null){
                tvWagle?.text="${item.minSalary}+"
            }else {
                tvWagle?.text="${item.minSalary}-${item.maxSalary}"
            }
            helper?.getView<TextView>(R.id.tv_position)?.text=item.position
            helper?.getView<TextView>(R.id.tv_company_name)?.text=item.name
            helper?.getView<TextView>(R.id.tv_people_number)?.text="共招"+item.employNumber+"人"
            // Shows the device's current date at bind time, formatted yyyy-MM-dd; no field of the
            // item is read here.
            helper?.getView<TextView>(R.id.tv_release_time)?.text= TimeUtil.getCurrentDateAccordingToFormat("yyyy-MM-dd")
        }
    }
}
