package com.pritator.gzl.mine.bean

import com.pritator.gzl.base.bean.BaseResultEntity

/**
 * 消息标记已读或删除的返回值，只有成功与否和提示信息。
 */
class UpdateOrDeleteMessageEntity : BaseResultEntity()
