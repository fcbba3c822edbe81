package com.gavin.fazhi.activity.personCenter;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.bean.UserInfoBean;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.ToastUtils;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称. The new name is sent as setUserInfo("modifyName", name); once the server accepts it,
 * the cached user gets the name and "修改昵称" is posted, so the profile and the personal center
 * show it.
 */
public class ModifyNameActivity extends BaseActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.ac_modify_name;
    }

    @Override
    protected void initView() {
        mCommonTitleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        mTvSubmit.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#E60012", 24));
        mTvSubmit.setOnClickListener(v -> {
            String name = mEtName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast(mContext, "请输入昵称");
                return;
            }
            // A second tap while the request is on its way is ignored.
            if (YeWuBaseUtil.getInstance().isFastDoubleClick(mContext)) {
                return;
            }
            modifyName(name);
        });
    }

    @Override
    protected void initData() {
        // The field starts with the current name, the cursor at its end.
        String name = YeWuBaseUtil.getInstance().getUserInfo().suName;
        if (!TextUtils.isEmpty(name)) {
            mEtName.setText(name);
            mEtName.setSelection(mEtName.getText().length());
        }
    }

    private void modifyName(String name) {
        NetRequest.getInstance().setUserInfo(mContext, "modifyName", name, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                UserInfoBean userInfo = YeWuBaseUtil.getInstance().getUserInfo();
                userInfo.suName = name;
                YeWuBaseUtil.getInstance().setUserInfo(userInfo);
                EventBus.getDefault().post("修改昵称");
                ToastUtils.showToast(mContext, "修改成功");
                finish();
            }

            @Override
            public void error(String code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }
        });
    }
}
