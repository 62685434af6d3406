/*
 * Holds app-wide state that is created once in onCreate: a default Realm instance and a single
 * interstitial ad, which activities show through static methods. onCreate starts the ad SDK,
 * builds the interstitial, attaches one listener and starts loading. When the user dismisses a
 * shown ad, that listener destroys it and builds and loads a new one with the same listener, so an
 * ad can be ready for the next show. showInterstitialAd limits how often ads appear by using a
 * shared counter. The static methods read mInterstitialAd, so they depend on onCreate having run
 * first.
 */
package com.la.scan.qr.code.reader.free;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import io.realm.Realm;

public class App extends Application {

    private static String TAG = "AppStart";
    /**
     * Starts at 2, so the first call to showInterstitialAd raises it to 3 and tries to show an ad
     * at once. After a successful show it restarts at 0, so the next try comes on the third call
     * after that.
     */
    static int interstitialCallCount = 2;
    public static InterstitialAd mInterstitialAd;
    public static Realm realm;

    public static void showInterstitialAd() {
        // If the ad is not loaded when the count reaches a multiple of 3, it is not reset and
        // keeps growing. The next try is then three calls later, for example at 6.
        interstitialCallCount++;
        if (interstitialCallCount % 3 == 0) {
            // An ad is shown only if it has finished loading and has not been invalidated;
            // otherwise nothing happens.
            if (!mInterstitialAd.isAdInvalidated() && mInterstitialAd.isAdLoaded()) {
                mInterstitialAd.show();
                interstitialCallCount = 0;

            }
        }

    }

    /**
     * Ignores the counter and does not reset it, so a forced show does not delay the next counted
     * show.
     */
    public static void showInterstitialAdForced() {
        if (!mInterstitialAd.isAdInvalidated() && mInterstitialAd.isAdLoaded()) {
            mInterstitialAd.show();
        }
    }


    /**
     * Kept in a field so the dismiss callback can attach this same listener to each replacement
     * ad.
     */
    public InterstitialAdListener listener;

    @Override
    public void onCreate() {
        super.onCreate();

        // Realm must be initialized before getDefaultInstance. The instance opened here is shared
        // through the static field.
        Realm.init(getApplicationContext());
        realm = Realm.getDefaultInstance();

        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // Only this reference is replaced after a dismissal; callers always read the current ad
        // through the static field.
        mInterstitialAd = new InterstitialAd(this, getString(R.string.interstitial_facebook));


        listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback

                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

                Log.e(TAG, "Interstitial ad dismissed.");
                // The ad is rebuilt after each dismissal: the shown ad is destroyed, and a new one
                // with the same placement id and this listener is loaded. isAdLoaded becomes true
                // again only after that load finishes.
                mInterstitialAd.destroy();

                mInterstitialAd = null;
                mInterstitialAd = new InterstitialAd(App.this, getString(R.string.interstitial_facebook));
                mInterstitialAd.setAdListener(listener);
                mInterstitialAd.loadAd();

                Log.e(TAG, "Interstitial ad dismissed. 2");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        mInterstitialAd.setAdListener(listener);
        mInterstitialAd.loadAd();
    }


    /**
     * The activity's layout must contain adLinearLayout. Each call creates and appends a new
     * banner that is 50 dp high, so calling it twice on one activity adds two banners.
     */
    public static void setBanner(final Activity activity) {
        LinearLayout adLinearLayout = activity.findViewById(R.id.adLinearLayout);
        AdView bannerAdView = new AdView(activity, activity.getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);


        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("banner_ad", " onError " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.i("banner_ad", "onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.i("banner_ad", "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.i("banner_ad", "onLoggingImpression");
            }
        });

        // The view is added before loadAd, so it takes its place in the layout while it loads. The
        // listener above only logs load results and errors.
        adLinearLayout.addView(bannerAdView);
        bannerAdView.loadAd();
    }

}
