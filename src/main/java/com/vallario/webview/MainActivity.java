/*
 * Shows a bundled HTML page in a zoomable WebView with AdMob banner and interstitial ads. A
 * listener shows the first interstitial as soon as it loads. After that, the interstitial is shown
 * on every second finished page load. Each closed interstitial triggers a request for the next
 * one. The back key walks the WebView history, then closes the activity.
 */
package com.vallario.webview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {

    private WebView web_view;
    private InterstitialAd mInterstitialAd;
    /**
     * Counts finished page loads, including the initial asset page; an interstitial is shown only
     * on even counts.
     */
    private int counter_ads = 0;
    /**
     * True until the first interstitial loads, so only that first load is shown straight away.
     */
    private boolean startup_ad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        web_view = findViewById(R.id.webView);
        web_view.getSettings().setBuiltInZoomControls(true);
        web_view.getSettings().setSupportZoom(true);
        web_view.loadUrl("file:///android_asset/index.html");
        web_view.setBackgroundColor(Color.TRANSPARENT);

        //show ads interstitial
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ads_interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Later loads, requested after a close, are not shown here but wait for the page
                // counter.
                if (startup_ad) mInterstitialAd.show();
                startup_ad = false;
            }

            @Override
            public void onAdClosed() {
                // Preloads the next interstitial so isLoaded() can be true at the next even page
                // count.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
        // Loading is asynchronous, so this is usually false right after the request; the startup
        // show then happens in onAdLoaded.
        if (mInterstitialAd.isLoaded()) mInterstitialAd.show();

        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                counter_ads++;
                // For example, the initial page makes the count 1 and shows nothing, while the
                // next navigation makes it 2 and shows the ad if one is loaded.
                if (mInterstitialAd.isLoaded() && counter_ads % 2 == 0) mInterstitialAd.show();
            }
        });

        //request ads banner
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addKeyword("guide [Uncharted 4]").addKeyword("free guide [Uncharted 4]").addKeyword("cheats [Uncharted 4]")
                .addKeyword("guide for [Uncharted 4]").addKeyword("tip [Uncharted 4]").addKeyword("tricks [Uncharted 4]")
                .addKeyword("secrets [Uncharted 4]").addKeyword("[Uncharted 4]")
                .addKeyword("guide [GTA]").addKeyword("free guide [GTA]").addKeyword("cheats [GTA]")
                .addKeyword("guide for [GTA]").addKeyword("tip [GTA]").addKeyword("tricks [GTA]")
                .addKeyword("secrets [GTA]").addKeyword("[GTA]")
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Both this method and onCreate build the same keyword set, so changes to the targeting must
     * be made in both places.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addKeyword("guide [Uncharted 4]").addKeyword("free guide [Uncharted 4]").addKeyword("cheats [Uncharted 4]")
                .addKeyword("guide for [Uncharted 4]").addKeyword("tip [Uncharted 4]").addKeyword("tricks [Uncharted 4]")
                .addKeyword("secrets [Uncharted 4]").addKeyword("[Uncharted 4]")
                .addKeyword("guide [GTA]").addKeyword("free guide [GTA]").addKeyword("cheats [GTA]")
                .addKeyword("guide for [GTA]").addKeyword("tip [GTA]").addKeyword("tricks [GTA]")
                .addKeyword("secrets [GTA]").addKeyword("[GTA]")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Returning true consumes the back press whether the WebView goes back or the
                    // activity finishes.
                    if (web_view.canGoBack()) {
                        web_view.goBack();
                    } else {
                        finish();
                    }
                    return true;
                }
        }

        return super.onKeyDown(keyCode, event);
    }

}
