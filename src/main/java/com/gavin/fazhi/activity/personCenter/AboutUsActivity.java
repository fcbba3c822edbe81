/*
 * Shows a fixed about screen whose title bar's left button closes it, with a name line and a text
 * taken from string resources.
 */
package com.gavin.fazhi.activity.personCenter;

import android.widget.TextView;

import butterknife.BindView;

import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.utils.MyTools;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 关于法考: the app's name, its version and a short text about it.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.ac_about_us;
    }

    @Override
    protected void initView() {
        // Only the left button reacts; every other title bar action is ignored.
        mCommonTitleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Joins the app name, " V" and the installed version name, so a version name 1.2.0 shows
        // as "<app name> V1.2.0".
        mTvName.setText(getString(R.string.app_name) + " V" + MyTools.getVersionName(mContext));
        mTvContent.setText(R.string.about_us);
    }
}
