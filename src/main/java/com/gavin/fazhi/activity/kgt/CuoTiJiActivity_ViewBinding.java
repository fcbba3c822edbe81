/*
 * Connects CuoTiJiActivity's title bar, tab layout and view pager fields to views found by id, and
 * clears them again on unbind. The one-argument constructor searches from the activity window's
 * decor view.
 */
package com.gavin.fazhi.activity.kgt;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gavin.fazhi.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CuoTiJiActivity_ViewBinding implements Unbinder {
  private CuoTiJiActivity target;

  @UiThread
  public CuoTiJiActivity_ViewBinding(CuoTiJiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CuoTiJiActivity_ViewBinding(CuoTiJiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, and puts
    // the quoted field description in the message.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CuoTiJiActivity target = this.target;
    // A second unbind fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
