/*
 * Lists collected past-exam sets as a flat list fetched through getWrongQuesList with
 * "collection". Each row shows the set name and its collected-question count, and tapping a row
 * opens MoniDetailActivity for that set. initView sets up pull-to-refresh, an empty view and
 * load-more. initData does the fetch and replaces the adapter data, and a refresh simply repeats
 * that request.
 */
package com.gavin.fazhi.fragment.homePage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.homePage.MoniDetailActivity;
import com.gavin.fazhi.base.BaseFragment;
import com.gavin.fazhi.bean.YicuoZhentiBean;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;

import java.util.List;

public class ShouCangZhenTiListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rc_view)
    RecyclerView rcView;

    /**
     * Holds the last parsed response and stays null until the first successful fetch.
     */
    private List<YicuoZhentiBean> list;

    /**
     * Single-level adapter. Each row's click listener captures that row's bean, so the listener is
     * reset on every bind.
     */
    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<YicuoZhentiBean, BaseViewHolder>(R.layout.item_yicuotizhenti) {
        @Override
        protected void convert(BaseViewHolder helper, YicuoZhentiBean item) {
            LinearLayout ll_layout = helper.getView(R.id.ll_layout);
            TextView tv_type = helper.getView(R.id.tv_type);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_nd = helper.getView(R.id.tv_nd);
            tv_title.setText(item.shqName);
            // A null or empty count is shown as zero, so null gives "收藏0题" and "12" gives "收藏12题".
            String allCounts = item.allCounts;
            tv_nd.setText("收藏" + (TextUtils.isEmpty(allCounts)?"0":allCounts) + "题");
            // The rounded backgrounds are built in code from a colour string and a corner radius
            // rather than from drawable resources.
            tv_type.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFF4F5", 12));
            tv_type.setTextColor(getResources().getColor(R.color.red));
            ll_layout.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#ffffff", 6));

            // Passes the set's id and name, plus whereType "collection", to the detail screen.
            // Unlike the practice list, no typeName is sent.
            helper.itemView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.id);
                bundle.putString("title", item.shqName);
                bundle.putString("whereType","collection");
                YeWuBaseUtil.getInstance().startActivity(mContext, MoniDetailActivity.class,
                        bundle);

            });

        }

    };

    @Override
    protected void getLayoutId() {
        // The layout must contain rc_view and swipe_refresh_layout for the binding lookups to
        // succeed.
        mLayoutId = R.layout.frag_yicuotizhentilist_swipe;
    }

    @Override
    protected void initView() {
        // A pull gesture routes to onRefreshData, which reruns the full fetch.
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, () -> onRefreshData());
        rcView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        baseQuickAdapter.setOnLoadMoreListener(this, rcView);
        // The adapter shows this view whenever it holds no rows, including before the first
        // response.
        baseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().NoDataView(mContext));

        rcView.setAdapter(baseQuickAdapter);

    }

    private void onRefreshData() {
        initData();
    }

    @Override
    protected void initData() {
        // Fetches the full "collection" list with no paging. Success replaces both list and the
        // adapter data, and an error leaves the current rows unchanged.
        NetRequest.getInstance().getWrongQuesList(mContext, "collection", new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                list = YeWuBaseUtil.getInstance().getDataJSONArray(result, YicuoZhentiBean.class);
                baseQuickAdapter.setNewData(list);
            }

            @Override
            public void error(String code, String msg) {

            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        // Load-more always ends immediately, since every fetch already returns the whole set.
        baseQuickAdapter.loadMoreEnd();

    }
}
