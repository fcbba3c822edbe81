/*
 * Shows a set of case-analysis questions as swipeable pages in a ViewPager, fetched by the id from
 * the launch bundle. initData requests the list and builds one AnlijiexiDetailFragment per item.
 * Only then does it attach the adapter, so the pager stays empty until the request succeeds.
 * currentIndex is shared by the page-change listener and the previous/next buttons: swipes write
 * it, and the buttons move it by one and push it back to the pager. The title bar's left button
 * closes the screen.
 */
package com.gavin.fazhi.activity.zhuguanti;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.homePage.AnswerCardActivity;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.base.BaseFragment;
import com.gavin.fazhi.bean.AnnijiexiDetailBean;
import com.gavin.fazhi.fragment.zhugt.AnlijiexiDetailFragment;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.ToastUtils;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class AnlijiexiDetailActivity extends BaseActivity {

    /**
     * Parsed response items, one per page; null until the detail request succeeds.
     */
    private List<AnnijiexiDetailBean> timudetailBeans;

    @BindView(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_last_question)
    TextView mTvLastQuestion;
    @BindView(R.id.tv_answer_card)
    TextView mTvAnswerCard;
    @BindView(R.id.tv_look_answer)
    TextView mTvLookAnswer;
    @BindView(R.id.tv_next_question)
    TextView mTvNextQuestion;

    /**
     * Pages in display order; the adapter holds this same list, so a fragment's position here is
     * its pager position.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Position of the visible page, kept between 0 and mFragmentList.size() - 1 once pages exist.
     */
    private int currentIndex = 0;

    private boolean isCollect = false;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.activity_zjlx_detail_anlijiexi;
    }

    @Override
    protected void initView() {
        mCommonTitleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex in step with swipes; setCurrentItem from the buttons also
                // arrives here, with the value the button already set.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTvNextQuestion.setOnClickListener(v -> {
            // Before data arrives the list is empty, so size() - 1 is -1 and a tap only toasts;
            // with 3 pages at index 2, the check 2 < 2 fails and it toasts instead of moving.
            if (currentIndex < mFragmentList.size() - 1) {
                currentIndex++;
                mViewPager.setCurrentItem(currentIndex);
            } else
                ToastUtils.showToast(mContext, "已是最后一题");
        });

        mTvLastQuestion.setOnClickListener(v -> {
            // Index 0 is the first page, so a tap there only toasts.
            if (currentIndex > 0) {
                currentIndex--;
                mViewPager.setCurrentItem(currentIndex);
            } else
                ToastUtils.showToast(mContext, "当前已是第一题");
        });

        // The card reads its bundle unchecked; an empty one opens it as a card without question data.
        mTvAnswerCard.setOnClickListener(v -> YeWuBaseUtil.getInstance().startActivity(mContext, AnswerCardActivity.class, new Bundle()));
    }

    private View getRightView() {
        View viewRight = LayoutInflater.from(mContext).inflate(R.layout.title_bar_collect, null);
        ImageView iv_collect = viewRight.findViewById(R.id.iv_collect);
        // Flips isCollect on each tap and swaps the icon to match, so the icon tracks the current
        // flag.
        viewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCollect) {
                    iv_collect.setImageResource(R.mipmap.img_collect);
                    isCollect = false;
                } else {
                    isCollect = true;
                    iv_collect.setImageResource(R.mipmap.img_collected);
                }
            }
        });
        return viewRight;
    }

    @Override
    protected void initData() {
        // initData reads the id from the same bundle that launched this screen and sends it with
        // the request.
        String id = YeWuBaseUtil.getInstance().getBundle(mContext).getString("id");
        NetRequest.getInstance().getCaseAnalysisDetail(mContext, id, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                timudetailBeans = YeWuBaseUtil.getInstance().getDataJSONArray(json, AnnijiexiDetailBean.class);
                int count = timudetailBeans.size();
                // Each fragment gets its item, its zero-based index and the total as a string;
                // with 3 items they receive (0, "3"), (1, "3") and (2, "3").
                for (int i = 0; i < timudetailBeans.size(); i++) {
                    AnlijiexiDetailFragment anlijiexiDetailFra = AnlijiexiDetailFragment.newInstance(timudetailBeans.get(i), i, count + "");
                    mFragmentList.add(anlijiexiDetailFra);
                }
                FragmentAdapter mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
                // The limit equals the page count, so every page stays created once built instead
                // of being rebuilt after it is swiped out of range.
                mViewPager.setOffscreenPageLimit(mFragmentList.size());
                mViewPager.setAdapter(mFragmentAdapter);
                // Opens on currentIndex. On the first load this is 0, since neither swipes nor
                // button taps could change it before the adapter existed.
                mViewPager.setCurrentItem(currentIndex);
            }

            @Override
            public void error(String errStr, String errCode) {

            }
        });
    }


    /**
     * Serves the activity's prebuilt fragments by position instead of creating new ones.
     */
    public static class FragmentAdapter extends FragmentPagerAdapter {
        List<BaseFragment> fragmentList;

        public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            // With this behavior only the shown page reaches the resumed state; the others stop at
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the instance built in initData; no page is created here.
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
