/*
 * Runs one screen in three modes chosen by the whereType string in the launch bundle: phone plus
 * SMS code (the default "register"), phone plus password ("password"), and password reset by
 * phone, code and new password ("forgetPassword"). initView reads the mode, initPage shows or
 * hides rows and wires the buttons for that mode, and the register button checks input for the
 * current mode before userApiLogin sends the matching NetRequest call. Both logins go through
 * loginSuccess, which stores the returned user and opens MainActivity. Switching mode starts a new
 * RegisterActivity with a different whereType rather than changing this one.
 */
package com.gavin.fazhi.activity.login;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gavin.fazhi.IndexActivity;
import com.gavin.fazhi.MainActivity;
import com.gavin.fazhi.R;
import com.gavin.fazhi.WebActivity;
import com.gavin.fazhi.activity.personCenter.XieYiActivity;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.bean.UserInfoBean;
import com.gavin.fazhi.okGoUtil.GsonUtils;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.MagicTextViewUtil;
import com.gavin.fazhi.utils.MyTools;
import com.gavin.fazhi.utils.ToastUtils;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_xieyi)
    TextView mTvXieyi;
    @BindView(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.rl_code)
    RelativeLayout mRlCode;
    @BindView(R.id.tv_select_login_type)
    TextView mTvSelectLoginType;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_login_type)
    RelativeLayout mRlLoginType;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_password_visible)
    ImageView mIvPasswordVisible;
    @BindView(R.id.rl_password)
    RelativeLayout mRlPassword;


    /**
     * Gate for the get-code button: true while a new code may be requested. It turns false when a
     * countdown starts and back to true when the countdown reaches 0 or the code request fails.
     */
    boolean getCodeFlag = true;
    /**
     * Any value other than "password" or "forgetPassword" falls into the phone-and-code branch of
     * initPage, userApiLogin and the register click handler alike.
     */
    private String whereType = "register";//默认注册
    /**
     * The running 60 s countdown of the get-code button, if any; cancelled when the screen goes.
     */
    private ValueAnimator va;



    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.ac_register;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that is still running, so its update listener no longer writes to
        // mTvGetCode once the screen is gone.
        if (va != null) {
            va.cancel();
        }
    }

    /**
     * The mode must be read before initPage, which configures the views from it. The register
     * button starts with the inactive background until text is typed into the phone field.
     */
    @Override
    protected void initView() {
        // When no launch bundle is available, or it lacks the key, the mode stays "register".
        if (YeWuBaseUtil.getInstance().getBundle(mContext) != null) {
            this.whereType = YeWuBaseUtil.getInstance().getBundle(mContext).getString("whereType", "register");
        }
        initPage();
        changeColor(false);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the background follows the phone text; the button stays clickable and the
                // click handler does the real checks.
                if (s.length() > 0) {
                    changeColor(true);
                } else {
                    changeColor(false);
                }

            }
        });
        mCommonTitleBar.setListener((v, action, extra) -> {
            // Only the title bar's left button closes the screen; other actions are ignored.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        // Builds the agreement line; the two red bracketed titles are clickable and open
        // XieYiActivity with type "user" and WebActivity with type "yinsi" respectively.
        MagicTextViewUtil.getInstance(mTvXieyi)
                .append("登录进入即代表已同意")
                .append("《用户协议》", Color.parseColor("#E60012"), view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "user");
                    YeWuBaseUtil.getInstance().startActivity(mContext, XieYiActivity.class, bundle);
                })
                .append("及")
                .append("《隐私协议》", Color.parseColor("#E60012"), view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "yinsi");
                    YeWuBaseUtil.getInstance().startActivity(mContext, WebActivity.class, bundle);
                })
                .show();

        mTvRegister.setOnClickListener(v -> {
            // Returns early when YeWuBaseUtil reports a fast repeated click, so one tap sends one
            // request.
            if (YeWuBaseUtil.getInstance().isFastDoubleClick(mContext)) {
                return;
            }
            String phone = mEtPhone.getText().toString();
            // A phone number is accepted when it is non-empty and exactly 11 characters long; for
            // example a 10-character entry gets the phone-number toast.
            if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                // Password mode needs only a password of 6 to 16 characters inclusive: 5
                // characters give the "at least 6" toast, 17 give the "at most 16" toast. The code
                // row is hidden in this mode and not checked.
                if ("password".equals(whereType)) {
                    String password = mEtPassword.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.showToast(mContext, "请输入密码");
                        return;
                    }else if(password.length()<6){
                        ToastUtils.showToast(mContext, "请输入不少于6位的密码");
                        return;
                    }else if(password.length()>16){
                        ToastUtils.showToast(mContext, "请输入不超过16位的密码");
                        return;
                    }
                }else if("forgetPassword".equals(whereType)){
                    String code = mEtCode.getText().toString();
                    String password = mEtPassword.getText().toString();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showToast(mContext, "请输入验证码");
                        return;
                    }
                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.showToast(mContext, "请输入密码");
                        return;
                    }
                    if(password.length()<6){
                        ToastUtils.showToast(mContext, "请输入不少于6位的密码");
                        return;
                    }
                    if(password.length()>16){
                        ToastUtils.showToast(mContext, "请输入不超过16位的密码");
                        return;
                    }
                }else {
                    // Phone-and-code mode only requires a non-empty code; its password row is
                    // hidden.
                    if (TextUtils.isEmpty(mEtCode.getText().toString())) {
                        ToastUtils.showToast(mContext, "请输入验证码");
                        return;
                    }
                }
                userApiLogin();

            } else {
                ToastUtils.showToast(mContext, "请输入正确的手机号");
            }
        });

    }

    /**
     * Picks the request matching whereType and reads the fields' current text at call time: phone
     * and password for userLogin, phone, code and new password for getPassword, phone and code for
     * phoneCodeLogin. Server errors are shown as their message in a toast.
     */
    private void userApiLogin() {
        if("password".equals(whereType)){
            NetRequest.getInstance().userLogin(mContext, mEtPhone.getText().toString(), mEtPassword.getText().toString(), new OkGoCallback() {
                @Override
                public void success(String s) throws Exception {
                    loginSuccess(s);
                }

                @Override
                public void error(String code, String message) {
                    ToastUtils.showToast(mContext, message);
                }
            });
        }else if("forgetPassword".equals(whereType)){
            NetRequest.getInstance().getPassword(mContext, mEtPhone.getText().toString(), mEtCode.getText().toString(),mEtPassword.getText().toString(), new OkGoCallback() {
                @Override
                public void success(String s) throws Exception {
                    // After a successful reset the user is sent to password login to sign in with
                    // the new password, and this screen finishes.
                    Bundle bundle = new Bundle();
                    bundle.putString("whereType", "password");
                    YeWuBaseUtil.getInstance().startActivity(mContext, RegisterActivity.class, bundle);
                    ToastUtils.showToast(mContext, "修改成功");
                    finish();
                }

                @Override
                public void error(String code, String message) {
                    ToastUtils.showToast(mContext, message);
                }
            });
        }else {
            NetRequest.getInstance().phoneCodeLogin(mContext, mEtPhone.getText().toString(), mEtCode.getText().toString(), new OkGoCallback() {
                @Override
                public void success(String s) throws Exception {
                    loginSuccess(s);

                }

                @Override
                public void error(String code, String message) {
                    ToastUtils.showToast(mContext, message);
                }
            });
        }

    }

    /**
     * Expects a JSON body whose "data" field is an array and takes its first element as the user
     * record; a body without that shape makes the JSONObject calls throw before the user is
     * stored.
     */
    private void loginSuccess(String s) throws Exception {
        JSONObject object = new JSONObject(s);
        UserInfoBean userInfoBean = GsonUtils.fromJson(object
                .getJSONArray("data").getJSONObject(0).toString(), UserInfoBean.class);
        YeWuBaseUtil.getInstance().setUserInfo(userInfoBean);
        // finish() only schedules the close, so starting MainActivity after it still works and
        // this screen is not left behind it.
        finish();
        YeWuBaseUtil.getInstance().startActivity(mContext, MainActivity.class);
    }

    /**
     * Fetches a fresh API token asynchronously while the views below are configured at once. On
     * success the token is saved under "apiToken" in shared preferences, and if the stored user
     * info already has a non-empty id the screen jumps to IndexActivity and closes; a token error
     * is ignored.
     */
    private void initPage() {
        NetRequest.getInstance().AccessTokenNew(mContext, new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                String token = object.getString("data");
                MyTools.putSharePre(mContext, "apiToken", token);
                if (!TextUtils.isEmpty(YeWuBaseUtil.getInstance().getUserInfo().id)) {
                    YeWuBaseUtil.getInstance().startActivity(mContext, IndexActivity.class);
                    finish();
                }
            }

            @Override
            public void error(String code, String message) {
            }
        });
        // Password mode hides the code row, shows the forget-password link and offers a switch to
        // code login; setCodeStyle is not called, so the get-code button gets no click handler
        // here.
        if ("password".equals(whereType)) {
            mRlLoginType.setVisibility(View.VISIBLE);
            mTvSelectLoginType.setText("验证码登录");
            mTvForgetPassword.setVisibility(View.VISIBLE);
            mRlCode.setVisibility(View.GONE);
            tv_title.setText("账号密码登录");
            // Mode switches open a new RegisterActivity with the other whereType; this instance is
            // not finished here.
            mTvSelectLoginType.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("whereType", "register");
                YeWuBaseUtil.getInstance().startActivity(mContext, RegisterActivity.class, bundle);

            });
            mTvForgetPassword.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("whereType", "forgetPassword");
                YeWuBaseUtil.getInstance().startActivity(mContext, RegisterActivity.class, bundle);
            });
            mIvPasswordVisible.setOnClickListener(v -> {
                if(!isshowpwd){
                    isshowpwd=true;
                    mIvPasswordVisible.setImageResource(R.mipmap.password_visible);
                    //显示密码
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                }else{
                    isshowpwd=false;
                    mIvPasswordVisible.setImageResource(R.mipmap.password_gone);
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
                // Moves the cursor to the end of the text, since changing the transformation
                // method can reset it; skipped when the field is empty.
                if(TextUtils.isEmpty(mEtPassword.getText().toString())){
                    return;
                }
                mEtPassword.setSelection(mEtPassword.getText().toString().length());
            });
        }else if("forgetPassword".equals(whereType)){
            tv_title.setText("忘记密码");
            mEtPassword.setHint("请输入新密码");
            mRlLoginType.setVisibility(View.GONE);
            mIvPasswordVisible.setOnClickListener(v -> {
                if(!isshowpwd){
                    isshowpwd=true;
                    mIvPasswordVisible.setImageResource(R.mipmap.password_visible);
                    //显示密码
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                }else{
                    isshowpwd=false;
                    mIvPasswordVisible.setImageResource(R.mipmap.password_gone);
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
                if(TextUtils.isEmpty(mEtPassword.getText().toString())){
                    return;
                }
                mEtPassword.setSelection(mEtPassword.getText().toString().length());
            });
            setCodeStyle();
        } else {
            tv_title.setText("手机号登录/注册");
            mRlLoginType.setVisibility(View.VISIBLE);
            mTvSelectLoginType.setText("密码登录");
            mTvForgetPassword.setVisibility(View.GONE);
            mRlPassword.setVisibility(View.GONE);
            mTvRegister.setText("注册/登录");
            mTvSelectLoginType.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("whereType", "password");
                YeWuBaseUtil.getInstance().startActivity(mContext, RegisterActivity.class, bundle);
            });
            setCodeStyle();
        }


    }

    /**
     * Whether the password is shown as plain text; starts false, so the first tap on the eye icon
     * reveals it.
     */
    private boolean isshowpwd =false;

    /**
     * With an 11-character phone and getCodeFlag true, a tap starts the countdown, closes the gate
     * and requests an SMS code; while the gate is closed, taps only show a retry-later toast.
     */
    private void setCodeStyle() {
        mTvGetCode.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#E60012", 15));
        mTvGetCode.setOnClickListener(v -> {
            String phone = mEtPhone.getText().toString();
            if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                if (getCodeFlag) {
                    // Counts 60 down to 0 linearly over 60000 ms, so the integer drops by about
                    // one per second; the listener can fire several times per value, which only
                    // rewrites the same text. At 0 the label becomes the resend text and the gate
                    // reopens.
                    va = ValueAnimator.ofInt(60, 0);
                    va.setDuration(60000);
                    va.setInterpolator(new LinearInterpolator());
                    va.addUpdateListener(valueAnimator -> {
                        int textValue = (int) valueAnimator.getAnimatedValue();
                        mTvGetCode.setText(textValue + "s后重新发送");
                        if (textValue == 0) {
                            mTvGetCode.setText("重新发送");
                            getCodeFlag = true;
                        }
                    });
                    va.start();
                    // The gate closes right after start and before the request, so a second tap
                    // while the request is pending is already refused.
                    getCodeFlag = false;
                    NetRequest.getInstance().getPhoneCode(mContext, phone, new OkGoCallback() {
                        @Override
                        public void success(String s) throws Exception {
                        }

                        @Override
                        public void error(String code, String message) {
                            ToastUtils.showToast(mContext, message);
                            // A failed request stops the countdown and frees the button at once.
                            va.cancel();
                            mTvGetCode.setText("重新发送");
                            getCodeFlag=true;
                        }
                    });

                } else {
                    ToastUtils.showToast(mContext, "稍后重试");
                }
            } else {
                ToastUtils.showToast(mContext, "请输入正确的手机号");
            }
        });
    }

    /**
     * Swaps the register button background between red and a pale tint, both with 24 passed to
     * setCustomStyleBg; it does not enable or disable the button.
     */
    private void changeColor(boolean clickAble) {
        if (clickAble) {
            mTvRegister.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#E60012", 24));
        } else {
            mTvRegister.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#EEE2E3", 24));
        }
    }
}
