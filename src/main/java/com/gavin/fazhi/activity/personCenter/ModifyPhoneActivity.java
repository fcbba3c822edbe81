/*
 * Lets the user change the account phone number after confirming it with a code requested through
 * getPhoneCode. initView wires the title bar, colours the submit button by whether the phone field
 * has text, and sets up the get-code button through setCodeStyle. A get-code tap starts a
 * 60-second countdown and sends the request, and getCodeFlag blocks further requests until the
 * countdown reaches zero or the request fails. Submitting checks for an 11-character number and a
 * non-empty code before userApiLogin sends both. On success it stores the new number in the cached
 * user info and posts an EventBus string.
 */
package com.gavin.fazhi.activity.personCenter;

import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.animation.LinearInterpolator;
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

public class ModifyPhoneActivity extends BaseActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    /**
     * True while a new code may be requested. It is cleared when a countdown starts, and set again
     * when the countdown hits zero or the request reports an error.
     */
    boolean getCodeFlag = true;
    /**
     * The running 60 s countdown of the get-code button, if any; cancelled when the screen goes.
     */
    private ValueAnimator animator;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.ac_modify_phone;
    }

    @Override
    protected void initView() {
        mCommonTitleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        // The submit button starts in its second colour and then follows only the phone field; the
        // code field has no watcher.
        changeColor(false);
        setCodeStyle();
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeColor(s.length() > 0);
            }
        });
        mTvRegister.setOnClickListener(view -> {
            String phone = mEtPhone.getText().toString();
            // Only the length is checked, so any 11 characters pass here, while a 10-character
            // number is rejected.
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                ToastUtils.showToast(mContext, "请输入正确的手机号");
            } else if (TextUtils.isEmpty(mEtCode.getText().toString())) {
                ToastUtils.showToast(mContext, "请输入验证码");
            } else {
                userApiLogin();
            }
        });

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further update callbacks from writing to mTvGetCode. animator is null when no code
        // was ever requested.
        if (animator != null) {
            animator.cancel();
        }
    }

    private void userApiLogin() {
        NetRequest.getInstance().setPhoneNum(mContext, mEtPhone.getText().toString(), mEtCode.getText().toString(), new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                // Updates the cached user object and stores it back through setUserInfo before
                // notifying subscribers.
                UserInfoBean UserInfo =  YeWuBaseUtil.getInstance().getUserInfo();
                UserInfo.suPhone = mEtPhone.getText().toString();
                YeWuBaseUtil.getInstance().setUserInfo(UserInfo);
                EventBus.getDefault().post("修改手机号");
                finish();
                ToastUtils.showToast(mContext, "修改成功");
            }

            @Override
            public void error(String code, String message) {
                ToastUtils.showToast(mContext, message);
            }
        });
    }


    private void changeColor(boolean isChange) {
        if (isChange) {
            mTvRegister.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#E60012", 24));
        } else {
            mTvRegister.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#EEE2E3", 24));
        }
    }

    /**
     * Styles the get-code button once and installs its handler. Each accepted tap replaces
     * animator with a fresh one.
     */
    private void setCodeStyle() {
        mTvGetCode.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#E60012", 15));
        mTvGetCode.setOnClickListener(view -> {
            String phone = mEtPhone.getText().toString();
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                ToastUtils.showToast(mContext, "请输入正确的手机号");
            } else {
                if (getCodeFlag) {
                    // Counts 60 down to 0 linearly over 60000 ms, so the value drops by one about
                    // every second. For example, 30 s in, the label shows 30 with the suffix.
                    animator = ValueAnimator.ofInt(60, 0);
                    animator.setDuration(60000);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.addUpdateListener(animation -> {
                        int value = (int) animation.getAnimatedValue();
                        mTvGetCode.setText(value+"s后重新发送");
                        // The last update delivers 0, which replaces the countdown label and
                        // allows requests again. The error path resets the label and flag itself
                        // rather than relying on this branch.
                        if (value == 0){
                            mTvGetCode.setText("重新发送");
                            getCodeFlag = true;
                        }
                    });
                    // 开始动画
                    animator.start();
                    // Cleared right after start and before the request, so a second tap during the
                    // network call gets the wait toast.
                    getCodeFlag = false;
                    // Success needs no action here, because the running countdown decides when the
                    // next request is allowed.
                    NetRequest.getInstance().getPhoneCode(mContext, phone, new OkGoCallback() {
                        @Override
                        public void success(String response) throws Exception {

                        }

                        @Override
                        public void error(String code, String message) {
                            ToastUtils.showToast(mContext, message);
                            // On failure the countdown stops and the button is usable again at once.
                            animator.cancel();
                            mTvGetCode.setText("重新发送");
                            getCodeFlag = true;
                        }
                    });
                }else {
                    // Shown for taps made while a countdown is running or a request is pending.
                    ToastUtils.showToast(mContext, "稍后重试");
                }
            }
        });
    }
}
