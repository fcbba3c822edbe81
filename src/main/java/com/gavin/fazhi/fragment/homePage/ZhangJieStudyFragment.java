/*
 * Shows the chapter-study screen as two tabs, each holding a ZJStudyListFragment for one exam
 * paper, with a sliding tab strip tied to a ViewPager whose adapter serves the prebuilt fragments
 * by position.
 */
package com.gavin.fazhi.fragment.homePage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseFragment;

import java.util.ArrayList;

public class ZhangJieStudyFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Tab labels, matched by index to mFragments; both must keep the same order and length,
     * because getPageTitle indexes mTitles with the pager position.
     */
    private final String[] mTitles = {
            "客观题卷一", "客观题卷二"
    };

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.frag_zj_study;
    }

    @Override
    protected void initView() {
        // The argument given here is the paper key the list fragment sends to the server.
        mFragments.add(ZJStudyListFragment.newInstance("卷一"));
        mFragments.add(ZJStudyListFragment.newInstance("卷二"));
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(myPagerAdapter);
        mTabLayout.setViewPager(mViewPager, mTitles);
    }

    @Override
    protected void initData() {

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            // Only the visible page is resumed; the other page's fragment is held in a lower
            // lifecycle state.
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
            return mFragments.get(position);
        }
    }
}
