/*
 * Each test opens MainActivity1's settings tab and follows one row. Feedback counts its text and
 * refuses blank input. The city picker stores its choice and reloads the guide. Sharing asks for
 * storage permissions before showing a popup. The guide list pages as it scrolls and opens
 * shareable web pages, and the version page shows its text. settings() stores the started activity
 * in main, so tests read main only after calling it. The city-restore test sets main itself.
 */
package com.weltetro.garbage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.weltetro.common.utils.MySharedPreferences;
import com.weltetro.common.widgets.loadmore.LoadMoreWrapper;
import com.weltetro.garbage.activity.FeedBackActivity;
import com.weltetro.garbage.activity.MainActivity1;
import com.weltetro.garbage.activity.SelectCityActivity;
import com.weltetro.garbage.activity.TypeGuideActivity;
import com.weltetro.garbage.activity.VersionInfoActivity;
import com.weltetro.garbage.activity.WebViewActivity;
import com.weltetro.garbage.activity.fragment.SettingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings tab's feedback, city, sharing, guides and version. */
public class SettingsTest extends AppTest {

    private MainActivity1 main;

    /**
     * Must run before main is used. Clicking the tab makes SettingFragment's view available.
     */
    private View settings() {
        main = start(MainActivity1.class);
        click(main.findViewById(R.id.tab_setting_layout));
        return fragment(main, SettingFragment.class).getView();
    }

    private static PopupWindow popup() {
        // The newest popup from anywhere in the application, so it reflects the click just made.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void feedbackCountsItsTextRefusesBlankAndIsSent() throws Exception {
        click(settings().findViewById(R.id.fade_back_layout));
        FeedBackActivity feedback = startNext(main, FeedBackActivity.class);
        EditText text = feedback.findViewById(R.id.feedback_edt);
        text.setText("abc ");
        // The counter includes the trailing space: 4 of a 400 limit.
        assertEquals("4/400", ((TextView) feedback.findViewById(R.id.number_txt)).getText().toString());
        text.setText("   ");
        // A text of only spaces is refused with a toast.
        click(feedback.findViewById(R.id.title_right_txt));
        assertEquals("请填写意见描述", ShadowToast.getTextOfLatestToast());

        text.setText("希望增加更多城市");
        ((EditText) feedback.findViewById(R.id.contact_edt)).setText("13800000000");
        click(feedback.findViewById(R.id.title_right_txt));
        // Finishing marks a successful send. Both fields are sent under data as content and phone.
        waitFor(feedback::isFinishing);
        JSONObject sent = received("feedback").get(0).getJSONObject("data");
        assertEquals("希望增加更多城市", sent.getString("content"));
        assertEquals("13800000000", sent.getString("phone"));
    }

    @Test
    public void chosenCityIsStoredShownAndReloadsTheGuide() throws Exception {
        click(settings().findViewById(R.id.select_city_layout));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        SelectCityActivity cities = start(SelectCityActivity.class, pick.intent);
        ListView list = cities.findViewById(R.id.city_list);
        assertEquals("西安市", list.getItemAtPosition(0));
        // Position 1 picks the second city. The picker stores its code, sets RESULT_OK and
        // finishes on the click itself.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        assertTrue(cities.isFinishing());
        assertEquals("310100", MySharedPreferences.getUserInfo(cities).getString("user_city_code_selected", ""));

        // Returning the result to main updates the shown city name and sends citycategory with the
        // new code.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, null);
        View page = fragment(main, SettingFragment.class).getView();
        assertEquals("上海市", ((TextView) page.findViewById(R.id.city_name_txt)).getText().toString());
        waitFor(() -> received("citycategory").size() == 1);
        assertEquals("310100", received("citycategory").get(0).getString("cid"));
    }

