package com.pritator.gzl.main.cycle;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/*
  * desc : 轮播管理类接口
  */
public interface CycleManageInterface {
    /**
     * 设置是否需要循环，只有处于无限循环的条件下提供手动循环功能
     * @param cycle 是否需要循环
     */
    public void setCycle(boolean cycle);

    /**
     * 是否处于循环状态
     * @return
     */
    public boolean isCycle();

    /**
     * 设置是否滚动
     * @param scrollable
     */
    public void setScrollable(boolean scrollable);

    /**
     * 设置循环的间隔时间
     * @param delay
     */
    public void setCycleTime(int delay);

    /**
     * 当处于无限循环时，请赋值true
     * @param wheel
     */
    public void setWheel(boolean wheel);

    /**
     * 是否处于无限循环中
     * @return
     */
    public boolean isWheel();

    /**
     * 设置数据
     * @param viewList
     * @param imageCycleViewListener
     */
    public void setCycleData(List<ImageView> viewList,
                             ImageCycleViewListener imageCycleViewListener);

    /**
     * 设置数据
     * @param viewList
     * @param imageCycleViewListener
     * @param initPositon
     */
    public void setCycleData(List<ImageView> viewList,
                             ImageCycleViewListener imageCycleViewListener, int initPositon);

    /**
     * 获取VP，可以在负载图片后调用本接口设置VP数据，默认可以不调用
     * @return
     */
    public ViewPager getViewPager();

    /**
     * 获取当前Position，无限循环将返回>=size的position,内部map已经做处理
     * @return
     */
    public int getCurrentPosition();

    /**
     * 隐藏
     */
    public void hide();

    /**
     * 设置指示器的位置，默认剧中显示
     */
    public void setIndicatorCenter();
}
