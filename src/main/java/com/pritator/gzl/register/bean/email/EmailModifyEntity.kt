package com.pritator.gzl.register.bean.email

import com.pritator.gzl.base.bean.BaseResultEntity
import java.io.Serializable

/**
 * 修改手机号（updateUserInfo）的结果
 */
class EmailModifyEntity : BaseResultEntity(), Serializable
