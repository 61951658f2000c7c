/*
 * Callbacks a view implements to receive an activation result or a failure with no detail.
 */
package com.pritator.gzl.card.mvp

import com.pritator.gzl.card.bean.CardBasicEntity

interface IActivationView {
    fun onActivationSuccess(entity: CardBasicEntity)
    fun onActivationFailed()
}
