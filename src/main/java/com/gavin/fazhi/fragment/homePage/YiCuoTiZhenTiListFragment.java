/*
 * Shows a flat list of question sets returned by getWrongQuesList with the "fallibility" type.
 * Each row shows the set's name and its total question count, and a tap opens MoniDetailActivity
 * for that set. Pull-to-refresh reruns the request and replaces the whole list. All data arrives
 * in one response, so load-more ends immediately.
 */
package com.gavin.fazhi.fragment.homePage;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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

public class YiCuoTiZhenTiListFragment extends BaseFragment  implements BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.rc_view)
  RecyclerView rcView;
  @BindView(R.id.swipe_refresh_layout)
  SuperSwipeRefreshLayout mSwipeRefreshLayout;
  private List<YicuoZhentiBean> list;
  /**
   * Each row styles its type label and card background on every bind. The tvType text is not set
   * here, so its text comes from the item layout.
   */
  private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<YicuoZhentiBean, BaseViewHolder>(R.layout.item_yicuotizhenti) {
    @Override
    protected void convert(BaseViewHolder helper, YicuoZhentiBean item) {

      LinearLayout linearLayout = helper.getView(R.id.ll_layout);
      TextView tvType = helper.getView(R.id.tv_type);
      TextView tvTitle = helper.getView(R.id.tv_title);
      TextView tvNd = helper.getView(R.id.tv_nd);

      tvTitle.setText(item.shqName);
      // allCounts is shown as-is with "题" appended, with no parsing. For example, "25" becomes
      // "25题".
      tvNd.setText(item.allCounts+"题");

      tvType.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFF4F5", 12));
      tvType.setTextColor(getResources().getColor(R.color.red));
      linearLayout.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"#ffffff", 6));

      // The tap passes id, title and whereType "fallibility" to MoniDetailActivity, using the same
      // type string as the list request.
      helper.itemView.setOnClickListener(v -> {
        Bundle bundle = new Bundle();
        bundle.putString("id", item.id);
        bundle.putString("title", item.shqName);
        bundle.putString("whereType", "fallibility");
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
    // The refresh callback is onRefreshData, which only calls initData again.
    YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, this::onRefreshData);
    rcView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
    baseQuickAdapter.setOnLoadMoreListener(this, rcView);
    baseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().NoDataView(mContext));
    rcView.setAdapter(baseQuickAdapter);
  }

  private void onRefreshData() {
    initData();
  }

  @Override
  protected void initData() {
    // There is no paging parameter; the full list comes back in one call and replaces the adapter
    // data.
    NetRequest.getInstance().getWrongQuesList(mContext, "fallibility", new OkGoCallback() {
      @Override
      public void success(String JsonData) throws Exception {
        list = YeWuBaseUtil.getInstance().getDataJSONArray(JsonData, YicuoZhentiBean.class);
        baseQuickAdapter.setNewData(list);
      }

      // A failed request is ignored, and the previously shown rows stay in place.
      @Override
      public void error(String msg, String errorCode) {

      }
    });
  }

  @Override
  public void onLoadMoreRequested() {
    // Since everything is loaded at once, each load-more request immediately ends with no more
    // data.
    baseQuickAdapter.loadMoreEnd();
  }
}
