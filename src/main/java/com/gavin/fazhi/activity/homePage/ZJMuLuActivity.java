/*
 * Hosts one chapter-study fragment in a frame layout under a title bar whose left button closes
 * the screen. initView creates the fragment only if none exists yet, keeping the same instance on
 * a repeat call, and swaps it into the frame; initData does nothing. onDestroy also calls the
 * fragment's own onDestroy after the activity's.
 */
package com.gavin.fazhi.activity.homePage;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.fragment.homePage.ZhangJieStudyFragment;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ZJMuLuActivity extends BaseActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;

    private ZhangJieStudyFragment singleFragment;


    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.activity_zj_mulu;
    }

    @Override
    protected void initView() {
        mCommonTitleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });

        if (singleFragment == null) {
            singleFragment = new ZhangJieStudyFragment();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, singleFragment);
        // commitNow applies the replace before returning, so the fragment is already attached when
        // initView ends.
        transaction.commitNow();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != singleFragment) {
            singleFragment.onDestroy();
        }
    }
}
