/*
 * Connects HomeFragment's webView and mProgressBar fields to views under the given root and
 * detaches them on unbind. The constructor needs the inflated root of the fragment's layout.
 * unbind works once: it sets target to null, so a repeat call throws.
 */
package com.dordevik.mpaas.yuanzhi.Login.ui.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dordevik.mobile.centaur.h5container.webview.BridgeWebView;
import com.dordevik.mpaas.yuanzhi.R;

/**
 * Binds HomeFragment's view fields from its layout. Each lookup throws if the id is missing or the view
 * has another type.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Both lookups search the same source view, so that root must contain both ids.
    target.webView = Utils.findRequiredViewAsType(source, R.id.home_webview, "field 'webView'", BridgeWebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment with no references to these views.
    target.webView = null;
    target.mProgressBar = null;
  }
}
