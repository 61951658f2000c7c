/*
 * Receives a parsed CardBasicEntity, or a failure with no detail.
 */
package com.pritator.gzl.card.mvp

import com.pritator.gzl.card.bean.CardBasicEntity

interface ICardBasicView {
    fun onCardBasicRequestSuccess(entity: CardBasicEntity)
    fun onCardBasicRequestFaild()
}
