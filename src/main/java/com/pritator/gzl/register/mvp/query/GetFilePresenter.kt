/*
 * Queries a person's archive records by name and ID number and forwards the parsed GetFileEntity,
 * or a failure, to the GetFileView stored in checkIdNameView.
 */
package com.pritator.gzl.register.mvp.query

import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.AESUtil
import com.pritator.gzl.base.utils.OkGoManager
import com.pritator.gzl.convenience_service.bean.GetFileEntity
import com.pritator.gzl.convenience_service.bean.param.IdNameParam

/**
 * 模块: 查询个人档案信息
 */
class GetFilePresenter(var checkIdNameView: GetFileView) {

    /**
     * （描述） 根据姓名和身份证号查询该人的档案信息
     * @param xm 姓名
     * @param sfzh 身份证号
     */
    fun getFilePosition(xm: String, sfzh: String) {
        // Name and ID number are encrypted with AESUtil before they form the request param.
        val param: IdNameParam = IdNameParam(AESUtil.encrypt(xm), AESUtil.encrypt(sfzh))
        // Paging is fixed in the path to page 1 with pageSize 20, which is why the method takes no
        // page argument.
        OkGoManager.instance.okGoRequestManage2("/applycard-service/talent/getTalnetFileInfo" + "?pageNo=1" + "&pageSize=20", param, GetFileEntity::class.java, object : OkGoRequestCallback<GetFileEntity>() {
            override fun onSuccess(t: GetFileEntity) {
                checkIdNameView.onFilePositionQuerySuccess(t)
            }

            override fun onError(throwable: Throwable?) {
                checkIdNameView.onFilePositionQueryFailed()
            }

        }, false)
    }

}
