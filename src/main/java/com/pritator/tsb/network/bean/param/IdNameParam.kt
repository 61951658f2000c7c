package com.pritator.tsb.network.bean.param

/**
 * 姓名与身份证号参数: the same body as the register module's IdNameParam (channelcode, sfzh, xm).
 */
typealias IdNameParam = com.pritator.gzl.register.bean.param.IdNameParam
