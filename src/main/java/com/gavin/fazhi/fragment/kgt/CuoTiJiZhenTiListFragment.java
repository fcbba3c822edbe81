/*
 * Shows a single-page list of wrong-answer sets fetched from the wrong-question request with the
 * "isFalse" flag. Each row shows the set's name and its wrong count, and has two buttons that open
 * MoniDetailActivity for that set. A pull to refresh reruns initData, and each response replaces
 * the whole list. Load-more ends at once, because the request carries no page parameter and one
 * response holds everything.
 */
package com.gavin.fazhi.fragment.kgt;

import android.os.Bundle;
import android.text.TextUtils;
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

public class CuoTiJiZhenTiListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rc_view)
    RecyclerView rcView;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    private List<YicuoZhentiBean> list;

    /**
     * The adapter is created with the fragment itself, so initView only has to attach it; every
     * row is inflated from item_cuotiji and filled by convert.
     */
    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<YicuoZhentiBean, BaseViewHolder>(R.layout.item_cuotiji) {
        @Override
        protected void convert(BaseViewHolder helper, YicuoZhentiBean item) {
            LinearLayout ll_layout = helper.getView(R.id.ll_layout);
            TextView tv_type = helper.getView(R.id.tv_type);
            TextView tv_jiexi = helper.getView(R.id.tv_jiexi);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_nd = helper.getView(R.id.tv_nd);
            tv_title.setText(item.shqName);
            String allCounts = item.allCounts;
            // A null or empty count is shown as zero, so allCounts "" gives "错0题" and "7" gives
            // "错7题".
            tv_nd.setText("错" + (TextUtils.isEmpty(allCounts) ? "0" : allCounts) + "题");

            // Rounded backgrounds are rebuilt on every bind: the two buttons use radius 12 and the
            // row container uses radius 6.
            tv_type.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#EEF7FF", 12));
            tv_jiexi.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFF4F5", 12));
            ll_layout.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#ffffff", 6));

            // Both buttons pass the same id, title and whereType "isFalse". The second button adds
            // only the two extra keys "alljiexi" and "zhijiekanjiexi".
            tv_type.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.id);
                bundle.putString("title", item.shqName);
                bundle.putString("whereType", "isFalse");
                YeWuBaseUtil.getInstance().startActivity(mContext, MoniDetailActivity.class, bundle);
            });
            tv_jiexi.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.id);
                bundle.putString("title", item.shqName);
                bundle.putString("whereType", "isFalse");
                bundle.putString("alljiexi", "alljiexi");
                bundle.putString("zhijiekanjiexi", "zhijiekanjiexi");
                YeWuBaseUtil.getInstance().startActivity(mContext, MoniDetailActivity.class, bundle);
            });
        }
    };

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.frag_yicuotizhentilist_swipe;
    }

    @Override
    protected void initView() {
        // Pulling to refresh calls onRefreshData, which just reruns initData.
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, this::onRefreshData);
        rcView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The load-more listener is tied to rcView so the adapter can trigger onLoadMoreRequested
        // when the list is scrolled to its end.
        baseQuickAdapter.setOnLoadMoreListener(this, rcView);
        // Shown by the adapter whenever its data list is empty, including before the first
        // response arrives.
        baseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().NoDataView(mContext));
        rcView.setAdapter(baseQuickAdapter);
    }

    private void onRefreshData() {
        initData();
    }

    @Override
    protected void initData() {
        NetRequest.getInstance().getWrongQuesList(mContext, "isFalse", new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                // The parsed list replaces the adapter's data wholesale rather than being
                // appended, so a refresh never duplicates rows.
                list = YeWuBaseUtil.getInstance().getDataJSONArray(response, YicuoZhentiBean.class);
                baseQuickAdapter.setNewData(list);
            }

            @Override
            public void error(String responseCode, String msg) {

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Reports that there are no more pages, because initData already delivered the full list.
        baseQuickAdapter.loadMoreEnd();
    }
}
