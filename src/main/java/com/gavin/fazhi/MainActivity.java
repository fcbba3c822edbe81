/*
 * Main screen that hosts four tab fragments in an EasyNavigationBar. initView creates the
 * fragments and passes them, together with the titles and the two icon arrays, to the bar's
 * builder. The bar then switches between them using the support fragment manager. Both tab-click
 * handlers return false and do nothing else, and initData only logs the current user id.
 */
package com.gavin.fazhi;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.gavin.fazhi.base.BaseActivity;
import com.gavin.fazhi.fragment.homePage.HomePageFragment;
import com.gavin.fazhi.fragment.kgt.KGTFragment;
import com.gavin.fazhi.fragment.personal.PersonalCenterFragment;
import com.gavin.fazhi.fragment.zhugt.ZhuGTFragment;
import com.gavin.fazhi.utils.YeWuBaseUtil;
import com.next.easynavigation.view.EasyNavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.navigationBar)
    EasyNavigationBar mNavigationBar;

    /**
     * tabText, normalIcon, selectIcon and fragments are matched by index. Position 0 is the home
     * tab, 1 the "客观题" tab, 2 the "主观题" tab and 3 the "我的" tab. A change to one must keep the same
     * order and length in all four.
     */
    private String[] tabText = {"首页", "客观题", "主观题", "我的"};
    //未选中icon
    private int[] normalIcon = {R.mipmap.img_tab_home_select, R.mipmap.img_tab_kgt_select, R.mipmap.img_tab_zgt_select, R.mipmap.img_tab_my_select};
    //选中时icon
    private int[] selectIcon = {R.mipmap.img_tab_home_selected, R.mipmap.img_tab_kgt_selected, R.mipmap.img_tab_zgt_selected, R.mipmap.img_tab_my_selected};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void getLayoutId() {
        mLayoutId = R.layout.activity_main;
    }

    @Override
    protected void initView() {

        // The add order here fixes which fragment each tab shows, so it must follow the order of
        // tabText.
        fragments.add(new HomePageFragment());
        fragments.add(new KGTFragment());
        fragments.add(new ZhuGTFragment());
        fragments.add(new PersonalCenterFragment());

        // The settings chain onto defaultSetting() and are applied by the final build() call.
        mNavigationBar.defaultSetting()
                .titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .iconSize(20)
                .tabTextSize(12)
                .tabTextTop(5)
                .normalTextColor(Color.parseColor("#666666"))
                .selectTextColor(Color.parseColor("#E60012"))
                .scaleType(ImageView.ScaleType.CENTER_INSIDE)
                .navigationBackground(Color.parseColor("#ffffff"))
                .setOnTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabReSelectEvent(View view, int position) {
                        return false;
                    }

                    @Override
                    public boolean onTabSelectEvent(View view, int position) {
                        return false;
                    }
                })
                .build();
    }

    @Override
    protected void initData() {
        // Only logs the current user id; nothing is loaded.
        YeWuBaseUtil.getInstance().Loge("userId==" + YeWuBaseUtil.getInstance().getUserInfo().id);

    }
}
