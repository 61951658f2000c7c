/*
 * Holds the type and the collection time of one face collection record, both as text.
 */
package com.pritator.mobileintegration.bean

import java.io.Serializable

/**
 * 人脸采集记录（queryCollectInfo），最近的一条在前
 */
class QueryCollectInfoBean : Serializable {
    var colType: String? = null
    var collecttime: String? = null
}
