// Stand-in for the AdView ad SDK's adapter base (SDK not served by any registry): holds the manager and ration,
// and hands the adapter's reports to the manager.
package com.galribex.adapters;

import android.content.Context;

import com.galribex.manager.AdViewManager;
import com.galribex.natives.NativeAdInfo;
import com.galribex.util.obj.Ration;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class AdViewAdapter {

    protected WeakReference<AdViewManager> adViewManagerReference;
    protected Ration ration;

    public void initAdapter(Context context, AdViewManager adViewManager, Ration ration) {
        this.adViewManagerReference = new WeakReference<>(adViewManager);
        this.ration = ration;
    }

    /** Starts loading the ad. */
    public void handle() {
    }

    /** Releases the ad. */
    public void clean() {
    }

    private AdViewManager manager() {
        return adViewManagerReference == null ? null : adViewManagerReference.get();
    }

    public void onAdReady(Context context, String key, Ration ration) {
        if (manager() != null) manager().onAdReady(key);
    }

    public void onAdRecieved(Context context, String key, Ration ration) {
        if (manager() != null) manager().onAdRecieved(key);
    }

    public void onAdDisplyed(Context context, String key, Ration ration) {
        if (manager() != null) manager().onAdDisplayed(key);
    }

    public void onAdFailed(Context context, String key, Ration ration) {
        if (manager() != null) manager().onAdFailed(key);
    }

    public void onAdClick(Context context, String key, Ration ration) {
        if (manager() != null) manager().onAdClick(key);
    }

    public void onAdReturned(Context context, String key, Ration ration, List<NativeAdInfo> ads) {
        if (manager() != null) manager().onAdReturned(key, ads);
    }
}
