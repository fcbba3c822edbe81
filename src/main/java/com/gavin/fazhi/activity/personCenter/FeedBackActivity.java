/*
 * Feedback screen whose text box counts its characters as the user types. Submit trims the text,
 * refuses empty input and drops fast repeat taps. It then posts the text through NetRequest and
 * closes the screen only once the server accepts it.
 */
package com.gavin.fazhi.activity.personCenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.ToastUtils;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 意见反馈: the user writes a text and sends it with setFeedback("其他", text, ""); the screen
 * closes once the server has it.
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.ac_feed_back;
    }

    @Override
    protected void initView() {
        mCommonTitleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        // Both backgrounds are built in code: a light grey box with corner radius 6, and a red
        // submit button with radius 24.
        mEtContent.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#F7F7F7", 6));
        mTvSubmit.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#E60012", 24));
        // The counter shows how many of the allowed 200 characters are used.
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text, spaces included, so "ab " shows 3/200 even though
                // submission trims it; the counter only reports the length.
                mTvNum.setText(s.length() + "/200");
            }
        });
        mTvSubmit.setOnClickListener(v -> {
            // Trimming makes text of nothing but spaces count as empty, which is refused with a
            // toast.
            String content = mEtContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(mContext, "请输入反馈内容");
                return;
            }
            // A second tap while the request is on its way is ignored.
            if (YeWuBaseUtil.getInstance().isFastDoubleClick(mContext)) {
                return;
            }
            // The type is fixed to "其他" and the extra field goes out empty; NetRequest adds
            // apiToken and uid itself.
            NetRequest.getInstance().setFeedback(mContext, "其他", content, "", new OkGoCallback() {
                @Override
                public void success(String response) throws Exception {
                    ToastUtils.showToast(mContext, "提交成功，感谢您的反馈");
                    // Closing happens only on code "200"; on error the screen stays open with the
                    // text kept, so the user can send again.
                    finish();
                }

                @Override
                public void error(String code, String msg) {
                    // msg is the server's own message, or the network error text when no usable
                    // answer came.
                    ToastUtils.showToast(mContext, msg);
                }
            });
        });
    }

    @Override
    protected void initData() {

    }
}
