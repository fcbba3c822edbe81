/*
 * Shows collected practice questions as a three-level expandable list: top-level categories, their
 * chapters, and each chapter's question groups. Each level is a BaseQuickAdapter created inside
 * the parent row's convert. initView wires up pull-to-refresh, load-more and the empty view.
 * initData fetches the "collection" list and replaces the outer adapter's data, and a refresh just
 * repeats initData. Expansion state lives in each bean's isShouQi string, where empty means
 * collapsed and non-empty means expanded. Clicks flip that flag and rebind the affected top-level
 * row, which rebuilds its nested adapters from the flags.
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
import com.gavin.fazhi.bean.YicuoLXBean;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.gavin.fazhi.utils.customView.SuperSwipeRefreshLayout;

import java.util.List;

public class ShouCangLxListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rc_view)
    RecyclerView mRcView;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the most recently parsed response and stays null until the first successful fetch. The
     * click handlers write back into it by the outer row position.
     */
    private List<YicuoLXBean> list;
    /**
     * Outer adapter for top-level categories. Its convert builds new chapter and question adapters
     * on every bind, so notifying one outer row rebuilds that row's whole subtree.
     */
    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<YicuoLXBean, BaseViewHolder>(R.layout.item_zhang_ji_mu_lu_list) {
        @Override
        protected void convert(BaseViewHolder helperMain, YicuoLXBean itemMain) {
            RecyclerView rcView = helperMain.getView(R.id.zhang_jie_list);
            // Chapter adapter, created fresh for each bind of a top-level row.
            BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<YicuoLXBean.CapterBean, BaseViewHolder>(R.layout.item_zhang_jie_shoucang) {
                @Override
                protected void convert(BaseViewHolder holder, YicuoLXBean.CapterBean CapterItem) {
                    RecyclerView mRcView = holder.getView(R.id.lx_list);
                    // Question-group adapter for one chapter. Its rows read CapterItem and
                    // itemMain from the enclosing binds to build the detail title.
                    BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<YicuoLXBean.CapterBean.QuesListBean, BaseViewHolder>(R.layout.item_lx_shoucang) {
                        @Override
                        protected void convert(BaseViewHolder holder, YicuoLXBean.CapterBean.QuesListBean bean) {
                            View view_1 = holder.getView(R.id.view_1);
                            View view_2 = holder.getView(R.id.view_2);
                            TextView tv_name = holder.getView(R.id.tv_name);
                            TextView tv_ti_num = holder.getView(R.id.tv_ti_num);
                            tv_name.setText(bean.cName);
                            tv_ti_num.setText(bean.allCounts+"题");

                            LinearLayout ll_text = holder.getView(R.id.ll_text);


                            // view_1 is hidden on the first group and view_2 on the last. For
                            // example, with three groups, row 0 hides view_1 and row 2 hides
                            // view_2, and a chapter with one group hides both.
                            if (holder.getBindingAdapterPosition() == 0) {
                                view_1.setVisibility(View.INVISIBLE);
                            } else {
                                view_1.setVisibility(View.VISIBLE);
                            }

                            if (holder.getBindingAdapterPosition() == CapterItem.quesList.size() - 1) {
                                view_2.setVisibility(View.INVISIBLE);
                            } else {
                                view_2.setVisibility(View.VISIBLE);
                            }

                            // Only the count text opens the detail screen, not the whole row.
                            tv_ti_num.setOnClickListener(v -> {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", bean.cid);
                                bundle.putString("typeName", "Test");
                                // Joins the three level names with ">", so "A", "B" and "C" become
                                // "A>B>C".
                                bundle.putString("title", itemMain.sqtName + ">" + CapterItem.cName + ">" + bean.cName);
                                bundle.putString("whereType","shoucanglianxi");
                                YeWuBaseUtil.getInstance().startActivity(mContext, MoniDetailActivity.class,
                                        bundle);
                            });
                        }
                    };
                    mRcView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                    mRcView.setAdapter(baseQuickAdapter);
                    // The chapter header shows the sum of its groups' allCounts, so "3" and "5"
                    // give "8题". Integer.parseInt throws NumberFormatException on an empty or
                    // non-numeric count. A null or empty list shows "0题".
                    TextView tv_ti_num = holder.getView(R.id.tv_ti_num);
                    if (CapterItem.quesList != null && CapterItem.quesList.size() > 0) {
                        int sumNum=0;
                        for (YicuoLXBean.CapterBean.QuesListBean capterBean:CapterItem.quesList) {
                            sumNum+=Integer.parseInt(capterBean.allCounts);
                        }
                        tv_ti_num.setText(sumNum+"题");
                    } else {
                        tv_ti_num.setText("0题");
                    }



                    TextView tv_name = holder.getView(R.id.tv_name);
                    tv_name.setText(CapterItem.cName);
                    // A collapsed chapter gets no rows and the img_lx_jian_add icon. An expanded
                    // one shows its quesList with the img_lx_delete icon.
                    if (TextUtils.isEmpty(CapterItem.isShouQi)) {
                        baseQuickAdapter.setNewData(null);
                        tv_name.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_lx_jian_add, null), null, null, null);
                    } else {
                        baseQuickAdapter.setNewData(CapterItem.quesList);
                        tv_name.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_lx_delete, null), null, null, null);
                    }

                    // Toggles only this chapter's flag. The chapter adapter is recreated in the
                    // outer convert, so the outer row at helperMain's position is written back and
                    // notified so the new flag is read.
                    holder.itemView.setOnClickListener(v -> {
                        if (TextUtils.isEmpty(CapterItem.isShouQi)) {
                            CapterItem.isShouQi = "1";
                        } else {
                            CapterItem.isShouQi = "";
                        }
                        ShouCangLxListFragment.this.list.set(helperMain.getBindingAdapterPosition(), itemMain);
                        ShouCangLxListFragment.this.baseQuickAdapter.notifyItemChanged(helperMain.getBindingAdapterPosition());
                    });
                }
            };
            // Each inner RecyclerView gets its own vertical LinearLayoutManager whenever the outer
            // row binds.
            rcView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            rcView.setAdapter(baseQuickAdapter);
            TextView tv_title = helperMain.getView(R.id.tv_title);
            tv_title.setText(itemMain.sqtName);
            // Same empty-or-not rule for the category. Collapsed shows no chapters and the
            // right-arrow icon, while expanded shows itemMain.capter and the down-arrow icon.
            if (TextUtils.isEmpty(itemMain.isShouQi)) {
                baseQuickAdapter.setNewData(null);
                tv_title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_lx_jian_tou_right, null), null, null, null);
            } else {
                baseQuickAdapter.setNewData(itemMain.capter);
                tv_title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.img_lx_jian_tou_bottom, null), null, null, null);
            }

            // Flips the category flag and rebinds only this outer row, which recreates its chapter
            // list in the new state.
            helperMain.itemView.setOnClickListener(v -> {
                if (TextUtils.isEmpty(itemMain.isShouQi)) {
                    itemMain.isShouQi = "1";
                } else {
                    itemMain.isShouQi = "";
                }
                ShouCangLxListFragment.this.list.set(helperMain.getBindingAdapterPosition(), itemMain);
                ShouCangLxListFragment.this.baseQuickAdapter.notifyItemChanged(helperMain.getBindingAdapterPosition());
            });
        }
    };

    @Override
    protected void getLayoutId() {
        // The layout must contain rc_view and swipe_refresh_layout, which the binding class looks
        // up.
        mLayoutId = R.layout.single_rc_view_swipe;
    }

    @Override
    protected void initView() {
        // A pull-to-refresh gesture calls onRefreshData, which refetches the whole list through
        // initData.
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, () -> onRefreshData());
        mRcView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Registers the load-more listener against mRcView. Each request is answered by
        // onLoadMoreRequested.
        baseQuickAdapter.setOnLoadMoreListener(this, mRcView);
        // Shown by the adapter whenever its data is empty, including before the first fetch
        // finishes.
        baseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().NoDataView(mContext));
        mRcView.setAdapter(baseQuickAdapter);

    }

    private void onRefreshData() {
        initData();
    }

    @Override
    protected void initData() {
        // Requests the "collection" set with no page argument. On success, list and the adapter
        // data are both replaced by the parsed beans. The error callback does nothing, so the
        // previous list stays on screen.
        NetRequest.getInstance().getQuesList(mContext, "collection", new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                list = YeWuBaseUtil.getInstance().getDataJSONArray(result, YicuoLXBean.class);
                baseQuickAdapter.setNewData(list);
            }

            @Override
            public void error(String code, String msg) {

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Ends loading at once, because initData already delivers the full list in a single call.
        baseQuickAdapter.loadMoreEnd();
    }
}
