/*
 * Stand-in for the interstitial ad manager (ads are not rebuilt here): no ad network is reached,
 * so no interstitial is ever loaded and showInterstitial shows nothing.
 */
package app.editor.ads.interstitial;

import android.app.Activity;

public class InterstitialAdManager {
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    public void showInterstitial(Activity activity) {
    }
}
