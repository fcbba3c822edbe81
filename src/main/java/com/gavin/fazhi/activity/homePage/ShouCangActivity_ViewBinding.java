/*
 * Connects the favorites activity's title bar, tab strip and pager to views under a root view,
 * defaulting to the window's decor view. unbind() clears all three fields once and throws if
 * repeated.
 */
package com.gavin.fazhi.activity.homePage;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gavin.fazhi.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ShouCangActivity_ViewBinding implements Unbinder {
  private ShouCangActivity target;

  public ShouCangActivity_ViewBinding(ShouCangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShouCangActivity_ViewBinding(ShouCangActivity target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view is not of the requested class.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_title_bar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShouCangActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
