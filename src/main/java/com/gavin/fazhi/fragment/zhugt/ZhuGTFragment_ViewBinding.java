/*
 * Assigns the five views ZhuGTFragment uses, looked up by id under the root view passed in, and
 * unbind() releases them. Unlike the activity bindings, there is no one-argument constructor,
 * because a fragment's views live under its own inflated root, which must be passed as source.
 */
package com.gavin.fazhi.fragment.zhugt;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gavin.fazhi.R;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

public class ZhuGTFragment_ViewBinding implements Unbinder {
  private ZhuGTFragment target;

  public ZhuGTFragment_ViewBinding(ZhuGTFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field name when the id is absent under source or the view has
    // another class.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  /**
   * Meant to run when the fragment's view goes away, so the fragment keeps no views after that.
   */
  @Override
  public void unbind() {
    ZhuGTFragment target = this.target;
    // A second unbind() throws; target is set to null right after this check, so repeats are
    // caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields become null, so the fragment must not touch them until it is bound again.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mSwipeRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mBanner = null;
  }
}
