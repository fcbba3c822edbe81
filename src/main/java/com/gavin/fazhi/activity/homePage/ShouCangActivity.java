/*
 * Shows two favorites lists as swipeable pages under a sliding tab strip. The two fragments are
 * created once in initView and kept in mFragments. mTitles labels them by matching index, so both
 * arrays must stay the same length and in the same order. The pager adapter serves those same
 * instances, and initData has nothing to load.
 */
package com.gavin.fazhi.activity.homePage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.base.BaseFragment;
import com.gavin.fazhi.fragment.homePage.ShouCangLxListFragment;
import com.gavin.fazhi.fragment.homePage.ShouCangZhenTiListFragment;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

public class ShouCangActivity extends BaseActivity {


    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Filled in initView before the adapter is attached; getCount reads its size, so an empty list
     * would produce a pager with no pages.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"练习", "真题"};

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.ac_shou_cang;
    }

    @Override
    protected void initView() {

        commonTitleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });

        // Position 0 gets the first fragment and the "练习" title, position 1 the second fragment
        // and "真题"; reordering one list without the other mislabels the tabs.
        mFragments.add(new ShouCangLxListFragment());//练习
        mFragments.add(new ShouCangZhenTiListFragment());//真题


        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        // The adapter is set before the tab strip is attached, so the pager already has pages to
        // pair with mTitles.
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, mTitles);

    }


    @Override
    protected void initData() {

    }


    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED; the
            // other page is held at STARTED.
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

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance for the position instead of creating a new fragment
            // on each call.
            return mFragments.get(position);
        }
    }
}
