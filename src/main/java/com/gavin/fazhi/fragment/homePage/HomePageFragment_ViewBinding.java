/*
 * Finds each view the home fragment uses in its inflated root and stores it in the matching field.
 * findRequiredViewAsType throws if an id is missing or has the wrong view type. unbind sets the
 * same fields back to null and works only once.
 */
package com.gavin.fazhi.fragment.homePage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gavin.fazhi.R;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

public class HomePageFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null until unbind runs; null marks the bindings as cleared.
	 */
	private HomePageFragment target;

	public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
		this.target = target;

		target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
		target.mTvQd = Utils.findRequiredViewAsType(source, R.id.tv_qd, "field 'mTvQd'", TextView.class);
		target.mRvBtn = Utils.findRequiredViewAsType(source, R.id.rv_btn, "field 'mRvBtn'", RecyclerView.class);
		target.mLlBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'mLlBanner'", LinearLayout.class);
		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
		target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
		target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'mRlTab'", RelativeLayout.class);
		target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'mBanner'", Banner.class);
		target.vFlipperScrollV = Utils.findRequiredViewAsType(source, R.id.ViewFlipperBase_vFlipperScrollV, "field 'vFlipperScrollV'", ViewFlipper.class);
	}

	@Override
	public void unbind() {
		HomePageFragment target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing each field stops the fragment from keeping references to views from a destroyed
		// layout.
		target.mTvSearch = null;
		target.mTvQd = null;
		target.mRvBtn = null;
		target.mLlBanner = null;
		target.mTabLayout = null;
		target.mViewPager = null;
		target.mSwipeRefreshLayout = null;
		target.mAppBarLayout = null;
		target.mRlTab = null;
		target.mBanner = null;
		target.vFlipperScrollV = null;
	}
}
