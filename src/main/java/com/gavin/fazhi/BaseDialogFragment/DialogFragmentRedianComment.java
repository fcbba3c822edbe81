/*
 * Shows a comment box anchored to the bottom of the screen and posts its text for the item whose
 * id was passed to newInstance. initView styles the input and the submit button and keeps the
 * button color and the character counter in step with the text through a TextWatcher. On submit it
 * rejects blank input, then sends the text and the "id" argument through NetRequest.setComment. On
 * success it shows a toast, cancels the dialog and calls the listener with an empty string; on
 * error it shows the returned message. onCreate picks a frameless style, and onStart stretches the
 * window to full width at the bottom.
 */
package com.gavin.fazhi.BaseDialogFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.gavin.fazhi.R;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.ToastUtils;
import com.gavin.fazhi.utils.YeWuBaseUtil;

import java.util.Objects;

/**
 * 功能   :热点评论dialogFragmnet
 */
public class DialogFragmentRedianComment extends BaseDialogFragment {


    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Read in the success callback with no null check, so it has to be set before a post can
     * succeed.
     */
    private CommentDialogSendListener mDialogListener;

    //定义接口
    public interface CommentDialogSendListener {
        /**
         * Called with an empty string after a successful post, so the argument carries no content
         * and only signals the caller.
         */
        public void sendComment(String content);
    }


    /**
     * 设置接口回调
     */
    public void setDialogListener(CommentDialogSendListener listener) {
        this.mDialogListener = listener;
    }

    @Override
    protected void getLayoutId() {
        // Assigns the layout id to the inherited mLayoutId field instead of returning it.
        mLayoutId = R.layout.df_redian_comment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {


        mEtContent.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#f7f7f7", 6));
        mTvSubmit.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "D1E9FF", 10));

        //输入框输入监听
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and uses the raw length, so spaces count. For example,
                // typing "ab" turns the submit text blue and sets the counter to 2, and deleting
                // both characters turns it white again.
                changeBtnColor(s.length() > 0);
                mTvNum.setText(s.length() + "");
            }
        });

        // Trimming in the emptiness check means text made only of spaces is refused, but the
        // untrimmed text is what gets sent.
        mTvSubmit.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                ToastUtils.showToast(mContext, "请输入内容");
                return;
            }
            //评论接口
            NetRequest.getInstance().setComment(mContext, Objects.requireNonNull(getArguments()).getString("id"), mEtContent.getText().toString(), new OkGoCallback() {
                @Override
                public void success(String result) throws Exception {
                    ToastUtils.showToast(mContext, "发表成功");
                    //通知外部页面刷新
                    Objects.requireNonNull(getDialog()).cancel();
                    // The dialog is cancelled before the listener runs, so the caller's refresh
                    // happens once the dialog is already closing.
                    mDialogListener.sendComment("");
                }

                @Override
                public void error(String code, String msg) {
                    ToastUtils.showToast(mContext, msg);
                }
            });
        });

    }

    /**
     * 输入框有内容时文字变为蓝色，没有内容时为白色
     */
    private void changeBtnColor(boolean touchable) {
        if (touchable) {
            mTvSubmit.setTextColor(Color.parseColor("#188CFB"));
        } else {
            mTvSubmit.setTextColor(Color.parseColor("#ffffff"));
        }
    }


    //静态方法，便于就收值
    public static DialogFragmentRedianComment newInstance(String id) {
        // The id travels in the arguments Bundle, which the submit handler reads with
        // requireNonNull. A dialog built without this factory would throw on submit.
        DialogFragmentRedianComment fragment = new DialogFragmentRedianComment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle_2); //dialog面板的样式
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart because the dialog and its window exist by then;
        // the null check skips styling when there is no window.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);// 设置dialog显示于底部
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);// 设置占满宽 和 高度自定义
            window.setBackgroundDrawableResource(android.R.color.transparent);     // 设置背景（包含透明度）
        }
    }
}
