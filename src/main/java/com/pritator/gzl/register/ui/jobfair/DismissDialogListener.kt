/*
 * Dialog button handler that closes the dialog, whatever button index is pressed.
 */
package com.pritator.gzl.register.ui.jobfair

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
