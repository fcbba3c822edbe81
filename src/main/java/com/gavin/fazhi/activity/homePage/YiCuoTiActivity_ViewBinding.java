/*
 * Connects YiCuoTiActivity's title bar, tab strip and pager fields to views found by id under a
 * root view, and nulls them again on unbind. The one-argument constructor uses the activity
 * window's decor view as that root, so the layout must already be set. Each lookup throws, naming
 * the field, if the id is missing or the view has another type.
 */
package com.gavin.fazhi.activity.homePage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gavin.fazhi.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class YiCuoTiActivity_ViewBinding implements Unbinder {
  private YiCuoTiActivity target;

  @UiThread
  public YiCuoTiActivity_ViewBinding(YiCuoTiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YiCuoTiActivity_ViewBinding(YiCuoTiActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiCuoTiActivity target = this.target;
    // unbind works once per binding; target is cleared next, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
