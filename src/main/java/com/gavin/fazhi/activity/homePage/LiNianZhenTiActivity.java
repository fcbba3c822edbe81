/*
 * Shows a paged list of past exam papers and opens ZhenTiDetailActivity with the chosen paper's
 * id. initData loads the current page and replaces the list, and onLoadMoreRequested advances page
 * and appends until a page comes back empty. The page counter is shared by both requests and is
 * rolled back when a load-more fails. Through the event bus it closes itself when the message
 * "关闭真题和试卷详情" is posted.
 */
package com.gavin.fazhi.activity.homePage;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gavin.fazhi.R;
import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.bean.LinianzhentiListBean;
import com.gavin.fazhi.interfaceCallBack.BindEventBus;
import com.gavin.fazhi.okGoUtil.GsonUtils;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 历年真题列表
 */
@BindEventBus
public class LiNianZhenTiActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.rc_view)
    RecyclerView mRcView;
    /**
     * The first page, kept as the adapter's initial data. Later pages are appended to the adapter
     * directly.
     */
    private List<LinianzhentiListBean> mList;
    /**
     * Index of the last page requested, starting at 1. It is only increased by load-more, or
     * decreased when a load-more fails.
     */
    private int page = 1;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.ac_li_nian_zhen_ti;
    }

    @Override
    protected void initView() {
        mCommonTitleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        mRcView.setNestedScrollingEnabled(true);
        mRcView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list scrolls
        // near its end.
        baseQuickAdapter.setOnLoadMoreListener(this, mRcView);
        baseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().NoDataView(mContext));
        mRcView.setAdapter(baseQuickAdapter);
    }

    /**
     * Runs on the main thread, so finish is called safely from any posting thread. Any other
     * message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if ("关闭真题和试卷详情".equals(message)) {
            finish();
        }
    }

    @Override
    protected void initData() {
        // Requests the current page, 1 on first open, and replaces all adapter data with the
        // "data" array.
        NetRequest.getInstance().getHistoryQuestionList(mContext, page, new OkGoCallback() {
            @Override
            public void success(String info) throws Exception {
                mList = GsonUtils.getListFromJSON(LinianzhentiListBean.class, new JSONObject(info).getJSONArray("data").toString());
                baseQuickAdapter.setNewData(mList);
            }

            @Override
            public void error(String code, String message) {
            }
        });
    }

    /**
     * 历年真题列表
     * RecyclerView中的集合的数据
     */
    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<LinianzhentiListBean, BaseViewHolder>(R.layout.item_li_nian_zhen_ti) {
        @Override
        protected void convert(BaseViewHolder helper, LinianzhentiListBean infoBean) {
            LinearLayout llLayout = helper.getView(R.id.ll_layout);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvNd = helper.getView(R.id.tv_nd);
            tvTitle.setText(infoBean.shqName);
            tvNd.setText("难度" + infoBean.shqDifficulty);
            TextView tv_type = helper.getView(R.id.tv_type);
            tv_type.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFF4F5", 12));
            tv_type.setTextColor(getResources().getColor(R.color.red));
            llLayout.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#ffffff", 6));
            // Only the paper id is passed. The detail screen loads the rest.
            helper.itemView.setOnClickListener(view -> {//历年真题详情
                Bundle bundle = new Bundle();
                bundle.putString("id", infoBean.id);
                YeWuBaseUtil.getInstance().startActivity(mContext, ZhenTiDetailActivity.class, bundle);
            });
        }
    };

    @Override
    public void onLoadMoreRequested() {
        // The counter advances before the request, so a second trigger before the reply would ask
        // for the next page again.
        page++;
        NetRequest.getInstance().getHistoryQuestionList(mContext, page, new OkGoCallback() {
            @Override
            public void success(String info) throws Exception {
                List<LinianzhentiListBean> list = GsonUtils.getListFromJSON(LinianzhentiListBean.class, new JSONObject(info).getJSONArray("data").toString());
                // A non-empty page is appended and loading stays enabled. An empty page calls
                // loadMoreEnd, which stops further load-more triggers.
                if (list.size() > 0) {
                    baseQuickAdapter.addData(list);
                    baseQuickAdapter.loadMoreComplete();
                } else {
                    baseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String code, String message) {
                // 失败时回退页码，重试时重新请求同一页
                page--;
                baseQuickAdapter.loadMoreFail();
            }
        });
    }
}
