/*
 * Lists exam results in item_exam_result_list rows. Each ExamResultBean supplies its title and two
 * scores as received, while its name and sfzh are decrypted with AESUtil and then passed through
 * JavaStringTool before being shown.
 */
package com.pritator.gzl.convenience_service.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.JavaStringTool
import com.pritator.gzl.convenience_service.R
import com.pritator.gzl.convenience_service.bean.GetExamResultEntity

/**
 * @describe 考试成绩适配器
 */
class ExamResultAdapter(data: List<Any>?) :
    BaseQuickAdapter<GetExamResultEntity.PageBean.ExamResultBean, BaseViewHolder>(
        R.layout.item_exam_result_list,
        data as MutableList<GetExamResultEntity.PageBean.ExamResultBean>
    ) {

    override fun convert(helper: BaseViewHolder?, item: GetExamResultEntity.PageBean.ExamResultBean?) {
        if (item != null) {
            helper?.getView<TextView>(R.id.tv_exam_name)?.text=item.title
            // Decryption has to come first because the JavaStringTool call works on the plain
            // text, not the stored ciphertext; the same order applies to sfzh below.
            helper?.getView<TextView>(R.id.tvName)?.text= JavaStringTool.replaceName(AESUtil.decrypt(item.name))
            helper?.getView<TextView>(R.id.tvIdcard)?.text= JavaStringTool.replaceIdNum(AESUtil.decrypt(item.sfzh))
            helper?.getView<TextView>(R.id.tvTheoryScore)?.text=item.theoryScore
            helper?.getView<TextView>(R.id.tvSkillScore)?.text=item.skillScore
        }
    }
}
