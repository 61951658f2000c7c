/*
 * Image carousel fragment. setCycleData fills the pager with the given ImageViews, wires click
 * callbacks and builds one indicator dot per real image. With cycle on and more than two views,
 * the first and last views are padding copies. When wheel is on, the pager jumps silently from a
 * padding page to the real page it copies. Auto-advance is a self-reposting Runnable on the
 * main-thread Handler, started by setCycleTime and removed in onDestroyView. All setters that
 * touch viewPager need onCreateView to have run.
 */
package com.pritator.gzl.main.cycle;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pritator.gzl.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播。无限循环时首尾各放一张用于衔接的图片：[末张, 1, 2, ..., n, 首张]。
 */
public class CycleViewPagerFragment extends Fragment implements CycleManageInterface {
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private final List<ImageView> views = new ArrayList<>();
    private final List<View> indicators = new ArrayList<>();
    private ImageCycleViewListener listener;
    private boolean cycle;
    private boolean wheel;
    private boolean scrollable = true;
    private int delay = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Moves one page forward and schedules itself again after delay. Once cycle is off, the pager
     * is gone or at most one view is left, it stops reposting and the chain ends.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (viewPager != null && cycle && views.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, delay);
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cycle_viewpager, container, false);
        viewPager = view.findViewById(R.id.vp_cycle);
        indicatorLayout = view.findViewById(R.id.ll_cycle_indicator);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 停在衔接页时换到它所代表的真实页
                if (state == ViewPager.SCROLL_STATE_IDLE && wheel && views.size() > 2) {
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        viewPager.setCurrentItem(views.size() - 2, false);
                    } else if (current == views.size() - 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    @Override
    public boolean isCycle() {
        return cycle;
    }

    @Override
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public void setCycleTime(int delay) {
        this.delay = delay;
        // Any pending step is removed first so only one auto-advance chain runs. setCycle alone
        // does not start one.
        handler.removeCallbacks(next);
        if (cycle) {
            handler.postDelayed(next, delay);
        }
    }

    @Override
    public void setWheel(boolean wheel) {
        this.wheel = wheel;
        // Applies only when the pager already sits on the leading padding page, which then moves
        // to the first real image.
        if (wheel && views.size() > 2 && viewPager.getCurrentItem() == 0) {
            viewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public boolean isWheel() {
        return wheel;
    }

    @Override
    public void setCycleData(List<ImageView> viewList, ImageCycleViewListener imageCycleViewListener) {
        setCycleData(viewList, imageCycleViewListener, 0);
    }

    @Override
    public void setCycleData(List<ImageView> viewList, ImageCycleViewListener imageCycleViewListener, int initPositon) {
        views.clear();
        views.addAll(viewList);
        listener = imageCycleViewListener;
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            // The position reported to the listener is the index in the padded list, padding views
            // included.
            views.get(i).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageClick(position, v);
                }
            });
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = views.get(position);
                // The same ImageView instances are reused, so any old parent is detached first to
                // avoid adding a view that already has a parent.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        indicatorLayout.removeAllViews();
        indicators.clear();
        // With cycle on and more than two views, the two padding views get no dot. For example, 5
        // views give 3 dots.
        int real = cycle && views.size() > 2 ? views.size() - 2 : views.size();
        for (int i = 0; i < real; i++) {
            View dot = new View(getContext());
            // These sizes are raw pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.leftMargin = 8;
            indicatorLayout.addView(dot, params);
            indicators.add(dot);
        }
        viewPager.setCurrentItem(initPositon, false);
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Pager position 1 maps to dot 0 when padded. A padding position maps to -1 or to the dot
        // count, so no dot is lit.
        int real = cycle && views.size() > 2 ? position - 1 : position;
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setBackgroundResource(i == real ? R.color.c_white : R.color.c_8a8a8a);
        }
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void hide() {
        // getView() is null before onCreateView and after the view is destroyed.
        getView().setVisibility(View.GONE);
    }

    /**
     * The cast requires indicatorLayout to sit directly inside a FrameLayout.
     */
    @Override
    public void setIndicatorCenter() {
        ((android.widget.FrameLayout.LayoutParams) indicatorLayout.getLayoutParams()).gravity =
                android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL;
        indicatorLayout.requestLayout();
    }

    @Override
    public void onDestroyView() {
        // Stops auto-advance so the Runnable does not keep moving a pager whose view is gone.
        handler.removeCallbacks(next);
        super.onDestroyView();
    }
}
