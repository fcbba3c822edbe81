/*
 * Lets the user pick a subject from two fixed sections, each shown as a 3-column grid of entries,
 * then fetches that subject's question and hands it back. builder() shows the dialog and fills the
 * outer list. Tapping an entry records its id in tiId and its outer and inner positions, and those
 * positions drive the highlight. The start button requests the question for the current tiId,
 * which stays the constructor value until an entry is tapped. On success it passes the parsed bean
 * and the id to the callback set with setCallBack, then closes the dialog.
 */
package com.gavin.fazhi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gavin.fazhi.R;
import com.gavin.fazhi.bean.HomeZhangJieListBean;
import com.gavin.fazhi.bean.TimudetailBean;
import com.gavin.fazhi.okGoUtil.NetRequest;
import com.gavin.fazhi.okGoUtil.OkGoCallback;
import com.gavin.fazhi.utils.ToastUtils;
import com.gavin.fazhi.utils.YeWuBaseUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择科目
 */
public class AlertDialogSelectKeMu implements View.OnClickListener {
    private Context context;
    private AlertDialog alertDialog;
    private List<HomeZhangJieListBean> list1;
    private List<HomeZhangJieListBean> list2;
    private List<TypeBean> list;
    private String title;
    /**
     * Id sent with the start request; it starts as the constructor value and is replaced by the id
     * of each tapped entry.
     */
    String tiId;

    /**
     * Replaced by each successfully parsed question just before that question is passed to the
     * callback.
     */
    TimudetailBean meiRiYitiBean;

    /**
     * One outer row: a section heading plus the entries shown in its grid.
     */
    private static class TypeBean {
        public String name;
        public List<HomeZhangJieListBean> typeList;
    }

    public AlertDialogSelectKeMu(Context context, List<HomeZhangJieListBean> list1, List<HomeZhangJieListBean> list2, String tiId, String title, TimudetailBean meiRiYitiBean) {
        this.context = context;
        this.list1 = list1;
        this.list2 = list2;
        this.tiId = tiId;
        this.title = title;
        this.meiRiYitiBean = meiRiYitiBean;
    }

    /**
     * Builds and shows the dialog. The adapter it attaches is created when the object is
     * constructed, so it is already non-null here.
     */
    public AlertDialogSelectKeMu builder() {
        //根据自己的style自动义颜色和大小
        alertDialog = new AlertDialog.Builder(context, R.style.DialogStyle_2).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);//设置居中
        window.setAttributes(lp);

        window.setContentView(R.layout.dialog_select_ke_mu);// 自定义样式

        ImageView ivClose = window.findViewById(R.id.iv_close);
        RecyclerView rcList = window.findViewById(R.id.rc_list);
        TextView tvStart = window.findViewById(R.id.tv_start);


        ivClose.setOnClickListener(v -> cancle());
        rcList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rcList.setAdapter(baseQuickAdapter);

        // The order the sections are added fixes their outer positions: list1 is position 0 and
        // list2 is position 1, which is what mainIndex is compared against.
        list = new ArrayList<>();
        TypeBean typeBean1 = new TypeBean();
        typeBean1.name = "客观题卷一";
        typeBean1.typeList = list1;
        list.add(typeBean1);
        TypeBean typeBean2 = new TypeBean();
        typeBean2.name = "客观题卷二";
        typeBean2.typeList = list2;
        list.add(typeBean2);
        baseQuickAdapter.setNewData(list);

        tvStart.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(context, "#E60012", 24));
        tvStart.setOnClickListener(v -> {

            NetRequest.getInstance().getOneDay(context, tiId, new OkGoCallback() {
                @Override
                public void success(String response) throws Exception {
                    // A response whose data field is missing or JSON null means no question is set
                    // for this subject, and the dialog stays open.
                    if (new JSONObject(response).isNull("data")) {
                        ToastUtils.showToast(context, "该科目没有配置题目");
                        return;
                    }
                    TimudetailBean tempBean = YeWuBaseUtil.getInstance().getDataJSONObject(response, TimudetailBean.class);
                    // The callback runs only if the answer parsed to a question.
                    if (tempBean != null) {
                        meiRiYitiBean = tempBean;
                        // mCallBack is not null-checked, so setCallBack must be called before a
                        // successful response arrives.
                        mCallBack.callBack(meiRiYitiBean, tiId);
                        AlertDialogSelectKeMu.this.cancle();
                    } else {
                        ToastUtils.showToast(context, "该科目没有配置题目");
                    }
                }

                @Override
                public void error(String code, String msg) {
                    // An error only shows its message; the dialog stays open and the current
                    // selection is kept.
                    ToastUtils.showToast(context, msg);
                }
            });

        });

        return this;
    }

    /**
     * Outer and inner adapter positions of the selected entry; -1 for both means nothing is
     * highlighted. For example, tapping the third entry of the second section sets mainIndex to 1
     * and index to 2.
     */
    private int mainIndex = -1;
    private int index = -1;

    private BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<TypeBean, BaseViewHolder>(R.layout.item_kemuleixing) {
        @Override
        protected void convert(BaseViewHolder helper, TypeBean item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            RecyclerView rcView = helper.getView(R.id.rc_view);
            tvTitle.setText(item.name);

            // A fresh inner adapter is built every time an outer row binds, so each refresh of the
            // outer adapter rebuilds both grids.
            BaseQuickAdapter baseQuickAdapter1 = new BaseQuickAdapter<HomeZhangJieListBean, BaseViewHolder>(R.layout.item_kemuleixing_type) {
                @Override
                protected void convert(BaseViewHolder holder, HomeZhangJieListBean typeItem) {
                    TextView tvType = holder.getView(R.id.tv_type);
                    tvType.setText(typeItem.sqtName);
                    // 选中项：外层列表位置与内层列表位置都匹配
                    if (mainIndex == helper.getAdapterPosition() && index == holder.getAdapterPosition()) {
                        tvType.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(context, "#FFE7E9", 6));
                        tvType.setTextColor(Color.parseColor("#E60012"));
                    } else {
                        tvType.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(context, "#F5F5F5", 6));
                        tvType.setTextColor(Color.parseColor("#666666"));
                    }
                    tvType.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tiId = typeItem.id;
                            mainIndex = helper.getAdapterPosition();
                            index = holder.getAdapterPosition();
                            // Refreshing the outer adapter rebinds every section, which clears the
                            // old highlight and draws only the matching pair of positions in red.
                            baseQuickAdapter.notifyDataSetChanged();
                        }
                    });


                }
            };
            rcView.setLayoutManager(new GridLayoutManager(context, 3));
            rcView.setAdapter(baseQuickAdapter1);

            baseQuickAdapter1.setNewData(item.typeList);

        }
    };

    public void show() {
        alertDialog.show();
    }

    public void cancle() {
        alertDialog.cancel();
    }

    @Override
    public void onClick(View v) {
    }

    AlertDialogCallBack mCallBack;

    public void setCallBack(AlertDialogCallBack callBack) {
        this.mCallBack = callBack;
    }

    public interface AlertDialogCallBack {
        /**
         * Receives the fetched question together with the subject id it was requested with.
         */
        void callBack(TimudetailBean meiRiYitiBean, String tiId);
    }

}
