/*
 * Shows the answer-record screen (做题记录) as two tabs, 练习 and 真题, each a list fragment in a view
 * pager. The practice tab's fragment receives the title string from the starting bundle, or an
 * empty string if there is none. The title bar's right button asks for confirmation, then sends a
 * request to delete the user's records. On success it posts an EventBus message so subscribers can
 * refresh their counts.
 */
package com.gavin.fazhi.activity.kgt;

import android.os.Bundle;
import android.text.TextUtils;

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
import com.gavin.fazhi.fragment.kgt.RecordLxListFragment;
import com.gavin.fazhi.fragment.kgt.RecordZhentiListFragment;
import com.gavin.fazhi.interfaceCallBack.CurrencyDialogCallBack;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.ToastUtils;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:做题记录
 */
public class RecordActivity extends BaseActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * The order must match mTitles: index 0 is the practice list and index 1 the past-exam list.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"练习", "真题"};

    @Override
    protected void getLayoutId() {
        // This layout must hold views with the ids common_title_bar, tab_layout and view_pager, or
        // binding fails.
        mLayoutId = R.layout.ac_record;
    }

    @Override
    protected void initView() {
        commonTitleBar.getCenterTextView().setText("做题记录");
        commonTitleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            } else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                // The right button asks for confirmation, then deletes all answer records.
                //删除所有的做题记录
                YeWuBaseUtil.getInstance().showNormalDialog(mContext, "确认删除", "确认要删除所有做题记录", "取消", "确定", new CurrencyDialogCallBack() {
                    @Override
                    public void confirm() {
                        // Runs only after the user taps 确定; 取消 reaches close(), which does
                        // nothing.
                        NetRequest.getInstance().delUserQuesLog(mContext, new OkGoCallback() {
                            @Override
                            public void success(String data) throws Exception {
                                ToastUtils.showToast(mContext, "删除成功");
                                // Subscribers receive this exact string, so any check for it must
                                // use the same text.
                                EventBus.getDefault().post("更新收藏或记录的数量");
                            }

                            @Override
                            public void error(String code, String errorMessage) {
                                // A failure only shows the server's message; no event is posted.
                                ToastUtils.showToast(mContext, errorMessage);
                            }
                        });
                    }

                    @Override
                    public void close() {
                    }
                });
            }
        });

        // The returned bundle may be null, and the next line checks for that.
        Bundle bundle = YeWuBaseUtil.getInstance().getBundle(mContext);
        // A null bundle, a missing title and an empty title all fall back to an empty string for
        // the practice list.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("title"))) {
            mFragments.add(RecordLxListFragment.newInstance(bundle.getString("title")));
        } else {
            mFragments.add(RecordLxListFragment.newInstance(""));
        }
        mFragments.add(new RecordZhentiListFragment());

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        tabLayout.setViewPager(viewPager, mTitles);
    }

    @Override
    protected void initData() {

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            // Only the current page's fragment is resumed; the other stays at STARTED.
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
            // Returns the prebuilt fragment; the adapter asks for it only when the FragmentManager
            // has no fragment for this position yet.
            return mFragments.get(position);
        }
    }
}
