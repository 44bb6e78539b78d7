/*
 * Adds no behaviour of its own: it only forwards the two-argument constructor that XML inflation
 * uses.
 */
package com.torrozo.core.runtime.app.update.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 更新对话框的进度条，即 com.daimajia.numberprogressbar 的控件。
 */
public class NumberProgressBar extends com.daimajia.numberprogressbar.NumberProgressBar {

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
