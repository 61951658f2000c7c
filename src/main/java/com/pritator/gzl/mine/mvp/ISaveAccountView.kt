/*
 * Callbacks for a save request: the response on success, or a failure.
 */
package com.pritator.gzl.mine.mvp

import com.pritator.gzl.mine.bean.MineBasicBean

interface ISaveAccountView {
    fun onSaveSuccess(data: MineBasicBean)
    fun onSaveFailed()
}
