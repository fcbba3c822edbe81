/*
 * Shows a three-level collapsible list of practice items loaded from the server. Each top-level
 * row hosts a nested RecyclerView of chapters, and each chapter row hosts a nested RecyclerView of
 * entries. The expanded or collapsed state is stored in each bean's isShouQi string, and an empty
 * value means collapsed. A click flips that string and asks the outer adapter to rebind its row,
 * which rebuilds both nested adapters from the beans. initData fetches the whole list in one
 * request and replaces the adapter data. Pull-to-refresh calls initData again, and load-more ends
 * at once.
 */
package com.gavin.fazhi.fragment.homePage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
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
import com.gavin.fazhi.bean.YicuoLXBean;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;

import java.util.List;

public class YiCuoTiLxListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rc_view)
    RecyclerView mRcView;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the last server result. Click handlers write beans back into it by outer adapter
     * position, so its positions must match the adapter's data.
     */
    private List<YicuoLXBean> list;
    /**
     * Each call to convert creates fresh chapter and entry adapters. No expansion state lives in
     * an adapter; all of it is read from the beans on every bind.
     */
    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<YicuoLXBean, BaseViewHolder>(R.layout.item_zhang_ji_mu_lu_list) {

        @Override
        protected void convert(BaseViewHolder helperMain, YicuoLXBean itemMain) {
            RecyclerView rcView = helperMain.getView(R.id.zhang_jie_list);
            BaseQuickAdapter baseQuickAdapterCapter = new BaseQuickAdapter<YicuoLXBean.CapterBean, BaseViewHolder>(R.layout.item_zhang_jie_yicuolx) {
                @Override
                protected void convert(BaseViewHolder helper, YicuoLXBean.CapterBean CapterItem) {
                    RecyclerView lxList = helper.getView(R.id.lx_list);
                    // Innermost adapter, binding one question entry within the chapter captured as
                    // CapterItem.
                    BaseQuickAdapter baseQuickAdapterlx = new BaseQuickAdapter<YicuoLXBean.CapterBean.QuesListBean, BaseViewHolder>(R.layout.item_lx_yicuotilx) {

                        @Override
                        protected void convert(BaseViewHolder helper, YicuoLXBean.CapterBean.QuesListBean item) {
                            View view1 = helper.getView(R.id.view_1);
                            View view2 = helper.getView(R.id.view_2);
                            TextView tvState = helper.getView(R.id.tv_state);
                            TextView tvShengyu = helper.getView(R.id.tv_shengyu);
                            TextView tvTitle = helper.getView(R.id.tv_title);

                            TextView tvNum = helper.getView(R.id.tv_num);
                            // The counts are strings and are parsed with Integer.parseInt, so a
                            // non-numeric value throws NumberFormatException during binding. For
                            // example, uCounts "3" and allCounts "10" show "3/10", a bar at 3 of
                            // 10, and "7题" remaining.
                            tvNum.setText(item.uCounts + "/" + item.allCounts);
                            ProgressBar progressBar = helper.getView(R.id.progress);
                            progressBar.setMax(Integer.parseInt(item.allCounts));
                            progressBar.setProgress(Integer.parseInt(item.uCounts));

                            tvTitle.setText(item.cName);
                            tvShengyu.setText((Integer.parseInt(item.allCounts) - Integer.parseInt(item.uCounts)) + "题");

                            // view_1 is hidden on the first entry and view_2 on the last. With
                            // three entries, position 0 hides view_1 and position 2 hides view_2;
                            // a single entry hides both.
                            if (helper.getBindingAdapterPosition() == 0) {
                                view1.setVisibility(View.INVISIBLE);
                            } else {
                                view1.setVisibility(View.VISIBLE);
                            }
                            if (helper.getBindingAdapterPosition() == CapterItem.quesList.size() - 1) {
                                view2.setVisibility(View.INVISIBLE);
                            } else {
                                view2.setVisibility(View.VISIBLE);
                            }

                            tvState.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFE7E9", 12));

                            // Opens MoniDetailActivity for this entry's cid. The title is a
                            // breadcrumb built from the top-level, chapter and entry names, joined
                            // by ">".
                            tvState.setOnClickListener(v -> {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", item.cid);
                                bundle.putString("typeName", "Test");
                                bundle.putString("title", itemMain.sqtName + ">" + CapterItem.cName + ">" + item.cName);
                                bundle.putString("whereType", "yicuotilianxi");
                                YeWuBaseUtil.getInstance().startActivity(mContext, MoniDetailActivity.class, bundle);
                            });
                        }
                    };
                    lxList.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
                    lxList.setAdapter(baseQuickAdapterlx);

                    TextView tvLxCuoti = helper.getView(R.id.tv_lx_cuoti);
                    tvLxCuoti.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFE7E9", 12));

                    TextView tvShengyu = helper.getView(R.id.tv_shengyu);
                    // The chapter total is the sum of each entry's allCounts minus uCounts.
                    // Entries of 3/10 and 5/5 give 7 + 0 = "7题". A null or empty list shows "0题".
                    if (CapterItem.quesList != null && CapterItem.quesList.size() > 0) {
                        int shengyu = 0;
                        for (YicuoLXBean.CapterBean.QuesListBean bean : CapterItem.quesList) {
                            shengyu += (Integer.parseInt(bean.allCounts) - Integer.parseInt(bean.uCounts));
                        }
                        tvShengyu.setText(shengyu + "题");
                    } else {
                        tvShengyu.setText("0题");
                    }

                    TextView tvName = helper.getView(R.id.tv_name);
                    tvName.setText(CapterItem.cName);
                    // An empty isShouQi means collapsed, so null data hides the entries. Any
                    // non-empty value shows quesList.
                    if (TextUtils.isEmpty(CapterItem.isShouQi)) {
                        baseQuickAdapterlx.setNewData(null);
                        tvName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_lx_jian_add, null), null, null, null);
                    } else {
                        baseQuickAdapterlx.setNewData(CapterItem.quesList);
                        tvName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_lx_delete, null), null, null, null);
                    }
                    // Toggles the chapter bean, which is reachable through itemMain.capter. It
                    // then rebinds the whole outer row, because the chapter adapter is rebuilt
                    // from the beans in that row's convert.
                    helper.itemView.setOnClickListener(v -> {
                        if (TextUtils.isEmpty(CapterItem.isShouQi)) {
                            CapterItem.isShouQi = "1";
                        } else {
                            CapterItem.isShouQi = "";
                        }
                        list.set(helperMain.getBindingAdapterPosition(), itemMain);
                        baseQuickAdapter.notifyItemChanged(helperMain.getBindingAdapterPosition());
                    });
                }
            };
            // Wires the chapter list for this top-level row. Its data is set just below, according
            // to the row's own isShouQi.
            rcView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
            rcView.setAdapter(baseQuickAdapterCapter);
            TextView tv_title = helperMain.getView(R.id.tv_title);
            tv_title.setText(itemMain.sqtName);
            // The same collapse rule applies at the top level: an empty isShouQi gives null
            // chapter data and the right-arrow icon.
            if (TextUtils.isEmpty(itemMain.isShouQi)) {
                baseQuickAdapterCapter.setNewData(null);
                tv_title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_lx_jian_tou_right, null), null, null, null);
            } else {
                baseQuickAdapterCapter.setNewData(itemMain.capter);
                tv_title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_lx_jian_tou_bottom, null), null, null, null);
            }
            // Flips the row's isShouQi and writes the same bean back at its position.
            // notifyItemChanged then reruns convert, which applies the new state.
            helperMain.itemView.setOnClickListener(v -> {
                if (TextUtils.isEmpty(itemMain.isShouQi)) {
                    itemMain.isShouQi = "1";
                } else {
                    itemMain.isShouQi = "";
                }
                list.set(helperMain.getBindingAdapterPosition(), itemMain);
                baseQuickAdapter.notifyItemChanged(helperMain.getBindingAdapterPosition());
            });
        }
    };

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.single_rc_view_swipe;
    }

    @Override
    protected void initView() {
        // Pull-to-refresh simply reruns initData and refetches everything.
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, this::onRefreshData);
        mRcView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        baseQuickAdapter.setOnLoadMoreListener(this, mRcView);
        // The empty view is shown while the adapter has no rows, including before the first
        // response arrives.
        baseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().NoDataView(mContext));
        mRcView.setAdapter(baseQuickAdapter);
    }

    private void onRefreshData() {
        initData();
    }

    @Override
    protected void initData() {
        // The error callback is empty, so a failed request leaves whatever list was shown before.
        NetRequest.getInstance().getQuesList(mContext, "fallibility", new OkGoCallback() {
            @Override
            public void success(String JsonData) throws Exception {
                // The parsed list replaces the field and the adapter data together, keeping the
                // positions used by the click handlers aligned.
                list = YeWuBaseUtil.getInstance().getDataJSONArray(JsonData, YicuoLXBean.class);
                baseQuickAdapter.setNewData(list);
            }

            @Override
            public void error(String msg, String errorCode) {

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The whole list arrives in one response, so any load-more request is ended immediately
        // with no further paging.
        baseQuickAdapter.loadMoreEnd();
    }

}
