package com.pritator.gzl.register.bean

import java.io.Serializable

/**
 * 服务银行（getBank 的列表项）
 */
class ServiceBankBean : Serializable
