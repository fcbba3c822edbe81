/*
 * Shows the wrong-answer collection screen (错题集) as two swipeable tabs, 练习 and 真题, each backed by
 * its own list fragment. initView sets the title, fills mFragments with both fragments and hands
 * them to a pager adapter that takes its page count and titles from mFragments and mTitles. The
 * tab strip is then linked to the pager, so tabs and pages stay in step.
 */
package com.gavin.fazhi.activity.kgt;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.base.BaseFragment;
import com.gavin.fazhi.fragment.homePage.CuoTiJiLxListFragment;
import com.gavin.fazhi.fragment.kgt.CuoTiJiZhenTiListFragment;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

/**
 * Describe:错题集
 */
public class CuoTiJiActivity extends BaseActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Position i here must match title i in mTitles, because getPageTitle indexes mTitles with
     * positions bounded by this list's size.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"练习", "真题"};

    @Override
    protected void getLayoutId() {
        // This layout must hold views with the ids common_title_bar, tab_layout and view_pager, or
        // binding fails.
        mLayoutId = R.layout.ac_shou_cang;
    }

    @Override
    protected void initView() {
        commonTitleBar.getCenterTextView().setText("错题集");
        commonTitleBar.setListener((v, action, extra) -> {
            // The title bar's left button closes the screen; every other action is ignored.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });

        mFragments.add(new CuoTiJiLxListFragment());
        mFragments.add(new CuoTiJiZhenTiListFragment());

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        tabLayout.setViewPager(viewPager, mTitles);
    }

    @Override
    protected void initData() {

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            // With this behaviour only the visible page's fragment reaches RESUMED, and the other
            // stays at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; FragmentPagerAdapter asks for it only when the
            // FragmentManager has no fragment for this position yet.
            return mFragments.get(position);
        }
    }
}
