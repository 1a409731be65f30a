/*
 * Robolectric tests drive WebViewActivity through its lifecycle and check the web view it hosts.
 * They cover the first URL loaded, which the UMENG_CHANNEL meta-data selects, the user-agent
 * suffix, a progress dialog driven by the chrome client's progress callbacks, and the clearing of
 * history, form data, cache and cookies on destroy. Helpers find the view by R.id.webview, build a
 * fully set-up activity, and push progress values straight into the registered WebChromeClient, so
 * page loading is faked without any network.
 */
package com.brivatia.catchtoy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.brivatia.newcatchtoy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String HOME = "http://www.toyapp.example";
    private final Context context = RuntimeEnvironment.getApplication();

    private static WebView webView(ActivityController<WebViewActivity> controller) {
        return controller.get().findViewById(R.id.webview);
    }

    /**
     * Calls the activity's registered chrome client as a real page load would, then returns the
     * controller so that calls can be chained.
     */
    private static ActivityController<WebViewActivity> progress(ActivityController<WebViewActivity> c, int percent) {
        shadowOf(webView(c)).getWebChromeClient().onProgressChanged(webView(c), percent);
        return c;
    }

    private static ActivityController<WebViewActivity> started() {
        // setup() runs create, start, postCreate, resume and visible, so the first page load has
        // already been requested when it returns.
        return Robolectric.buildActivity(WebViewActivity.class).setup();
    }

    @Test
    public void launcherOpensTheShippedChannelPage() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(WebViewActivity.class.getName(), launch.getComponent().getClassName());

        // Without a test override, the package's own channel meta-data gives the /tg/huawei path.
        WebView view = webView(Robolectric.buildActivity(WebViewActivity.class, launch).setup());
        assertEquals(HOME + "/tg/huawei", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getUserAgentString().endsWith("/paomianfan"));
    }

    @Test
    public void channelPicksThePageAndAnUnnamedOneTheBaseAddress() {
        // Editing the shadow package info changes what each later started() activity reads at
        // creation.
        Bundle metaData = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData;
        // An int value is turned into its decimal text, so 360 gives /tg/360.
        metaData.putInt("UMENG_CHANNEL", 360);
        assertEquals(HOME + "/tg/360", shadowOf(webView(started())).getLastLoadedUrl());
        // An empty channel falls back to HOME with no /tg path.
        metaData.putString("UMENG_CHANNEL", "");
        assertEquals(HOME, shadowOf(webView(started())).getLastLoadedUrl());
    }

    @Test
    public void progressShowsTheDialogUntilTheLoadIsDone() {
        // A load at 40 percent shows a dialog, and 100 hides it. A later 10 shows one again,
        // possibly a new object, so it is fetched again.
        ActivityController<WebViewActivity> controller = progress(started(), 40);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        progress(controller, 100);
        assertFalse(first.isShowing());
        progress(controller, 10);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void finishingActivityShowsNoDialogAndLeavingDismissesIt() {
        ActivityController<WebViewActivity> controller = started();
        controller.get().finish();
        // After finish(), progress must not open any dialog, so none is recorded.
        progress(controller, 40);
        assertNull(ShadowDialog.getLatestDialog());

        controller = progress(started(), 40);
        controller.get().finish();
        // A dialog still showing at destroy must end up dismissed.
        controller.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pauseHidesAndResumeShowsTheWebView() {
        ActivityController<WebViewActivity> controller =
                Robolectric.buildActivity(WebViewActivity.class).create().start();
        ShadowWebView shadow = shadowOf(webView(controller));
        controller.resume();
        assertTrue(shadow.wasOnResumeCalled() && !shadow.wasOnPauseCalled());
        controller.pause();
        assertTrue(shadow.wasOnPauseCalled());
    }

    @Test
    public void leavingClearsEverythingThenDestroysTheWebView() {
        // The cookie has a far-future expiry, so only an explicit removal by the activity makes
        // getCookie return null after destroy.
        CookieManager.getInstance().setCookie(HOME, "id=1; Expires=Fri, 01 Jan 2100 00:00:00 GMT");
        ActivityController<WebViewActivity> controller = started();
        ShadowWebView shadow = shadowOf(webView(controller));
        controller.pause().stop().destroy();
        assertTrue(shadow.wasClearHistoryCalled() && shadow.wasClearFormDataCalled());
        assertTrue(shadow.wasClearCacheCalled() && shadow.wasDestroyCalled());
        assertNull(CookieManager.getInstance().getCookie(HOME));
    }
}
