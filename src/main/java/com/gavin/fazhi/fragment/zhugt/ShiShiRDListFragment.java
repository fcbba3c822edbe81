/*
 * Fetches pages of items through NetRequest.getCurrentFocList and shows each with an image, title,
 * subtitle and formatted time; tapping a row opens ShishiredianDetailActivity with the item's id.
 * initData replaces the rows with page 1, and onLoadMoreRequested appends the next page as the
 * list nears its end. The page field ties these two paths together. A string EventBus message
 * equal to the refresh text reruns initData.
 */
package com.gavin.fazhi.fragment.zhugt;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.zhuguanti.ShishiredianDetailActivity;
import com.gavin.fazhi.base.BaseFragment;
import com.gavin.fazhi.bean.ShishiredianBean;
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
public class ShiShiRDListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rc_view)
    RecyclerView mRcView;
    /**
     * Holds the page-1 result only; load-more results go into the adapter without touching this
     * field.
     */
    private List<ShishiredianBean> list;
    /**
     * Holds the last page loaded. It is reset to 1 when a refresh arrives and advanced by one per
     * load-more.
     */
    private int page = 1;

    /**
     * Typed adapter with one row per bean, inflated from item_shi_shi_rd; each row gets its data
     * and click listener in convert.
     */
    private BaseQuickAdapter<ShishiredianBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<ShishiredianBean, BaseViewHolder>(R.layout.item_shi_shi_rd) {
        @Override
        protected void convert(BaseViewHolder baseViewHolder, ShishiredianBean item) {
            ImageView ivImg = baseViewHolder.getView(R.id.iv_img);
            TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
            TextView tvContent = baseViewHolder.getView(R.id.tv_content);
            TextView tvTime = baseViewHolder.getView(R.id.tv_time);
            // The image, texts and listener are all set again on each bind because row views are
            // recycled.
            YeWuBaseUtil.getInstance().loadPic(mContext, item.scfIntroductionImg, ivImg, 6);
            tvTitle.setText(item.scfTitle);
            tvContent.setText(item.scfSubtitle);
            tvTime.setText(YeWuBaseUtil.getInstance().modifyTime(item.adddate));
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The detail activity receives the item's id under the key "id", the same key
                    // AnLiJXListFragment uses for scaId.
                    bundle.putString("id", item.id);
                    YeWuBaseUtil.getInstance().startActivity(mContext, ShishiredianDetailActivity.class, bundle);
                }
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
        // A refresh always asks for page 1, whatever page load-more had reached.
        NetRequest.getInstance().getCurrentFocList(mContext, 1, new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                // Reset with the new rows, so the following load-more asks for page 2; a failed
                // refresh keeps the rows and their page.
                page = 1;
                list = YeWuBaseUtil.getInstance().getDataJSONArray(data, ShishiredianBean.class);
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
        NetRequest.getInstance().getCurrentFocList(mContext, page, new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                // A local list that shadows the field, so appended rows never replace the page-1
                // list.
                List<ShishiredianBean> list = YeWuBaseUtil.getInstance().getDataJSONArray(data, ShishiredianBean.class);
                // Example: with pages 1 and 2 shown, page becomes 3; if rows come back they are
                // appended and loading re-arms, while an empty page 3 calls loadMoreEnd and leaves
                // page at 3.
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
                // loadMoreFail puts the footer into its failed state instead of ending, so
                // load-more can be requested again.
                baseQuickAdapter.loadMoreFail();
            }
        });
    }
}
