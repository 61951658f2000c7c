/*
 * Pairs an identity number with a user name to save, under channel "App".
 */
package com.pritator.gzl.mine.bean

data class SaveNameParam(
    /**
     * 渠道类型
     */
    var channelcode: String="App",
    /**
     * 身份证号
     */
    var sfzh: String,
    /**
     * 用户姓名
     */
    var userName: String
)
