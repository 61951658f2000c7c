/*
 * Shows one page of a shared icon/name list in a grid, for paged business menus. Each adapter is
 * given the full arrays plus its page index and page size. Its positions are offset into the
 * arrays, so several adapters can split one list without copying it. getCount works out how many
 * items fall on this page, and getView binds the icon and name at the offset position.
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

/**
 * GridView Adapter
 */
class GridViewAdapter(private val context: Context,private val arrBusinessIcons: IntArray,private val arrBusinessNames: Array<String>,private val index: Int,private val pagerSize: Int): BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder?
        val view: View
        // Inflates only when there is no recycled view; otherwise it reuses the holder stored in
        // the view's tag.
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_main_business, parent, false)
            holder.ivBusinessIcon=view.findViewById<View>(R.id.iv_main_business_icon) as ImageView
            holder.tvBusinessName=view.findViewById<View>(R.id.tv_main_business_name) as TextView
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        // Converts the page-local position to an array index. With pagerSize 8 on page index 1,
        // position 0 maps to element 8.
        val pos = position + index * pagerSize
        holder.ivBusinessIcon?.setImageResource(arrBusinessIcons[pos])
        holder.tvBusinessName?.setText(arrBusinessNames[pos])
        return view
    }

    /**
     * Returns the icon resource id, not the name.
     */
    override fun getItem(position: Int): Any? {
        return arrBusinessIcons[position + index * pagerSize]
    }

    override fun getItemId(position: Int): Long {
        return (position + index * pagerSize).toLong()
    }

    /**
     * Full pages show pagerSize items, and the last page shows the remainder. With 10 icons and
     * pagerSize 8, page 0 gets 8 and page 1 gets 10-8=2. The count comes from the icon array, so
     * the names array must be at least as long.
     */
    override fun getCount(): Int {
        val currentSize= (index + 1) * pagerSize < arrBusinessIcons.size
        return  when (currentSize) {
            true -> pagerSize
            else -> arrBusinessIcons.size - index * pagerSize
        }
    }

    /**
     * Caches the two child views so a recycled row skips findViewById.
     */
    class ViewHolder {
        var ivBusinessIcon: ImageView? = null
        var tvBusinessName: TextView? = null
    }
}
