package com.pritator.gzl.register.ui.apply

import android.content.DialogInterface

/**
 * Does nothing on click, and as a singleton it holds no state.
 */
object CanApplyResultNegativeListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
