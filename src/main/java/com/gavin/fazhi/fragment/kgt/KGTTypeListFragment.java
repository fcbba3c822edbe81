/*
 * Shows a fixed vertical list of five practice entries, each an icon beside a text label, and
 * opens a different activity when a row is tapped. initData builds the ListBean rows and hands
 * them to the adapter, whose convert binds each row. The click handler picks the target activity
 * by comparing the row's label with the same string constants used in initData, so both places
 * must change together.
 */
package com.gavin.fazhi.fragment.kgt;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gavin.fazhi.R;
import com.gavin.fazhi.activity.homePage.LiNianZhenTiActivity;
import com.gavin.fazhi.activity.homePage.YiCuoTiActivity;
import com.gavin.fazhi.activity.homePage.ZJMuLuActivity;
import com.gavin.fazhi.activity.kgt.CuoTiJiActivity;
import com.gavin.fazhi.activity.kgt.MeiRiYiTiActivity;
import com.gavin.fazhi.base.BaseFragment;
import com.gavin.fazhi.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

public class KGTTypeListFragment extends BaseFragment {


    @BindView(R.id.rc_view)
    RecyclerView mRcView;
    /**
     * Single-type adapter inflating item_kgt_ti_ku per ListBean; it starts empty and is filled by
     * setNewData in initData.
     */
    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_kgt_ti_ku) {
        @Override
        protected void convert(final BaseViewHolder helper, final ListBean item) {
            TextView mTvName = helper.getView(R.id.tv_name);
            // Draws the row's icon to the left of the label at its natural size; a null resId
            // would fail on unboxing here.
            mTvName.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(item.resId, null),null,null,null);
            mTvName.setText(item.name);
            helper.itemView.setOnClickListener(v -> {
                // Dispatch is by label text, so a name matching no case falls to default and the
                // tap does nothing.
                switch (item.name){
                    case "章节练习":
                        YeWuBaseUtil.getInstance().startActivity(mContext, ZJMuLuActivity.class);
                        break;
                    case "每日一题":
                        YeWuBaseUtil.getInstance().startActivity(mContext, MeiRiYiTiActivity.class);
                        break;
                    case "历年真题":
                        YeWuBaseUtil.getInstance().startActivity(mContext, LiNianZhenTiActivity.class);
                        break;
                    case "易错题":
                        YeWuBaseUtil.getInstance().startActivity(mContext, YiCuoTiActivity.class);
                        break;
                    case "错题集":
                        YeWuBaseUtil.getInstance().startActivity(mContext, CuoTiJiActivity.class);
                        break;
                        default:
                            break;
                }
            });
        }
    };

    @Override
    protected void getLayoutId() {
        // Nothing is returned; the layout reaches the base class only through the inherited
        // mLayoutId field.
        mLayoutId =R.layout.single_rc_view;
    }

    @Override
    protected void initView() {
        mRcView.setNestedScrollingEnabled(true);
        mRcView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        mRcView.setAdapter(baseQuickAdapter);
    }

    @Override
    protected void initData() {
        // Insertion order is the on-screen order, and each label must equal one switch case to be
        // tappable.
        List<ListBean> list=new ArrayList<>();
        list.add(new ListBean("章节练习",R.mipmap.img_kgt_zjlx));
        list.add(new ListBean("每日一题",R.mipmap.img_kgt_mryt));
        list.add(new ListBean("历年真题",R.mipmap.img_kgt_lnzt));
        list.add(new ListBean("易错题",R.mipmap.img_kgt_ect));
        list.add(new ListBean("错题集",R.mipmap.img_kgt_ctk));
        baseQuickAdapter.setNewData(list);
    }

    private class ListBean{
        private String name;
        private Integer resId;

        public ListBean(String name, Integer resId) {
            this.name = name;
            this.resId = resId;
        }
    }
}
