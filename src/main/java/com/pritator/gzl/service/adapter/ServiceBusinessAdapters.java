/*
 * Shows a grid of service entries built from parallel arrays: an icon resource, a title and a tip
 * for each position, plus an optional router string. getItemCount takes its size from the titles,
 * and onBindViewHolder reads every array at the same index. Each bound item passes its clicks to
 * the listener set through setOnItemClickListener, after a debounce whose timestamp is static and
 * so shared by all adapters. The router at a position decides whether the mark and placeholder
 * views show.
 */
package com.pritator.gzl.service.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritator.gzl.service.R;

public class ServiceBusinessAdapters extends RecyclerView.Adapter<ServiceBusinessAdapters.ViewHolder> {
    private Context context;
    private int[] arrServiceBusinessIcons;
    /**
     * businessRouters may be null or shorter than the titles; positions past its end fall back to
     * the layout's default visibility.
     */
    private String[] arrServiceBusinessTitles,arrServiceBusinessTips,businessRouters;
    public OnItemClickListener itemClickListener;
    /**
     * Starts at 0, so the first click always passes; being static, a click in one adapter also
     * blocks clicks in any other adapter for 800 ms.
     */
    private static long timeLastClick;

    public ServiceBusinessAdapters(Context context, int[] mIntArrServiceIcon, String[] mArrServiceBusinessTitles, String[] mArrServiceBusinessTips, String[] businessRouters) {
        this.context = context;
        this.arrServiceBusinessIcons = mIntArrServiceIcon;
        this.arrServiceBusinessTitles = mArrServiceBusinessTitles;
        this.arrServiceBusinessTips = mArrServiceBusinessTips;
        this.businessRouters = businessRouters;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // lets the root's layout params be applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_business_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.ivServiceBusinessIcon.setBackgroundResource(arrServiceBusinessIcons[position]);
        holder.tvServiceBusinessTitle.setText(arrServiceBusinessTitles[position]);
        holder.tvServiceBusinessTip.setText(arrServiceBusinessTips[position]);

        // Every bind sets a new listener, which replaces the previous one and captures the
        // position being bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated clicks within 800 ms
                if ((System.currentTimeMillis() - timeLastClick) < 800) {
                    return;
                }
                // Only accepted clicks move the timestamp. Example: for clicks at 1000, 1500 and
                // 1900 ms, the one at 1500 is dropped (500 < 800), and the one at 1900 passes (900
                // ms since 1000).
                timeLastClick = System.currentTimeMillis();
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(v,position);
                }
            }
        });

        // When no router covers this position, the mark and placeholder go back to the visibility
        // they had when the holder was inflated.
        if(businessRouters!=null && businessRouters.length > position){
            String router = businessRouters[position];
            if(router != null && !TextUtils.isEmpty(router)){
                // Both branches set both views because holders are recycled, and a holder last
                // bound to a routerless item would otherwise keep showing the mark. Example:
                // routers {"a", ""} hide both views at position 0 and show them at position 1.
                holder.ivUnDone.setVisibility(View.GONE);
                holder.vForPlace.setVisibility(View.GONE);
            }else{
                holder.ivUnDone.setVisibility(View.VISIBLE);
                holder.vForPlace.setVisibility(View.VISIBLE);
            }
        }else{
            holder.ivUnDone.setVisibility(holder.defUnDoneVisibility);
            holder.vForPlace.setVisibility(holder.defForPlaceVisibility);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Icons and tips must be at least this long, or binding throws
        // ArrayIndexOutOfBoundsException.
        return arrServiceBusinessTitles.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivServiceBusinessIcon;
        private TextView tvServiceBusinessTitle,tvServiceBusinessTip;
        private View vForPlace;//fake占位
        private View ivUnDone;//fake待办提示标记
        private int defUnDoneVisibility, defForPlaceVisibility;

        public ViewHolder(View itemView) {
            super(itemView);
            ivServiceBusinessIcon = itemView.findViewById(R.id.iv_service_business_icon);
            tvServiceBusinessTitle = itemView.findViewById(R.id.tv_service_business_title);
            tvServiceBusinessTip = itemView.findViewById(R.id.tv_service_business_tip);
            ivUnDone = itemView.findViewById(R.id.ivUnDone);
            vForPlace = itemView.findViewById(R.id.vForPlace);
            // Read right after inflation, before any bind changes them, so they hold the layout's
            // own values, which the fallback branch restores.
            defUnDoneVisibility = ivUnDone.getVisibility();
            defForPlaceVisibility = vForPlace.getVisibility();
        }
    }
}
