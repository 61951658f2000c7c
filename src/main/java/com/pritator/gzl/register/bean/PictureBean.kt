package com.pritator.gzl.register.bean

import java.io.Serializable

/**
 * 图片上传 / 照片处理结果：图片 id 与处理后的照片（Base64）
 */
class PictureBean : Serializable {
    var picId: String? = null
    var destPhoto: String? = null
}
