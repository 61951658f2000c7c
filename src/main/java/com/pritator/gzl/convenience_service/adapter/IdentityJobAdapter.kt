/*
 * Fills item_identity_job_list rows from IdentityJobEntity beans: a row number, the job name, one
 * string column per skill level and the job type, each set on its TextView as given.
 */
package com.pritator.gzl.convenience_service.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.convenience_service.R
import com.pritator.gzl.convenience_service.bean.IdentityJobEntity

class IdentityJobAdapter(data: List<Any>?) : BaseQuickAdapter<IdentityJobEntity.Bean, BaseViewHolder>(
    R.layout.item_identity_job_list, data as MutableList<IdentityJobEntity.Bean>
) {

    override fun convert(helper: BaseViewHolder?, item: IdentityJobEntity.Bean?) {
        if (item != null) {
            // The row number is the holder position plus one, so the first row (position 0) shows
            // 1 and the tenth shows 10; it follows list order, not any field of the item.
            helper?.getView<TextView>(R.id.tv_no)?.text=(helper!!.position+1).toString()
            helper?.getView<TextView>(R.id.tv_position)?.text=item.name
            helper?.getView<TextView>(R.id.tv_primary)?.text=item.prim
            helper?.getView<TextView>(R.id.tv_intermediate)?.text=item.middle
            helper?.getView<TextView>(R.id.tv_advanced)?.text=item.senior
            helper?.getView<TextView>(R.id.tv_technician)?.text=item.technician
            helper?.getView<TextView>(R.id.tv_advanced_tech)?.text=item.seniorTech
            helper?.getView<TextView>(R.id.tv_category)?.text=item.type
        }
    }
}
