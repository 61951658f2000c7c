/*
 * Message list and update callbacks; the list and update results share one entity type.
 */
package com.pritator.gzl.mine.mvp

import com.pritator.gzl.base.bean.MyNewsEnitity

interface IMyNewsView {
    fun onListSuccess(data: MyNewsEnitity)
    fun onListFailed() //查询失败
    fun onUpdateSuccess(data: MyNewsEnitity)
    fun onUpdateFailed() //修改或删除失败
}
