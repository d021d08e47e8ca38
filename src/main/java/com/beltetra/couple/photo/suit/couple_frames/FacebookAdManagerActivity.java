/*
 * Wraps Audience Network for activities that extend it: onCreate initialises the SDK and starts
 * loading one interstitial, which is reloaded after each dismissal, and banners are created per
 * container on demand. A caller passes its listener to showInterstitialAd, which stores it so the
 * dismissal can be forwarded; every other callback is a no-op.
 */
package com.beltetra.couple.photo.suit.couple_frames;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Audience Network ads: a banner in a given container, and an interstitial shown on request.
 */
public class FacebookAdManagerActivity extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    /**
     * Replaced on each successful showInterstitialAd call and read only when the ad is dismissed.
     */
    private MyInterstitialAdListener interstitialAdListener;

    /**
     * Callers override only the dismiss.
     */
    public abstract static class MyInterstitialAdListener implements InterstitialAdListener {
        public void onInterstitialDisplayed(Ad ad) {}
        public void onError(Ad ad, AdError adError) {}
        public void onAdLoaded(Ad ad) {}
        public void onAdClicked(Ad ad) {}
        public void onLoggingImpression(Ad ad) {}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudienceNetworkAds.initialize(this);
        this.interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial_id));
        // Set once before loading: a dismiss goes on to the caller's listener and loads the next ad.
        this.interstitialAd.setAdListener(new MyInterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAdListener.onInterstitialDismissed(ad);
                // Reloading here means the next showInterstitialAd call can find an ad ready.
                interstitialAd.loadAd();
            }
        });
        this.interstitialAd.loadAd();
    }

    public void showBannerAds(LinearLayout container) {
        AdView adView = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        // Attached before loading; each call adds a new AdView to the container.
        container.addView(adView);
        adView.loadAd();
    }

    /**
     * False when no interstitial is loaded, so that the caller goes on at once.
     */
    public boolean showInterstitialAd(MyInterstitialAdListener listener) {
        if (!this.interstitialAd.isAdLoaded()) {
            return false;
        }
        // Stored before show() so the dismiss callback forwards to this caller.
        this.interstitialAdListener = listener;
        return this.interstitialAd.show();
    }
}
