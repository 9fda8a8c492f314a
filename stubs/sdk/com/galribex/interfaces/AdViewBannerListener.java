// Stand-in for the AdView ad SDK's banner listener (SDK not served by any registry).
package com.galribex.interfaces;

public interface AdViewBannerListener {

    void onAdClick(String key);

    void onAdDisplay(String key);

    void onAdClose(String key);

    void onAdFailed(String key);

    void onAdReady(String key);
}
