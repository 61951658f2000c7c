/*
 * Draws each progress step as a timeline row: its title, its time, and background drawables for
 * the connector above, the step marker and the connector below. All three drawables come from the
 * entity, so each item decides how its row joins its neighbours.
 */
package com.pritator.gzl.card.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pritator.gzl.card.R
import com.pritator.gzl.card.bean.CardProgressEntity

class CardProgressAdapter(data: MutableList<CardProgressEntity>) : BaseQuickAdapter<CardProgressEntity, BaseViewHolder>(R.layout.item_schedule_query,data) {
    override fun convert(helper: BaseViewHolder?, item: CardProgressEntity?) {
        // Only a null item returns early; a null holder is absorbed by the safe calls below.
        if (item == null) {
            return
        }
        helper?.getView<TextView>(R.id.tv_progress_title)?.text = item.progressname
        helper?.getView<TextView>(R.id.tv_progress_time)?.text = item.time
        helper?.getView<ImageView>(R.id.img_line_top)?.background = item.iconline_up
        helper?.getView<ImageView>(R.id.img_line_content)?.background = item.icon
        helper?.getView<ImageView>(R.id.img_line_bottom)?.background = item.iconline_down
    }

}
