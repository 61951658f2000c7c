/*
 * Fills grid cells from three parallel arrays that share one index: icon resource ids, titles and
 * tips. getCount and getItem read only the titles, so the icon and tip arrays must be at least as
 * long. getView inflates a cell only when no recycled view is offered, and keeps its three child
 * views in a ServiceViewHolder stored in the view's tag so that later binds skip the lookups.
 */
package com.pritator.gzl.service.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.pritator.gzl.service.R

/**
 * 便民服务 - 服务事项适配器
 */
class ServiceBusinessAdapter(private val context: Context?, private val arrServiceBusinessIcons: IntArray, private val arrServiceBusinessTitles: Array<String>, private val arrServiceBusinessTips: Array<String>) : BaseAdapter() {

    override fun getCount(): Int {
        // The count comes from the titles alone, so an icon or tip array shorter than the titles
        // throws ArrayIndexOutOfBoundsException in getView for the missing positions.
        return arrServiceBusinessTitles.size
    }

    override fun getItem(position: Int): Any {
        return arrServiceBusinessTitles[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val mView: View
        val holder: ServiceViewHolder
        // A new cell is built only when the list has no view to recycle, and its holder is saved
        // in the tag so that later reuse needs no findViewById.
        if (convertView == null) {
            holder = ServiceViewHolder()
            mView = LayoutInflater.from(context).inflate(R.layout.item_grid_business_view, parent, false)
            holder.ivServiceBusinessIcon = mView.findViewById(R.id.iv_service_business_icon) as ImageView?
            holder.tvServiceBusinessTitle = mView.findViewById(R.id.tv_service_business_title) as TextView?
            holder.tvServiceBusinessTip = mView.findViewById(R.id.tv_service_business_tip) as TextView?
            mView.tag = holder
        } else {
            mView = convertView
            // This cast relies on every recycled view having been created by this method, because
            // only those views carry a ServiceViewHolder tag.
            holder = convertView.tag as ServiceViewHolder
        }
        // Each child is nullable, so if the layout lacks an id that field simply stays unbound.
        holder.ivServiceBusinessIcon?.setImageResource(arrServiceBusinessIcons[position])
        holder.tvServiceBusinessTitle?.text = arrServiceBusinessTitles[position]
        holder.tvServiceBusinessTip?.text = arrServiceBusinessTips[position]

        return mView
    }

    class ServiceViewHolder {
        var ivServiceBusinessIcon: ImageView? = null
        var tvServiceBusinessTitle: TextView? = null
        var tvServiceBusinessTip: TextView? = null
    }
}
