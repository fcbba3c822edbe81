package com.gavin.fazhi.activity.personCenter;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Agreement screen. Bundle "type" = "user" (sent by RegisterActivity) shows the user agreement;
 * the privacy policy opens in WebActivity instead.
 */
public class XieYiActivity extends BaseActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.ac_xie_yi;
    }

    @Override
    protected void initView() {
        mCommonTitleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = YeWuBaseUtil.getInstance().getBundle(mContext);
        // Without a bundle the user agreement is shown, the only agreement this screen holds.
        String type = bundle == null ? "user" : bundle.getString("type", "user");
        if ("user".equals(type)) {
            mCommonTitleBar.getCenterTextView().setText("用户协议");
            tvContent.setText(R.string.user_agreement);
        }
    }
}
