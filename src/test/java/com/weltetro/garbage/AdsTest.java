/*
 * Robolectric tests of the ad boxes. The result screen must show a banner whose text is "广告". On
 * the quiz screen, a failed second banner request must hide the box, after which two native
 * adapters loaded from the ad library's registry must each hand back exactly one ad. Both tests
 * poll the main looper with waitFor because answers arrive on other threads.
 */
package com.weltetro.garbage;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galribex.AdViewAdRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.manager.AdViewBannerManager;
import com.galribex.util.obj.Ration;
import com.weltetro.garbage.activity.SearchResultActivity;
import com.weltetro.garbage.activity.WebViewTestActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The screens' banners through the committed banner adapter, and the committed native adapters. */
public class AdsTest extends AppTest {

    @Test
    public void bannerIsDisplayedOnTheResultScreen() throws Exception {
        SearchResultActivity result = start(SearchResultActivity.class, new Intent().putExtra("KEY_WORD", "纸"));
        ViewGroup ad = result.findViewById(R.id.ad_veiw);
        waitFor(() -> ad.getVisibility() == View.VISIBLE);
        // The banner's text view sits two levels down, as the first child of the box's first
        // child.
        TextView banner = (TextView) ((ViewGroup) ad.getChildAt(0)).getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("广告", banner.getText().toString());
    }

    @Test
    public void failedBannerHidesTheBoxAndNativeAdaptersHandTheirAdsOn() throws Exception {
        WebViewTestActivity quiz = start(WebViewTestActivity.class, new Intent().putExtra("URL", "http://quiz/"));
        View ad = quiz.findViewById(R.id.ad_veiw);
        waitFor(() -> ad.getVisibility() == View.VISIBLE);
        AdViewBannerManager manager = AdViewBannerManager.getInstance(quiz);
        // A request with an empty key on the same manager; the test expects its failure to set the
        // box to GONE.
        manager.requestAd(quiz, "", quiz);
        waitFor(() -> ad.getVisibility() == View.GONE);

        AdViewAdRegistry registry = new AdViewAdRegistry();
        registry.loadAdapters();
        for (String network : new String[]{"24_native", "75_native"}) {
            AdViewAdapter adapter = registry.adapterClassForKey(network).newInstance();
            Ration ration = new Ration();
            ration.key = "app";
            ration.key2 = "slot";
            ration.suffixKey = "";
            adapter.initAdapter(quiz, manager, ration);
            adapter.handle();
            // The manager holds native ads under the "" key, and each network must put exactly one
            // there.
            waitFor(() -> manager.getNativeAds("") != null);
            assertEquals(1, manager.getNativeAds("").size());
            manager.onAdReturned("", null);
        }
    }
}
