/*
 * Wraps a banner ad SDK as an adapter the manager can choose. load registers the class under a
 * "<number>_banner" key, but only when the SDK's listener class can be loaded. initAdapter stores
 * the context and the ration's suffix key. handle then creates the banner, starts loading it and
 * attaches it to the manager's view for that key. The listener reports ready, received and
 * displayed events back through the base adapter until a click has been seen, and it also reports
 * failures and clicks; clean destroys the banner.
 */
package com.galribex.adapters;

import android.content.Context;

import com.iflytek.voiceads.AdError;
import com.iflytek.voiceads.IFLYAdListener;
import com.iflytek.voiceads.IFLYAdSize;
import com.iflytek.voiceads.IFLYBannerAd;
import com.galribex.AdViewAdRegistry;
import com.galribex.manager.AdViewManager;
import com.galribex.util.Tools;
import com.galribex.util.obj.Ration;

public class XunFeiAdapter extends AdViewAdapter {

	private IFLYBannerAd bannerView;
	private Context activity;
	private String key;
	private boolean isFirstClick = false;

	public static void load(AdViewAdRegistry registry) {
		try {
			// Class.forName throws ClassNotFoundException when the SDK is absent, so registration
			// is skipped and the trace printed instead of breaking the registry load.
			Class<?> c = Class.forName("com.iflytek.voiceads.IFLYAdListener");
			if (c != null) {
				registry.registerClass(networkType() + "_banner",
						XunFeiAdapter.class);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initAdapter(Context context, AdViewManager adViewManager,
			Ration ration) {
		super.initAdapter(context, adViewManager, ration);
		// suffixKey identifies this ad slot on the manager and is passed with every report to the
		// base adapter.
		key = ration.suffixKey;
		activity= context;
	}

	@Override
	public void handle() {
		Tools.logInfo("Into XunFei");
		AdViewManager adViewManager = adViewManagerReference.get();
		// The manager is held through a reference whose get() can return null; handle then does
		// nothing, and so does a null context.
		if (adViewManager == null) return;

		if (activity == null) return;
		
		//创建需要的参数对象
		bannerView = IFLYBannerAd.createBannerAd(activity, ((Ration)ration).key2);
		// The ration's key2 names the ad slot when the banner is created, and its key is set as
		// the app id; both are applied before loadAd.
		bannerView.setParameter("appid",((Ration)ration).key);
		bannerView.setAdSize(IFLYAdSize.BANNER);
		// loadAd only starts the request and results arrive on mAdListener. The view is attached
		// right away, so it is already in place when onAdReceive calls showAd.
		bannerView.loadAd(mAdListener);
		adViewManager.addSubView(adViewManager.getView(adViewManager, key), bannerView, key);
	}

    @Override
    public void clean() {
        try {
            Tools.logInfo("clean");
            // bannerView stays null if handle returned before creating it; any exception from
            // destroy is caught and printed.
            if(bannerView!=null)bannerView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private static int networkType() {
		return 84;
	}

    IFLYAdListener mAdListener = new IFLYAdListener() {
		
		@Override
		public void onConfirm() {
		}
		
		@Override
		public void onCancel() {
		}
		
		@Override
		public void onAdReceive() {
			// showAd runs on every receive, even after a click has stopped the reports below.
			bannerView.showAd();
			try {
				// Report the ad only until the first click
				if (!isFirstClick) {
					Tools.logInfo("onAdReceiv");
					onAdReady(activity, key, ration);
					onAdRecieved(activity, key, ration);
					onAdDisplyed(activity, key, ration);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onAdFailed(AdError error) {
			try {
				Tools.logInfo("AdViewListener.onAdFailed, reason=" + error);
				// The outer instance is named because this listener's own onAdFailed(AdError)
				// hides the base adapter's method.
				XunFeiAdapter.this.onAdFailed(activity, key, ration);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public void onAdExposure() {
		}

		@Override
		public void onAdClose() {
			Tools.logInfo("onAdClose");
		}

		@Override
		public void onAdClick() {
			try {
				XunFeiAdapter.this.onAdClick(activity, key, ration);
				// Set only after the click is reported, so later receives still show the ad but no
				// longer report ready, received or displayed.
				isFirstClick = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    };
}
