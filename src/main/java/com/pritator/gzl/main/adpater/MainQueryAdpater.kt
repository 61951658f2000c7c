/*
 * Feeds a list of query entries, each with an icon, a title and a tip, into an AdapterView. It
 * draws from three parallel arrays indexed by the same position. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.pritator.gzl.main.adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.pritator.gzl.main.R

class MainQueryAdpater(private val context: Context?,private val arrQueryIcons: IntArray,private val arrQueryNames: Array<String>,
                       private val arrQueryTips: Array<String>) : BaseAdapter() {

    /**
     * The count comes from the names array alone, so the icon and tip arrays must be at least as
     * long, or getView throws an out-of-bounds error.
     */
    override fun getCount(): Int {
        return arrQueryNames.size
    }

    /**
     * Returns the entry's title string.
     */
    override fun getItem(position: Int): Any {
        return arrQueryNames[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder?
        val view: View
        // Inflates and looks up the three children only for a new row; recycled rows reuse the
        // holder from their tag.
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_main_bottom_query, parent, false)
            holder.ivQueryIcon=view.findViewById<View>(R.id.iv_query_icon) as ImageView
            holder.tvQueryName=view.findViewById<View>(R.id.tv_query_name) as TextView
            holder.tvQueryTip=view.findViewById<View>(R.id.tv_query_tip) as TextView
            view.tag=holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        // Every field is rebound on each call, so a recycled row shows nothing left over from its
        // previous position.
        holder?.ivQueryIcon?.setImageResource(arrQueryIcons[position])
        holder?.tvQueryName?.text=arrQueryNames[position]
        holder?.tvQueryTip?.text=arrQueryTips[position]
        return view
    }

    /**
     * Holds the three child views of one row.
     */
    class ViewHolder {
        var ivQueryIcon: ImageView? = null
        var tvQueryName: TextView? = null
        var tvQueryTip: TextView? = null
    }

}
