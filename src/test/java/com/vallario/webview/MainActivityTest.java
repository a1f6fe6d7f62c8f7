/*
 * Launches MainActivity under Robolectric and checks it through the shadow of its WebView and
 * through "Ads" log lines written by the stub ad classes. Each test starts from a fresh activity
 * built in launch(). Ad behaviour is judged only by how many log lines there are and in what order
 * they appear.
 */
package com.vallario.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private WebView webView;
    private ShadowWebView web;

    @Before
    public void launch() {
        // setup() runs create, start, resume and visible, so the banner request and the first page
        // load have already happened.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.webView);
        web = shadowOf(webView);
    }

    @Test
    public void opensTheGuide() throws Exception {
        assertEquals(MainActivity.class.getName(), activity.getPackageManager()
                .getLaunchIntentForPackage("com.vallario.webview").getComponent().getClassName());
        assertEquals("file:///android_asset/index.html", web.getLastLoadedUrl());
        // Throws if the loaded page is not packaged as an asset, and that fails the test.
        activity.getAssets().open("index.html").close();
        assertTrue(webView.getSettings().getBuiltInZoomControls());
    }

    @Test
    public void requestsTheBannerWithItsKeywords() {
        // The banner's line is the first Ads line. The set prints in insertion order, so its first
        // keyword must begin with guide [Uncharted 4].
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.startsWith("banner 16 keywords: [guide [Uncharted 4]"));
    }

    @Test
    public void showsTheInterstitialOnEverySecondPage() {
        // Every second finished page counts toward an interstitial: pages 1 to 4 give 0, 1, none
        // (nothing loaded), then 2 shown.
        finishPage();
        assertEquals(0, shown());
        finishPage();
        assertEquals(1, shown());
        finishPage(); // none loaded, but it counts
        shadowOf(Looper.getMainLooper()).idle(); // loads the next ad
        finishPage();
        assertEquals(2, shown());
    }

    @Test
    public void backKeyWalksTheHistoryThenFinishes() {
        web.pushEntryToHistory("file:///android_asset/index.html");
        web.pushEntryToHistory("file:///android_asset/page2.html");
        // An unrelated key must neither go back nor finish the activity.
        press(KeyEvent.KEYCODE_1);
        press(KeyEvent.KEYCODE_BACK);
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // After one goBack there is no history behind the current page, so back finishes the
        // activity.
        press(KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    private void press(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    private void finishPage() {
        // Calls the activity's own client with a null URL, as one page load finishing.
        web.getWebViewClient().onPageFinished(webView, null);
    }

    private int shown() {
        return ShadowLog.getLogsForTag("Ads").size() - 2; // not the banner's or the start's
    }
}
