/*
 * Shows a pull-to-refresh list of wrong-question practice groups, fetched with the "isFalse"
 * question-list request. Each group can expand into chapters, and each chapter into question sets
 * that open the practice or analysis screen. initView wires refresh, layout and the outer adapter,
 * and initData fetches and replaces the data. It runs again after a refresh or a delete. Expansion
 * is kept in isShouQi on the beans themselves: a click flips it and asks the outer adapter to
 * rebind that group row, which rebuilds the nested adapters from the beans.
 */
package com.gavin.fazhi.fragment.homePage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.homePage.MoniDetailActivity;
import com.gavin.fazhi.base.BaseFragment;
import com.gavin.fazhi.bean.YicuoLXBean;
import com.gavin.fazhi.interfaceCallBack.CurrencyDialogCallBack;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.ToastUtils;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;

import java.util.List;

public class CuoTiJiLxListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rc_view)
    RecyclerView mRcView;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Last fetched groups, the same list handed to the adapter. The click handlers write into it
     * by position, so it is only usable after a successful fetch.
     */
    List<YicuoLXBean> list;

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.single_rc_view_swipe;
    }

    @Override
    protected void initView() {
        // Pull-to-refresh re-runs initData, so newly parsed beans replace the old ones and any
        // isShouQi toggled on the old beans is dropped.
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, () -> onRefreshData());
        mRcView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The adapter field is built by its initializer, which runs when the fragment is
        // constructed, so it already exists here.
        baseQuickAdapter.setOnLoadMoreListener(this, mRcView);
        baseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().NoDataView(mContext));
        mRcView.setAdapter(baseQuickAdapter);
    }

    private void onRefreshData() {
        initData();
    }

    @Override
    protected void initData() {
        // The error callback does nothing, so a failed request leaves whatever data the adapter
        // already shows.
        NetRequest.getInstance().getQuesList(mContext, "isFalse", new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                list = YeWuBaseUtil.getInstance().getDataJSONArray(data, YicuoLXBean.class);
                baseQuickAdapter.setNewData(list);
            }

            @Override
            public void error(String code, String msg) {

            }
        });
    }

    /**
     * One row per group; every bind creates a new chapter adapter for that row, so nested state
     * survives only through the beans.
     */
    BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<YicuoLXBean, BaseViewHolder>(R.layout.item_zhang_ji_mu_lu_list_cutiji) {
        @Override
        protected void convert(BaseViewHolder helper, YicuoLXBean item) {

            ImageView iv_delete = helper.getView(R.id.iv_delete);
            iv_delete.setOnClickListener(view -> {
                YeWuBaseUtil.getInstance().showNormalDialog(mContext, "确认删除", "确认删除该科目下的所有错题", "取消", "确认", new CurrencyDialogCallBack() {
                    @Override
                    public void close() {

                    }

                    @Override
                    public void confirm() {
                        // Deletes every wrong question under this group by qtid, then re-fetches
                        // the whole list instead of removing the row locally.
                        NetRequest.getInstance().delWrongQues(mContext, item.qtid, new OkGoCallback() {
                            @Override
                            public void success(String data) throws Exception {
                                ToastUtils.showToast(mContext, "删除成功");
                                initData();
                            }

                            @Override
                            public void error(String code, String msg) {
                                ToastUtils.showToast(mContext, msg);
                            }
                        });
                    }
                });
            });

            RecyclerView zhang_jie_list = helper.getView(R.id.zhang_jie_list);

            // Declared inside convert, so it is rebuilt on every bind of the outer row and never
            // reused across groups.
            BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<YicuoLXBean.CapterBean, BaseViewHolder>(R.layout.item_zhang_jie_cuotiji) {

                // outer row's item and holder, used to refresh that row when a chapter is toggled
                final YicuoLXBean itemMain = item;
                final BaseViewHolder helperMain = helper;

                @Override
                protected void convert(BaseViewHolder helper, YicuoLXBean.CapterBean item1) {
                    RecyclerView lx_list = helper.getView(R.id.lx_list);
                    TextView tv_jiexi = helper.getView(R.id.tv_jiexi);
                    TextView tv_lx = helper.getView(R.id.tv_lx);
                    TextView tvName = helper.getView(R.id.tv_name);
                    tvName.setText(item1.cName);
                    tv_jiexi.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFF4F5", 9));
                    tv_lx.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#E60012", 9));
                    BaseQuickAdapter baseQuickAdapter1 = new BaseQuickAdapter<YicuoLXBean.CapterBean.QuesListBean, BaseViewHolder>(R.layout.item_lx_cutiji) {
                        @Override
                        protected void convert(BaseViewHolder helper, YicuoLXBean.CapterBean.QuesListBean item2) {
                            TextView tv_jiexi1 = helper.getView(R.id.tv_jiexi);
                            TextView tv_lx1 = helper.getView(R.id.tv_lx);
                            TextView tv_title = helper.getView(R.id.tv_title);
                            TextView tv_cuoti = helper.getView(R.id.tv_cuoti);
                            tv_title.setText(item2.cName);
                            tv_cuoti.setText("错" + item2.allCounts + "题");
                            tv_jiexi1.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFF4F5", 9));
                            tv_lx1.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#E60012", 9));
                            View view_1 = helper.getView(R.id.view_1);
                            View view_2 = helper.getView(R.id.view_2);
                            // Hides the connector above the first set and below the last. With
                            // three sets, position 0 hides view_1 and position 2 hides view_2; a
                            // single set hides both.
                            if (helper.getBindingAdapterPosition() == 0) {
                                view_1.setVisibility(View.INVISIBLE);
                            } else {
                                view_1.setVisibility(View.VISIBLE);
                            }
                            if (helper.getBindingAdapterPosition() == item1.quesList.size() - 1) {
                                view_2.setVisibility(View.INVISIBLE);
                            } else {
                                view_2.setVisibility(View.VISIBLE);
                            }
                            tv_lx1.setOnClickListener(view -> {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", item2.cid);
                                bundle.putString("typeName", "Test");
                                // Breadcrumb of group, chapter and set names joined with ">", for
                                // the practice screen's title.
                                bundle.putString("title", itemMain.sqtName + ">" + item1.cName + ">" + item2.cName);
                                bundle.putString("whereType", "cuotilianxi");
                                YeWuBaseUtil.getInstance().startActivity(mContext, MoniDetailActivity.class, bundle);
                            });

                            // Same target screen as practice, but flagged to open straight into
                            // the analysis of all questions, without a title.
                            tv_jiexi1.setOnClickListener(view -> {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", item2.cid);
                                bundle.putString("typeName", "Test");
                                bundle.putString("whereType", "cuotilianxi");
                                bundle.putString("alljiexi", "alljiexi");
                                bundle.putString("zhijiekanjiexi", "zhijiekanjiexi");
                                YeWuBaseUtil.getInstance().startActivity(mContext, MoniDetailActivity.class, bundle);

                            });
                        }
                    };

                    lx_list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                    lx_list.setAdapter(baseQuickAdapter1);

                    TextView tv_cuoti = helper.getView(R.id.tv_cuoti);
                    // Chapter total is the sum of its sets' counts: allCounts "3" and "5" show
                    // 错8题. Each allCounts must be a numeric string, or parseInt throws.
                    if (item1.quesList != null && item1.quesList.size() > 0) {
                        int sunCuoti = 0;
                        for (YicuoLXBean.CapterBean.QuesListBean quesListBean : item1.quesList) {
                            sunCuoti += Integer.parseInt(quesListBean.allCounts);
                        }
                        tv_cuoti.setText("错" + sunCuoti + "题");
                    } else {
                        tv_cuoti.setText("错0题");
                    }
                    // An empty or null isShouQi means collapsed: no set rows and the expand icon.
                    // Any other value shows quesList with the collapse icon.
                    if (TextUtils.isEmpty(item1.isShouQi)) {
                        baseQuickAdapter1.setNewData(null);
                        tvName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_lx_jian_add, null), null, null, null);
                    } else {
                        baseQuickAdapter1.setNewData(item1.quesList);
                        tvName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_lx_delete, null), null, null, null);
                    }

                    // Chapter state lives inside the group bean, so after flipping it the outer
                    // group row is rebound at helperMain's current position. That rebuilds this
                    // chapter adapter and applies the new flag.
                    helper.itemView.setOnClickListener(view -> {
                        if (TextUtils.isEmpty(item1.isShouQi)) {
                            item1.isShouQi = "1";
                        } else {
                            item1.isShouQi = "";
                        }
                        list.set(helperMain.getBindingAdapterPosition(), itemMain);
                        CuoTiJiLxListFragment.this.baseQuickAdapter.notifyItemChanged(helperMain.getBindingAdapterPosition());
                    });
                }
            };
            zhang_jie_list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            zhang_jie_list.setAdapter(baseQuickAdapter);
            TextView tv_title = helper.getView(R.id.tv_title);
            tv_title.setText(item.sqtName);
            // Same collapse rule at group level: empty isShouQi shows no chapters and a right
            // arrow, otherwise the chapters and a down arrow.
            if (TextUtils.isEmpty(item.isShouQi)) {
                baseQuickAdapter.setNewData(null);
                tv_title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_lx_jian_tou_right, null), null, null, null);
            } else {
                baseQuickAdapter.setNewData(item.capter);
                tv_title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_lx_jian_tou_bottom, null), null, null, null);
            }
            // Flips the group flag and rebinds only this row, using its current adapter position
            // rather than the position at bind time.
            helper.itemView.setOnClickListener(view -> {
                if (TextUtils.isEmpty(item.isShouQi)) {
                    item.isShouQi = "1";
                } else {
                    item.isShouQi = "";
                }
                list.set(helper.getBindingAdapterPosition(), item);
                CuoTiJiLxListFragment.this.baseQuickAdapter.notifyItemChanged(helper.getBindingAdapterPosition());
            });
        }
    };

    @Override
    public void onLoadMoreRequested() {
        // Everything arrives in one request, so any load-more request is answered at once with no
        // further pages.
        baseQuickAdapter.loadMoreEnd();
    }
}
