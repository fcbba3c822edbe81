/*
 * Shows HomePageFragment alone inside R.id.frame_layout of its own layout. initView creates the
 * fragment only if none is held, then replaces the container's content with commitNow. The
 * fragment is therefore attached before initView returns. initData does nothing.
 */
package com.gavin.fazhi.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.fragment.homePage.HomePageFragment;

public class TestScroll extends BaseActivity {
    private HomePageFragment singleFragment;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.activity_test_scroll;
    }

    @Override
    protected void initView() {
        if (singleFragment == null) {
            singleFragment = new HomePageFragment();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_layout, singleFragment);
        transaction.commitNow();

    }

    @Override
    protected void initData() {

    }
}
