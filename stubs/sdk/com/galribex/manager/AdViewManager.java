// Stand-in for the AdView ad SDK's manager base (SDK not served by any registry): banner boxes, contexts and
// listeners per app key; adapters' reports go to the key's listener, native ads are kept per key.
package com.galribex.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galribex.interfaces.AdViewBannerListener;
import com.galribex.natives.NativeAdInfo;
import com.galribex.util.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdViewManager {

    protected final Map<String, ViewGroup> views = new HashMap<>();
    protected final Map<String, Context> contexts = new HashMap<>();
    protected final Map<String, AdViewBannerListener> listeners = new HashMap<>();
    private final Map<String, List<NativeAdInfo>> nativeAds = new HashMap<>();

    /** The banner box for key. */
    public ViewGroup getView(AdViewManager adViewManager, String key) {
        return adViewManager.views.get(key);
    }

    /** Replaces the box's content by the ad view. */
    public void addSubView(ViewGroup parent, View view, String key) {
        if (parent == null) return;
        parent.removeAllViews();
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The context the ad for key was requested with. */
    public Context getAdRationContext(String key) {
        return contexts.get(key);
    }

    /** How many native ads to ask for. */
    public int getAdCount(String key) {
        return 1;
    }

    /** The native ads last returned for key, or null. */
    public List<NativeAdInfo> getNativeAds(String key) {
        return nativeAds.get(key);
    }

    public void onAdReady(String key) {
        if (listeners.get(key) != null) listeners.get(key).onAdReady(key);
    }

    public void onAdRecieved(String key) {
        Tools.logInfo("ad received: " + key);
    }

    public void onAdDisplayed(String key) {
        if (listeners.get(key) != null) listeners.get(key).onAdDisplay(key);
    }

    public void onAdFailed(String key) {
        if (listeners.get(key) != null) listeners.get(key).onAdFailed(key);
    }

    public void onAdClick(String key) {
        if (listeners.get(key) != null) listeners.get(key).onAdClick(key);
    }

    public void onAdReturned(String key, List<NativeAdInfo> ads) {
        nativeAds.put(key, ads);
    }
}
