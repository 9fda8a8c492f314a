/*
 * Adapts an express native ad SDK, with this class acting as its own listener. load registers
 * under a "<number>_native" key when the SDK class can be loaded. initAdapter takes the Activity
 * that the manager holds for the ration's key. handle requests as many ads as the manager wants
 * for that key, with video set to start muted. Loaded views are each wrapped in a NativeAdInfo and
 * handed to the base adapter, then rendered; a no-ad result is reported as a failure, and the
 * other events are only logged.
 */
package com.galribex.natives.adapters;

import android.app.Activity;
import android.content.Context;

import com.kuaiyou.utils.AdViewUtils;
import com.galribex.AdViewAdRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.manager.AdViewManager;
import com.galribex.natives.NativeAdInfo;
import com.galribex.util.Tools;
import com.galribex.util.obj.Ration;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GDTAdapter extends AdViewAdapter implements NativeExpressAD.NativeExpressADListener {

	private Activity activity;
	private String key;


	public static void load(AdViewAdRegistry registry) {
		try {
			// A missing SDK class throws ClassNotFoundException, which is caught and printed, so
			// this adapter is simply not registered.
			if (Class.forName("com.qq.e.ads.nativ.NativeAD") != null) {
				registry.registerClass(networkType() + "_native",
						GDTAdapter.class);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initAdapter(Context context,AdViewManager adViewManager,Ration ration) {
		super.initAdapter(context,adViewManager, ration);
		key = ration.suffixKey;
		// The cast requires the manager to hold an Activity for this key; any other Context type
		// throws ClassCastException here.
		activity= (Activity)  adViewManager.getAdRationContext(key);
	}

	@Override
	public void handle() {
		super.handle();
		AdViewManager adViewManager = adViewManagerReference.get();
		if (adViewManager == null) return;
		// -1: full width, -2: auto height
		NativeExpressAD nativeAD = new NativeExpressAD(activity, new ADSize(-1, -2),
				((Ration) this.ration).key , ((Ration) this.ration).key2 ,this);
		// The video option is built and set before loadAD so that it applies to this request.
		VideoOption option = new VideoOption.Builder().setAutoPlayPolicy(0)
				.setAutoPlayMuted(true).build();

		nativeAD.setVideoOption(option);
		// The count comes from the manager for this key, so one request can return several views.
		nativeAD.loadAD(adViewManager.getAdCount(key));
	}

	/**
	 * Each view serves as both the origin and the native view of its info, with the ration
	 * attached, in the SDK's order. A null list throws inside the loop; that exception is caught
	 * and null is returned instead of an empty list.
	 */
	private  List<NativeAdInfo> toNativeInfoList(List<NativeExpressADView> list){
		List<NativeAdInfo> infoList = new ArrayList<NativeAdInfo>();
		try {
			for (int i = 0; i < list.size(); i++) {
				NativeExpressADView adItem = list.get(i);
				final NativeAdInfo info = new NativeAdInfo();
				info.setRation(ration);
				info.setOrigin(adItem);
				info.setNativeView(adItem);
				infoList.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return infoList;
	}

	@Override
	public void onNoAD(AdError adError) {
		try {
			Tools.logInfo(String.format("gdt onNoAD, eCode=%d, errorMsg=%s",adError.getErrorCode(), adError.getErrorMsg()));
			// Sends the failure to the base adapter with this slot's Activity, key and ration.
			GDTAdapter.super.onAdFailed(activity, key, ration);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onADLoaded(List<NativeExpressADView> list) {
		try {
			// The list is handed over before render is called, so receivers get views that may not
			// have rendered yet; render results are only logged.
			super.onAdReturned(activity, key, ration, toNativeInfoList(list));
			// Rendering is skipped for a null or empty list, where the list handed over above was
			// null or empty.
			if(list!=null && list.size()>0){
				AdViewUtils.logInfo("gdt ad returned ,ad size is "+list.size());
				for (NativeExpressADView view : list) {
					view.render();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRenderFail(NativeExpressADView nativeExpressADView) {
		// This event is only logged, and the same is true of the exposure, click, close and
		// overlay events below; none reaches the base adapter.
		AdViewUtils.logInfo("gdt ad returned onRenderFail");
	}

	@Override
	public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
		try {
			AdViewUtils.logInfo("gdt ad returned onRenderSuccess");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onADExposure(NativeExpressADView nativeExpressADView) {
		AdViewUtils.logInfo("onADExposure");
	}

	@Override
	public void onADClicked(NativeExpressADView nativeExpressADView) {
		AdViewUtils.logInfo("onADClicked");
	}

	@Override
	public void onADClosed(NativeExpressADView nativeExpressADView) {
		AdViewUtils.logInfo("onADClosed");
	}

	@Override
	public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
		AdViewUtils.logInfo("onADLeftApplication");
	}

	@Override
	public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
		AdViewUtils.logInfo("onADOpenOverlay");
	}

	@Override
	public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
		AdViewUtils.logInfo("onADCloseOverlay");
	}

	private static int networkType() {
		// This number prefixes the registry key built in load.
		return 24;
	}
}
