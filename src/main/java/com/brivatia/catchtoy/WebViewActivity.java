/*
 * Hosts a Crosswalk XWalkView that loads a promotional page chosen by the app's analytics channel,
 * and shows a progress dialog while the page loads. onCreate runs init, which first resolves
 * webViewUrl from the channel, then configures the view's settings and loads the page. A resource
 * client shows or dismisses the shared DialogUtils dialog on each progress update. Lifecycle
 * callbacks pause and resume the view's timers, and destruction clears history, form data, cache
 * and cookies before releasing the view.
 */
package com.brivatia.catchtoy;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.brivatia.catchtoy.util.DialogUtils;
import com.brivatia.newcatchtoy.R;

import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkView;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private XWalkView webView;
    private DialogUtils dialogUtils;
    private String webViewUrl;
    private final String url = "http://www.toyapp.example";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops the analytics library from collecting uncaught exceptions for the app.
        MobclickAgent.setCatchUncaughtExceptions(false);
        setContentView(R.layout.activity_webview);
        // init must follow setContentView, since it looks up R.id.webview in that layout.
        init();
    }

    /**
     * Maps the channel name reported by AnalyticsConfig to a path under the base url: each
     * recognised name selects url plus "/tg/" and a fixed suffix, and any other name leaves
     * webViewUrl as the bare base url.
     */
    private void setWebViewUrl() {
        String channelName = AnalyticsConfig.getChannel(this);
        // Matching uses equals, so it is exact and case-sensitive, and a channel that differs only
        // in letter case falls through to the default base url.
        if (channelName.equals("YingYongBao")) {
            webViewUrl = url + "/tg/yingyongbao";
        } else if (channelName.equals("XiaoMi")) {
            webViewUrl = url + "/tg/xiaomi";
        } else if (channelName.equals("HuaWei")) {
            webViewUrl = url + "/tg/huawei";
        } else if (channelName.equals("BaiDu")) {
            webViewUrl = url + "/tg/baidu";
        } else if (channelName.equals("Vivo")) {
            webViewUrl = url + "/tg/vivo";
        } else if (channelName.equals("Oppo")) {
            webViewUrl = url + "/tg/oppo";
        } else if (channelName.equals("SanXing")) {
            webViewUrl = url + "/tg/sanxing";
        } else if (channelName.equals("ALi")) {
            webViewUrl = url + "/tg/ali";
        } else if (channelName.equals("MeiZu")) {
            webViewUrl = url + "/tg/meizu";
        } else if (channelName.equals("360")) {
            webViewUrl = url + "/tg/360";
        } else {
            webViewUrl = url;
        }
    }

    /**
     * 初始化数据
     */
    private void init() {
        dialogUtils = new DialogUtils();
        // Must run before webView.load below, which reads webViewUrl.
        setWebViewUrl();
        webView = findViewById(R.id.webview);
        // The default user agent is read first so the suffix below is appended to it rather than
        // replacing it.
        String userAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings()
                .setUserAgentString(userAgent + "/paomianfan");
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 设置默认页面比例
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // 使用默认缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.load(webViewUrl, null);
        webView.setResourceClient(new XWalkResourceClient(webView) {
            @Override
            public void onProgressChanged(XWalkView view, int progressInPercent) {
                super.onProgressChanged(view, progressInPercent);
                // At 100 percent the dialog is dismissed, which also drops DialogUtils' reference
                // to it; any lower value calls show again, so a later load builds a new dialog.
                if (progressInPercent == 100) {
                    dialogUtils.dismissProgressDialog(WebViewActivity.this);
                } else {
                    dialogUtils.showProgressDialog(WebViewActivity.this);
                }

            }
        });
    }

    /**
     * Clears navigation history, form data, the view's cache including disk files, and cookies;
     * onDestroy calls it while webView still exists.
     */
    public void clearWebViewCache() {
        // 清空上次记录
        webView.getNavigationHistory().clear();
        // 清空表单数据
        webView.clearFormData();
        webView.clearCache(true);
        // On older Android versions, createInstance must be called before CookieManager is used.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are removed first and then all cookies, so none remain after this
        // activity.
        cookieManager.removeSessionCookie();
        // 清理所有Cookies
        cookieManager.removeAllCookie();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * 暂停时调用pauseTimers()和onHide()方法。
     */
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // Timers and rendering stop while the activity is hidden; onResume restores them in
            // the mirrored order.
            webView.pauseTimers();
            webView.onHide();
        }
    }

    /**
     * 恢复WebView，调用其onShow()方法以及resumeTimers()函数。
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
            webView.onShow();
        }
    }

    /**
     * 在Activity销毁时，清理缓存并调用XWalkView的onDestroy()方法。
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing runs before webView.onDestroy, since the history and cache calls need the view
        // to still exist.
        clearWebViewCache();
        // Closes a dialog that may still be showing if the page never reached 100 percent.
        dialogUtils.dismissProgressDialog(this);
        if (webView != null) {
            webView.onDestroy();
        }
    }
}
