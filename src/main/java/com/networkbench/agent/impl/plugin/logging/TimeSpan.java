/*
 * Holds a time span as start and end milliseconds plus a count, all fixed at construction, and
 * exposes none of them.
 */
package com.networkbench.agent.impl.plugin.logging;

import resemble.JetSelf;

/**
 * 时间段信息
 */
public class TimeSpan {
    private static final String TAG = JetSelf.ventrodorsal("", "");
    private long startMillis; // 开始毫秒数
    private long endMillis; // 结束毫秒数
    private int count;

    public TimeSpan(long startMillis, long endMillis, int count) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.count = count;
    }
}
