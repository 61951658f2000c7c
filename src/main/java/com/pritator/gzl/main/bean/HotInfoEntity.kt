/*
 * One hot item with required non-null title, introduction and url strings.
 */
package com.pritator.gzl.main.bean

data class HotInfoEntity(
    var title: String,
    var introduction: String,
    var url: String
)
