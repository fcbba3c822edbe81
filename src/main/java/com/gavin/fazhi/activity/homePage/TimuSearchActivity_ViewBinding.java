/*
 * Connects the search activity's title bar and RecyclerView to views under a root view, defaulting
 * to the window's decor view. unbind() nulls both fields and throws if it is called again.
 */
package com.gavin.fazhi.activity.homePage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class TimuSearchActivity_ViewBinding implements Unbinder {
  private TimuSearchActivity target;

  public TimuSearchActivity_ViewBinding(TimuSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimuSearchActivity_ViewBinding(TimuSearchActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    // Fails at bind time if rc_view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimuSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.recyclerView = null;
  }
}
