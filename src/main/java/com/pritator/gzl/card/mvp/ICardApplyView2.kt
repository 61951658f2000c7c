/*
 * Only the process pair of callbacks from ICardApplyView, as a separate interface.
 */
package com.pritator.gzl.card.mvp

import com.pritator.gzl.card.bean.CanApplyEntity

interface ICardApplyView2 {
    fun onProcessSuccess(entity: CanApplyEntity)
    fun onProcessFail(what: Int)
}
