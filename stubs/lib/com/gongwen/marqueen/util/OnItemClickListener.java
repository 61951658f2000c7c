/* Stand-in for MarqueeViewLibrary's OnItemClickListener (com.gongwen.marqueen.util), not served by any registry: only the members this app calls. */
package com.gongwen.marqueen.util;

import android.view.View;

/** Told which item of a MarqueeView was tapped. */
public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V view, E data, int position);
}
