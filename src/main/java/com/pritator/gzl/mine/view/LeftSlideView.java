/*
 * A horizontal-scroll row that, when the finger lifts, snaps either fully open to show the
 * tv_delete view or fully closed. onLayout takes the reveal width from tv_delete. onTouchEvent
 * reports presses to the listener and, on release, replaces the normal fling with changeScrollx,
 * which picks openMenu or closeMenu.
 */
package com.pritator.gzl.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.pritator.gzl.mine.R;

/**
 * 左滑删除的列表行：内容铺满一屏，右侧的删除按钮（id tv_delete）在屏外。左滑超过按钮一半宽度
 * 松手时展开菜单，否则收回。
 */
public class LeftSlideView extends HorizontalScrollView {

    /**
     * 行的滑动回调：按下或滑动时（列表据此收起别的行），菜单展开时。
     */
    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(LeftSlideView leftSlideView);
    }

    private View mDelete;
    private int mScrollWidth;
    private boolean isOpen = false;
    private IonSlidingButtonListener mIonSlidingButtonListener;

    public LeftSlideView(Context context) {
        this(context, null);
    }

    public LeftSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mIonSlidingButtonListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // tv_delete is looked up once. If the row has none, mScrollWidth stays 0 and the row can
        // never open.
        if (mDelete == null) {
            mDelete = findViewById(R.id.tv_delete);
        }
        // A changed layout resets both the scroll position and isOpen to closed.
        if (changed) {
            scrollTo(0, 0);
            isOpen = false;
        }
        // Recomputed on every layout, so a delete view whose width changes keeps the threshold
        // current.
        mScrollWidth = mDelete == null ? 0 : mDelete.getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mIonSlidingButtonListener != null) {
                    mIonSlidingButtonListener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The superclass gets a copy marked as CANCEL, which ends its drag without
                // starting a fling, so no momentum works against the snap below.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                changeScrollx();
                // Returning true consumes the release, because the superclass has already handled
                // it as a cancel.
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 松手时按滑出的距离决定展开或收回菜单。
     */
    private void changeScrollx() {
        // Example: with a 200 px delete view, releasing at scrollX 100 or more opens and 99
        // closes. The mScrollWidth > 0 test keeps a row with no tv_delete closed, since 0 / 2 = 0
        // would otherwise always open it.
        if (getScrollX() >= mScrollWidth / 2 && mScrollWidth > 0) {
            openMenu();
        } else {
            closeMenu();
        }
    }

    private void openMenu() {
        // scrollTo jumps straight to the open position with no animation.
        scrollTo(mScrollWidth, 0);
        isOpen = true;
        if (mIonSlidingButtonListener != null) {
            mIonSlidingButtonListener.onMenuIsOpen(this);
        }
    }

    public void closeMenu() {
        // Returns early when the row is already closed and at rest.
        if (!isOpen && getScrollX() == 0) {
            return;
        }
        scrollTo(0, 0);
        isOpen = false;
    }
}