    @Test
    public void restoredTabsReloadTheGuideShownWhenTheCityChanges() throws Exception {
        // setup then recreate, so the SettingFragment that receives the result is a restored one.
        main = Robolectric.buildActivity(MainActivity1.class).setup().recreate().get();
        click(main.findViewById(R.id.tab_setting_layout));
        click(fragment(main, SettingFragment.class).getView().findViewById(R.id.select_city_layout));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // Stores the choice directly instead of running SelectCityActivity; the restored fragment
        // must read it when the result arrives.
        MySharedPreferences.getUserInfo(main).edit().putString("user_city_code_selected", "310100").commit();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, null);
        waitFor(() -> received("citycategory").size() == 1);
        assertEquals("310100", received("citycategory").get(0).getString("cid"));
    }

    @Test
    public void sharingTheAppAsksForStorageThenOffersTheShareSheet() {
        click(settings().findViewById(R.id.share_layout));
        // The first click asks for two permissions, and the popup shows once they are granted.
        assertEquals(2, grantRequested(main).length);
        assertTrue(popup().isShowing());
        click(popup().getContentView().findViewById(R.id.share_btn));
        // The started activity wraps the share intent in EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(main.getString(R.string.app_name)));
        assertTrue(text.endsWith(main.getString(R.string.share_app_url)));
    }

    @Test
    public void sharingAsksOnlyForWhatIsMissingNowAndOpensWhenThatIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        View page = settings();
        click(page.findViewById(R.id.share_layout));
        // The first request is answered with false, so no popup is expected yet.
        answerRequested(main, false);
        click(page.findViewById(R.id.share_layout));
        // READ_EXTERNAL_STORAGE was granted at the start, so the second click asks only for
        // WRITE_EXTERNAL_STORAGE.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, grantRequested(main));
        assertTrue(popup().isShowing());
    }

    @Test
    public void guidesPageOnScrollUntilNoMoreAndOpenSharablePages() throws Exception {
        click(settings().findViewById(R.id.user_protocol_layout));
        TypeGuideActivity guides = startNext(main, TypeGuideActivity.class);
        RecyclerView list = guides.findViewById(R.id.recycler_view);
        LoadMoreWrapper wrapper = (LoadMoreWrapper) list.getAdapter();
        // 11 items means the first page of 10 plus the footer, which still reads as loading more.
        waitFor(() -> wrapper.getItemCount() == 11);
        assertEquals(LoadMoreWrapper.LOADING_MORE, wrapper.getLoadState());

        // Scrolling far past the end reaches the footer and asks for page 2.
        list.scrollBy(0, 100000);
        // 13 items means 12 entries plus the footer, with no further page.
        waitFor(() -> wrapper.getItemCount() == 13);
        assertEquals(LoadMoreWrapper.LOADING_NO_MORE, wrapper.getLoadState());
        assertEquals("2", received("getTypeGuide").get(1).getJSONObject("data").getString("page"));
        // Position 12 is the footer. idle lets the list lay it out before findViewByPosition reads
        // it.
        list.scrollToPosition(12);
        idle();
        TextView footer = (TextView) list.getLayoutManager().findViewByPosition(12);
        assertEquals("没有更多了", footer.getText().toString());

        list.scrollToPosition(0);
        idle();
        list.scrollBy(0, 100000); // past the last page: nothing more is asked for
        // The state stays LOADING_NO_MORE after scrolling to the end again.
        assertEquals(LoadMoreWrapper.LOADING_NO_MORE, wrapper.getLoadState());
        list.scrollToPosition(0);
        idle();
        click(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_layout));
        Intent page = started(guides, WebViewActivity.class);
        // Guide pages open with IS_SHARE set, and title_right_txt there shows the share popup.
        assertTrue(page.getBooleanExtra("IS_SHARE", false));
        WebViewActivity web = start(WebViewActivity.class, page);
        assertEquals(page.getStringExtra("URL"), shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(web.findViewById(R.id.title_right_txt));
        assertTrue(popup().isShowing());
    }

    @Test
    public void versionShowsAndQqTextOpensTheGroupLink() {
        click(settings().findViewById(R.id.version_layout));
        VersionInfoActivity version = startNext(main, VersionInfoActivity.class);
        assertEquals("V 1.1.1", ((TextView) version.findViewById(R.id.version_txt)).getText().toString());
        click(version.findViewById(R.id.qq_txt));
        // Clicking qq_txt starts an activity whose data string has the expected prefix.
        assertTrue(shadowOf(version).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr"));
    }
}
