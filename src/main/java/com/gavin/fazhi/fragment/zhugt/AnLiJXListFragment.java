/*
 * Shows a paged list of case-analysis rows fetched through NetRequest.getCaseAnalysis. initData
 * loads page 1 and replaces the adapter data. onLoadMoreRequested fetches the following page when
 * the list nears its end and appends it. Each row shows a title and a question count, and tapping
 * it opens AnlijiexiDetailActivity with the row's scaId. A matching EventBus string message reruns
 * initData, and the page counter is shared between the refresh and load-more callbacks.
 */
package com.gavin.fazhi.fragment.zhugt;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.zhuguanti.AnlijiexiDetailActivity;
import com.gavin.fazhi.base.BaseFragment;
import com.gavin.fazhi.bean.AnlijiexiListBean;
import com.gavin.fazhi.interfaceCallBack.BindEventBus;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.YeWuBaseUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onMessage only receives posts while this fragment is registered with the default EventBus.
 */
@BindEventBus
public class AnLiJXListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rc_view)
    RecyclerView mRcView;
    private List<AnlijiexiListBean> list;
    /**
     * Number of the last page requested; a successful refresh sets it back to 1 and each load-more
     * moves it by one.
     */
    private int page = 1;

    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<AnlijiexiListBean, BaseViewHolder>(R.layout.item_an_li_jx) {
        @Override
        protected void convert(BaseViewHolder baseViewHolder, AnlijiexiListBean anlijiexiListBean) {
            TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
            TextView tvNum = baseViewHolder.getView(R.id.tv_num);
            // A count of 12 shows as "12题".
            tvNum.setText(anlijiexiListBean.counts + "题");
            tvTitle.setText(anlijiexiListBean.scaName);
            // The listener is set again on every bind, so a recycled row view opens the item it
            // currently shows.
            baseViewHolder.itemView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("id", anlijiexiListBean.scaId);
                YeWuBaseUtil.getInstance().startActivity(mContext, AnlijiexiDetailActivity.class, bundle);
            });
        }
    };

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.rc_view_ke_ti;
    }

    @Override
    protected void initView() {
        mRcView.setNestedScrollingEnabled(true);
        mRcView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Ties load-more to this RecyclerView, so the adapter calls onLoadMoreRequested on this
        // fragment as the list reaches its end.
        baseQuickAdapter.setOnLoadMoreListener(this, mRcView);
        mRcView.setAdapter(baseQuickAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String type) {
        // The text must match the string ZhuGTFragment posts when the user pulls to refresh.
        if ("热点和案例解析列表刷新".equals(type)) {
            initData();
        }
    }

    @Override
    protected void initData() {
        NetRequest.getInstance().getCaseAnalysis(mContext, 1, new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                // Reset with the new rows, so the next load-more asks for page 2 again after a
                // refresh; a failed refresh keeps the rows and their page.
                page = 1;
                list = YeWuBaseUtil.getInstance().getDataJSONArray(data, AnlijiexiListBean.class);
                baseQuickAdapter.setNewData(list);
            }

            @Override
            public void error(String code, String msg) {

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request and stepped back if it fails, so a retry asks for the same
        // page.
        page++;
        NetRequest.getInstance().getCaseAnalysis(mContext, page, new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                // A local list, so appended pages go only into the adapter and the list field
                // keeps the page-1 result.
                List<AnlijiexiListBean> list = YeWuBaseUtil.getInstance().getDataJSONArray(data, AnlijiexiListBean.class);
                // Example: if page 3 returns rows, they are appended and loading is re-armed; if
                // page 4 returns none, loadMoreEnd marks the end and page stays at 4.
                if (list.size() > 0) {
                    baseQuickAdapter.addData(list);
                    baseQuickAdapter.loadMoreComplete();
                } else {
                    baseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String code, String msg) {
                // 失败时回退页码，重试时重新请求同一页
                page--;
                baseQuickAdapter.loadMoreFail();
            }
        });
    }
}
