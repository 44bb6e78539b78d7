/*
 * Callback contract that reports a progress bar's current value against its maximum.
 */
package com.torrozo.core.runtime.app.update.ui;

public interface OnProgressBarListener {

    void onProgressChange(int current, int max);
}
