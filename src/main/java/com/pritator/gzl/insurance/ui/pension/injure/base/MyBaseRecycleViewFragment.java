/*
 * Recycler-view fragment base class that makes subclasses implement a key-down callback taking a
 * key code and event.
 */
package com.pritator.gzl.insurance.ui.pension.injure.base;

import android.view.KeyEvent;

import com.pritator.gzl.base.base.BaseRecycleViewFragment;

public abstract class  MyBaseRecycleViewFragment extends BaseRecycleViewFragment{
    abstract public boolean onKeyDown(int keyCode, KeyEvent event);
}
