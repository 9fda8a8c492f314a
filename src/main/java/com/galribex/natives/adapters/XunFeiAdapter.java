/*
 * Adapts a native ad SDK that returns ad data rather than views, with this class as its listener.
 * load registers under a "<number>_native" key when the SDK's listener class is present, and
 * initAdapter takes the Activity the manager holds for the ration's key. handle creates the native
 * ad and requests one item. Loaded items are copied into NativeAdInfo objects and passed to the
 * base adapter, failures are reported to it, and confirm and cancel do nothing.
 */
package com.galribex.natives.adapters;

import android.app.Activity;
import android.content.Context;

import com.iflytek.voiceads.AdError;
import com.iflytek.voiceads.IFLYNativeAd;
import com.iflytek.voiceads.IFLYNativeListener;
import com.iflytek.voiceads.NativeADDataRef;
import com.galribex.AdViewAdRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.manager.AdViewManager;
import com.galribex.natives.NativeAdInfo;
import com.galribex.util.Tools;
import com.galribex.util.obj.Ration;

import java.util.ArrayList;
import java.util.List;

public class XunFeiAdapter extends AdViewAdapter implements IFLYNativeListener {

	private Activity activity;
	private String key;
	private IFLYNativeAd nativeAd;
	private NativeADDataRef adItem;


	public static void load(AdViewAdRegistry registry) {
		try {
			if (Class.forName("com.iflytek.voiceads.IFLYNativeListener") != null) {
				registry.registerClass(networkType() + "_native",
						XunFeiAdapter.class);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initAdapter(Context context,AdViewManager adViewManager,Ration ration) {
		super.initAdapter(context,adViewManager, ration);
		key = ration.suffixKey;
		// The cast requires an Activity stored under this key; any other Context throws
		// ClassCastException.
		activity= (Activity)  adViewManager.getAdRationContext(key);
	}

	@Override
	public void handle() {
		super.handle();
		nativeAd = new IFLYNativeAd(activity, ((Ration) ration).key2, this);
		// The ration's key2 names the ad slot and its key is set as the app id before loading.
		nativeAd.setParameter("appid",((Ration) ration).key);
		// Always requests exactly one ad, whatever count the manager may want.
		nativeAd.loadAd(1);
	}

	/**
	 * The subtitle becomes the description. The adItem field is overwritten on each pass and holds
	 * the last item afterwards. A null list throws inside the loop, is caught, and results in
	 * null.
	 */
	private  List<NativeAdInfo> toNativeInfoList(List<NativeADDataRef> list){
		List<NativeAdInfo> infoList = new ArrayList<NativeAdInfo>();
		try {
			for (int i = 0; i < list.size(); i++) {
				adItem = list.get(i);
				final NativeAdInfo info = new NativeAdInfo();
				info.setRation(ration);
				info.setOrigin(adItem);
				info.setTitle(adItem.getTitle());
				info.setIconUrl(adItem.getIcon());
				info.setImageUrl(adItem.getImage());
				info.setDescription(adItem.getSubTitle());
				infoList.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return infoList;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onADLoaded(List<NativeADDataRef> list) {
		try {
			// The base adapter receives the list before the log line runs, even when the list is
			// null.
			super.onAdReturned(activity, key, ration, toNativeInfoList(list));
			Tools.logInfo("onADLoaded");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAdFailed(AdError adError) {
		try {
			Tools.logInfo("xunfei failure, AdError=" + adError.getErrorDescription());
			// super targets the base adapter's three-argument onAdFailed, not this listener
			// method.
			super.onAdFailed(activity, key, ration);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static int networkType() {
		// This number prefixes the registry key built in load.
		return 75;
	}
}
