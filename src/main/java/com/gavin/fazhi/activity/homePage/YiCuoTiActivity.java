/*
 * Shows a title bar over a two-tab pager whose pages are two mistake-list fragments. initView
 * wires the close button, fills mFragments, gives the pager an adapter over that list and links
 * the tab strip to the pager with mTitles; initData does nothing. The adapter reads mFragments and
 * mTitles by the same page position, so the two must keep the same order and length.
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
import com.gavin.fazhi.fragment.homePage.YiCuoTiLxListFragment;
import com.gavin.fazhi.fragment.homePage.YiCuoTiZhenTiListFragment;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

public class YiCuoTiActivity extends BaseActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Filled once in initView; the adapter serves pages straight from this list, so its order
     * decides which fragment sits under which title.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Tab labels indexed by page position; getPageTitle reads this array with the same positions
     * as mFragments, so a count mismatch would go out of bounds.
     */
    private final String[] mTitles = {
            "练习","真题"
    };
    @Override
    protected void getLayoutId() {
        mLayoutId=R.layout.ac_yi_cuo_ti;
    }

    @Override
    protected void initView() {
        // Only the left button closes the screen; any other title-bar action is ignored.
        commonTitleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });

        mFragments.add(new YiCuoTiLxListFragment());
        mFragments.add(new YiCuoTiZhenTiListFragment());

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, mTitles);
    }

    @Override
    protected void initData() {

    }

    /**
     * ViewPager适配器
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            // With this behavior only the page on screen reaches the resumed state; neighbouring
            // pages the pager keeps alive stay at most started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // Page count follows mFragments, so with the two entries added in initView the pager
            // has positions 0 and 1.
            return mFragments.size();}

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }
}
