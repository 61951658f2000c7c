/*
 * Response entity whose single data object carries one nullable integer, jobId.
 */
package com.pritator.gzl.register.bean

import com.pritator.gzl.base.bean.BaseResultEntity
import java.io.Serializable

class JobBasicInfoEntity : BaseResultEntity(), Serializable {
    var data: Bean? = null

    class Bean : Serializable {

        var jobId: Int? = null

    }
}
