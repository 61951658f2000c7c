/*
 * Row model for card production progress: a step name and time, plus a node icon and connector
 * drawables above and below it.
 */
package com.pritator.gzl.card.bean

import android.graphics.drawable.Drawable

/**
 * 制卡进度的一行：环节名称、时间，节点图标与上下连线
 */
class CardProgressEntity {
    var progressname: String? = null
    var time: String? = null
    var icon: Drawable? = null
    var iconline_up: Drawable? = null
    var iconline_down: Drawable? = null
}
