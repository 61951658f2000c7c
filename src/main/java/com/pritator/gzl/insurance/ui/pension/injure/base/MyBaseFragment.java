/*
 * Fragment base class that makes subclasses implement a key-down callback taking a key code and
 * event and returning a boolean.
 */
package com.pritator.gzl.insurance.ui.pension.injure.base;

import android.view.KeyEvent;

import com.pritator.gzl.base.base.BaseFragment;

public abstract class MyBaseFragment extends BaseFragment {
    /**
     * 按键事件回调，由子类实现
     */
    abstract public boolean onKeyDown(int keyCode, KeyEvent event);
}
