/*
 * Lets a user either set a first password or change an existing one, depending on the
 * "isSetPassword" string read from the launch bundle. initView sets the title and shows or hides
 * the old-password row to match that mode. It then wires the confirm field to recolour the submit
 * button, and the submit button to check the fields in order. Only when every check passes does
 * userApiLogin send one of two NetRequest calls. On success the set path updates the cached user
 * info and posts an EventBus string before finishing, while the change path just finishes.
 */
package com.gavin.fazhi.activity.personCenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.ToastUtils;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ModifyPassWordActivity extends BaseActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.et_jiu_password)
    TextView et_jiu_password;
    @BindView(R.id.et_password)
    TextView et_password;
    @BindView(R.id.et_confirm_password)
    TextView et_confirm_password;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.rl_jiu)
    RelativeLayout rl_jiu;
    /**
     * Mode from the launch bundle. "set" selects the set-password path and "seted" also requires
     * the old password. Any other value, null included, still takes the change path in
     * userApiLogin.
     */
    private String isSetPassword;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.ac_modify_password;
    }

    @Override
    protected void initView() {
        mCommonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        isSetPassword = YeWuBaseUtil.getInstance().getBundle(mContext).getString("isSetPassword");
        // Objects.equals tolerates a null mode, and any value other than "set" shows the
        // old-password row.
        if (Objects.equals(isSetPassword, "set")){
            mCommonTitleBar.getCenterTextView().setText("设置密码");
            rl_jiu.setVisibility(View.GONE);
        }else {
            rl_jiu.setVisibility(View.VISIBLE);
            mCommonTitleBar.getCenterTextView().setText("修改密码");
        }
        // The submit button starts in its second colour. Afterwards only the confirm field's text
        // changes it, so typing in the other two fields leaves the colour as it is.
        changeColor(false);
        et_confirm_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit: non-empty confirm text gives the first colour, and clearing
                // the field brings back the second.
                changeColor(s.length() > 0);
            }
        });
        mTvRegister.setOnClickListener(view -> {
            // Only the "seted" mode requires the old password here; other non-"set" modes skip
            // this check.
            if (Objects.equals(isSetPassword, "seted") && TextUtils.isEmpty(et_jiu_password.getText().toString())){
                ToastUtils.showToast(mContext, "请输入旧密码");
                return;
            }
            // Despite its name, phone holds the new password. The checks stop at the first
            // failure: a 5-character entry gets the minimum-length toast and a 17-character one
            // the maximum-length toast, so only 6 to 16 characters go on.
            String phone = et_password.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(mContext, "请输入新密码");
            } else if (phone.length() < 6){
                ToastUtils.showToast(mContext, "请输入不少于6位的密码");
            } else if (phone.length() > 16){
                ToastUtils.showToast(mContext, "请输入不超过16位的密码");
            } else if (TextUtils.isEmpty(et_confirm_password.getText().toString())){
                ToastUtils.showToast(mContext, "请输入确认密码");
            } else if (!phone.equals(et_confirm_password.getText().toString())){
                ToastUtils.showToast(mContext, "两次输入不一致");
            } else {
                userApiLogin();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * "set" sends only the new password; any other mode sends the old and the new one.
     */
    private void userApiLogin() {
        if (Objects.equals(isSetPassword, "set")){
            NetRequest.getInstance().setPass(mContext, et_password.getText().toString(), new OkGoCallback() {
                @Override
                public void success(String response) throws Exception {
                    // Changes the cached user info object in place to "1" and does not write it
                    // back through setUserInfo.
                    YeWuBaseUtil.getInstance().getUserInfo().isPassword = "1";
                    EventBus.getDefault().post("设置密码");
                    finish();
                    ToastUtils.showToast(mContext, "设置成功");
                }

                @Override
                public void error(String code, String message) {
                    // On failure the screen stays open with its entries, showing only the server
                    // message.
                    ToastUtils.showToast(mContext, message);
                }
            });
        }else {
            NetRequest.getInstance().setPassWord(mContext, et_jiu_password.getText().toString() , et_password.getText().toString(), new OkGoCallback() {
                @Override
                public void success(String response) throws Exception {
                    finish();
                    ToastUtils.showToast(mContext, "修改成功");
                }

                @Override
                public void error(String code, String message) {
                    ToastUtils.showToast(mContext, message);
                }
            });
        }
    }

    /**
     * Each call builds a new background through setCustomStyleBg. The branches differ only in the
     * colour string and pass the same 24.
     */
    private void changeColor(boolean isChange) {
        if (isChange) {
            mTvRegister.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#E60012", 24));
        } else {
            mTvRegister.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#EEE2E3", 24));
        }
    }
}
