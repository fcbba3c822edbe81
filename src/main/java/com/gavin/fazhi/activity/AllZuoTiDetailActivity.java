/*
 * Shows a pager of six question-list pages, with previous, next, answer-card and collect controls
 * around it. initView fills mFragmentList, gives that same list to FragmentAdapter and wires the
 * listeners. currentIndex is the shared cursor: the page listener writes it, and both arrow
 * buttons change it and then move the pager. The next button's label sets its mode. While it reads
 * 下一题, a tap moves forward one page. Once the last page is selected it reads 交卷, and a tap opens
 * LXReportActivity instead. The collect star only flips local state and its icon.
 */
package com.gavin.fazhi.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.homePage.AnswerCardActivity;
import com.gavin.fazhi.activity.homePage.LXReportActivity;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.base.BaseFragment;
import com.gavin.fazhi.fragment.homePage.QuestionListFragment;
import com.gavin.fazhi.utils.ToastUtils;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部做题详情
 */
public class AllZuoTiDetailActivity extends BaseActivity {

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
     * Backs the pager. The adapter holds this same list, so its size is the page count, and its
     * last index decides when the next button switches to 交卷.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Page cursor kept in step with the pager by onPageSelected. The arrow buttons change it first
     * and then move the pager to it.
     */
    private int currentIndex = 0;
    /**
     * Local toggle for the title-bar star; nothing in this class saves it or sends it anywhere.
     */
    private boolean isCollect = false;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.activity_zjlx_detail;
    }

    @Override
    protected void initView() {
        mCommonTitleBar.setRightView(getRightView());
        mCommonTitleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });

        mFragmentList.add(new QuestionListFragment());
        mFragmentList.add(new QuestionListFragment());
        mFragmentList.add(new QuestionListFragment());
        mFragmentList.add(new QuestionListFragment());
        mFragmentList.add(new QuestionListFragment());
        mFragmentList.add(new QuestionListFragment());

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        // A limit equal to the page count (6) keeps every page attached once created, so paging
        // back does not rebuild a fragment. Because of the adapter's resume-only-current
        // behaviour, only the selected page is resumed.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.setCurrentItem(currentIndex);

        // This listener is added after setCurrentItem(0), so no selection event fires for the
        // first page. The next button keeps its layout label until the user changes page.
        mViewPager.addOnPageChangeListener(new ViewPager. OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // With six pages, selecting index 5 turns the next button into 交卷 with its icon;
                // any other index restores 下一题 and its icon.
                if (currentIndex == mFragmentList.size() - 1) {
                    mTvNextQuestion.setText("交卷");
                    Drawable top = getResources().getDrawable(R.mipmap.jiaojuan, null);
                    mTvNextQuestion.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                } else {
                    mTvNextQuestion.setText("下一题");
                    Drawable top = getResources().getDrawable(R.mipmap.xiayiti, null);
                    mTvNextQuestion.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTvNextQuestion.setOnClickListener(v -> {
            // Tests the visible label rather than currentIndex, so the branch follows whatever
            // onPageSelected last wrote.
            if ("下一题".equals(mTvNextQuestion.getText().toString())) {
                currentIndex ++;
                mViewPager.setCurrentItem(currentIndex);
            } else {
                YeWuBaseUtil.getInstance().startActivity(mContext, LXReportActivity.class);
            }
        });

        mTvLastQuestion.setOnClickListener(v -> {
            // Stops at index 0: on page 0 a tap only shows a toast, so currentIndex never goes
            // negative.
            if (currentIndex > 0) {
                currentIndex --;
                mViewPager.setCurrentItem(currentIndex);
            } else {
                ToastUtils.showToast(mContext, "当前已是第一题");
            }
        });

        mTvAnswerCard.setOnClickListener(v -> {
            // The card reads its bundle unchecked; an empty one shows an empty card.
            YeWuBaseUtil.getInstance().startActivity(mContext, AnswerCardActivity.class, new Bundle());
        });
    }

    /**
     * Inflates the collect star for the title bar. The click listener sits on the whole inflated
     * view, so a tap anywhere in it toggles isCollect and swaps the icon between the two mipmaps.
     */
    private View getRightView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.title_bar_collect, null);
        ImageView ivCollect = view.findViewById(R.id.iv_collect);

        view.setOnClickListener(v -> {
            if (isCollect) {
                ivCollect.setImageResource(R.mipmap.img_collect);
                isCollect = false;
            } else {
                isCollect = true;
                ivCollect.setImageResource(R.mipmap.img_collected);
            }
        });

        return view;
    }

    @Override
    protected void initData() {

    }

    /**
     * Serves pages straight from the given list. FragmentPagerAdapter calls getItem only when the
     * manager holds no fragment for that position yet, so each list entry is the instance first
     * shown for its index.
     */
    public static class FragmentAdapter extends FragmentPagerAdapter {
        List<BaseFragment> fragmentList;

        public FragmentAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragmentList) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, off-screen pages stop at STARTED and
            // only the current page moves to RESUMED.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragmentList = fragmentList;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
