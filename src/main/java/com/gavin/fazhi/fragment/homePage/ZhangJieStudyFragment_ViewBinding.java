/*
 * Connects ZhangJieStudyFragment's tab strip and pager fields to the inflated layout, looking each
 * up by id as a required view of its type; unbind clears both fields and the target, and calling
 * it twice throws IllegalStateException.
 */
package com.gavin.fazhi.fragment.homePage;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gavin.fazhi.R;

public class ZhangJieStudyFragment_ViewBinding implements Unbinder {
    private ZhangJieStudyFragment target;

    public ZhangJieStudyFragment_ViewBinding(ZhangJieStudyFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ZhangJieStudyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
