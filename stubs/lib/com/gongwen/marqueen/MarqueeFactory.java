/* Stand-in for MarqueeViewLibrary's MarqueeFactory (com.gongwen.marqueen), not served by any registry: only the members this app calls or overrides. */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Makes one view per data item for a MarqueeView to flip through. */
public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    private List<E> data = Collections.emptyList();
    private final List<T> views = new ArrayList<>();
    private MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    /** Replaces the items, making a view for each; an attached MarqueeView shows the new ones. */
    public void setData(List<E> data) {
        this.data = data == null ? Collections.<E>emptyList() : new ArrayList<>(data);
        views.clear();
        for (E item : this.data) {
            views.add(generateMarqueeItemView(item));
        }
        if (marqueeView != null) {
            marqueeView.refresh();
        }
    }

    public List<E> getData() {
        return data;
    }

    public List<T> getMarqueeViews() {
        return views;
    }

    void attach(MarqueeView<T, E> marqueeView) {
        this.marqueeView = marqueeView;
    }
}
