/*
 * Shows the introduction for one past exam paper and lets the user start it. initData sends the id
 * from the incoming bundle to the server, parses the first element of the response's data array
 * into item and fills the text views. The start button passes item on to MoniDetailActivity as
 * JSON with its id and an exam mode flag. Besides the title bar, one exact string posted on the
 * event bus also closes the screen.
 */
package com.gavin.fazhi.activity.homePage;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.bean.LinianzhentijieshaoBean;
import com.gavin.fazhi.interfaceCallBack.BindEventBus;
import com.gavin.fazhi.okGoUtil.GsonUtils;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.google.gson.Gson;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@BindEventBus
public class ZhenTiDetailActivity extends BaseActivity {

    /**
     * Null until the introduction request succeeds; the start button checks it before use.
     */
    private LinianzhentijieshaoBean item;
    @BindView(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_kemu)
    TextView tvKemu;
    @BindView(R.id.tv_zongshu)
    TextView tvZongshu;
    @BindView(R.id.tv_shijian)
    TextView tvShijian;
    @BindView(R.id.tv_jieshao)
    TextView tvJieshao;

    @Override
    protected void getLayoutId() {
        mLayoutId=R.layout.ac_zhen_ti;
    }

    /**
     * Runs on the main thread, so finish() is called there; any other string posted on the bus is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String stateMsg){
        if ("关闭真题和试卷详情".equals(stateMsg)){
            finish();
        }
    }

    @Override
    protected void initView() {
        mCommonTitleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });

        // The red color resource is passed to the background builder as a hex string.
        tvStart.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, Integer.toHexString(getResources().getColor(R.color.red)), 24));
        tvStart.setOnClickListener(v -> {
            // Taps before the request has returned, or after it failed, do nothing because item is
            // still null.
            if (item == null) {
                return;
            }
            Bundle bundle1 = new Bundle();
            bundle1.putString("id", item.id);
            bundle1.putString("zhentiDetailData", new Gson().toJson(item));
            bundle1.putString("whereType", "exam"); // exam：开始考试
            YeWuBaseUtil.getInstance().startActivity(mContext, MoniDetailActivity.class, bundle1);
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = YeWuBaseUtil.getInstance().getBundle(mContext);
        NetRequest.getInstance().getHistoryIntroduce(mContext, bundle.getString("id"), new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                JSONObject jsobj=new JSONObject(data);
                // Only the first element of the data array is used; an empty array throws here and
                // leaves item null.
                item = GsonUtils.fromJson(jsobj.getJSONArray("data").getJSONObject(0).toString(), LinianzhentijieshaoBean.class);

                tvTitle.setText(item.shqName);
                tvKemu.setText("考试科目："+item.shqSubject);
                tvZongshu.setText("考题总数："+item.counts);
                tvShijian.setText("考试时间："+item.shqDuration+"分钟");
                tvJieshao.setText("题型介绍："+item.shqIntroduce);
            }

            @Override
            public void error(String code, String error) {

            }
        });
    }
}
