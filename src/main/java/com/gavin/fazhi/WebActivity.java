/*
 * Shows a fixed web page in a WebView under a title bar. The page is loaded once in initView, with
 * a plain WebChromeClient attached beforehand.
 */
package com.gavin.fazhi;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import com.gavin.fazhi.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class WebActivity extends BaseActivity {

    @BindView(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.bridge_web_view)
    WebView bridgeWebView;

    @Override
    protected void getLayoutId() {
        mLayoutId= R.layout.ac_web_base;
    }

    @Override
    protected void initView() {

        mCommonTitleBar.setListener((v, action, extra) -> {
            // Only the title bar's left button closes the screen; every other action is ignored.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });


        // Attached before loadUrl so the client is in place when the page starts loading; no
        // WebViewClient is set here.
        bridgeWebView.setWebChromeClient(new WebChromeClient());
        bridgeWebView.loadUrl("http://www.site.example/tianwang/html/fakao.html");


    }

    @Override
    protected void initData() {

    }
}
