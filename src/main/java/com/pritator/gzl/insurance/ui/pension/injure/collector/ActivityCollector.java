package com.pritator.gzl.insurance.ui.pension.injure.collector;

import com.pritator.gzl.base.collector.BaseActivityCollector;

/**
 * 保险页面的登记：打开时加入，销毁时移除（与 {@link BaseActivityCollector} 同一份登记）。
 */
public class ActivityCollector extends BaseActivityCollector {
}
