/*
 * Receives getNation's dictionary reply, or a failure with no details.
 */
package com.pritator.gzl.register.mvp

import com.pritator.gzl.register.bean.ApplyInformationDicListEntity

interface IApplyNationView {
    fun onSuccess(entity: ApplyInformationDicListEntity)
    fun onFailed()
}
