/*
 * Three pairs of callbacks, each giving a CanApplyEntity on success or an int code on failure.
 */
package com.pritator.gzl.card.mvp

import com.pritator.gzl.card.bean.CanApplyEntity

interface ICardApplyView {
    fun onExistSuccess(entity: CanApplyEntity)
    fun onExistFail(what: Int)

    fun onSuccess(entity: CanApplyEntity)
    fun onFail(what: Int)

    fun onProcessSuccess(entity: CanApplyEntity)
    fun onProcessFail(what: Int)
}
