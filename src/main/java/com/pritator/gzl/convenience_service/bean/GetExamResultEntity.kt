/*
 * Holds a paged exam-result response: data wraps page counters and first/last flags together with
 * the ExamResultBean records, whose name and sfzh fields ExamResultAdapter decrypts before
 * showing.
 */
package com.pritator.gzl.convenience_service.bean

import com.pritator.gzl.base.bean.BaseResultEntity

import java.io.Serializable

/**
 * @describe 考试成绩查询
 */
class GetExamResultEntity : BaseResultEntity(), Serializable {

    var data: PageBean? = null

    class PageBean {

        var pageNum: Int? = null
        var pageSize: Int? = null
        var total: Int? = null
        var pages: Int? = null
        var isFirstPage: Boolean? = null
        var isLastPage: Boolean? = null

        /**
         * Each element becomes one row in ExamResultAdapter.
         */
        var list: List<ExamResultBean>? = null

        class ExamResultBean {

            var id: Int? = null
            var name: String? = null
            var sfzh: String? = null
            var theoryScore: String? = null
            var skillScore: String? = null
            var scoreTime: String? = null
            var title: String? = null
        }
    }
}
