/*
 * Event carrying whether a progress indicator should show; RxSubscriber posts it.
 */
package com.dordevik.basecommonlib;

public class ProgressEventBusBean {
    public boolean showProgress;

    public ProgressEventBusBean(boolean showProgress) {
        this.showProgress = showProgress;
    }
}
