package com.pritator.gzl.convenience_service.bean

import com.pritator.gzl.base.bean.BaseResultEntity

import java.io.Serializable

/**
 * @describe 人事档案查询 (/applycard-service/talent/getTalnetFileInfo)
 */
class GetFileEntity : BaseResultEntity(), Serializable {

    var data: PageBean? = null

    class PageBean {

        var total: Int? = null

        var list: List<FileBean>? = null

        /**
         * name and sfzh hold encrypted text; FilePositionQueryActivity decrypts them before display.
         */
        class FileBean {
            var name: String? = null
            var sex: String? = null
            var sfzh: String? = null
            var school: String? = null
            var profession: String? = null
        }
    }
}
