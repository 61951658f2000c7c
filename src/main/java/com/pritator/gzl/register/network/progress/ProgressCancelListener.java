/*
 * Single callback, onCancelProgress, run when a progress display is cancelled.
 */
package com.pritator.gzl.register.network.progress;

public interface ProgressCancelListener {
    void onCancelProgress();
}
