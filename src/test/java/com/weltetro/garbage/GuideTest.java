/*
 * Robolectric tests that drive the main screen's guide and test tabs through their views against
 * the in-process test server. The first checks the category icons, the labels and web detail of
 * the chosen category, that detail is fetched once per type, that late answers are dropped, and
 * that searching opens the result screen. The second checks that only a well-formed code 4 bridge
 * message opens the share popup.
 */
package com.weltetro.garbage;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltetro.common.widgets.flowlayout.TagFlowLayout;
import com.weltetro.garbage.activity.MainActivity1;
import com.weltetro.garbage.activity.SearchResultActivity;
import com.weltetro.garbage.activity.WebViewTestActivity;
import com.weltetro.garbage.activity.fragment.CeShiFragment;
import com.weltetro.garbage.activity.fragment.GuideFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide tab, and the test tab with its quiz page's JS bridge. */
public class GuideTest extends AppTest {

    private static String tag(TagFlowLayout tags, int i) {
        // Text of the i-th label, read from the txt view inside that tag's child.
        return ((TextView) tags.getChildAt(i).findViewById(R.id.txt)).getText().toString();
    }

    @Test
    public void guideTabShowsCategoriesAndCachesEachTypesDetail() throws Exception {
        MainActivity1 main = start(MainActivity1.class);
        click(main.findViewById(R.id.tab_zhinan_layout));
        View page = fragment(main, GuideFragment.class).getView();
        RecyclerView icons = page.findViewById(R.id.recycler_view);
        TagFlowLayout tags = page.findViewById(R.id.tag_layout);
        // Labels appear only after the first category's detail answer, so this wait also covers
        // the icons and web view checked next.
        waitFor(() -> tags.getChildCount() > 0);
        assertEquals(4, icons.getChildCount());
        assertEquals("可回收物  包含：", ((TextView) page.findViewById(R.id.tag_title_txt)).getText().toString());
        assertEquals("塑料瓶", tag(tags, 0));
        WebView web = page.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("可回收物"));
        // The first detail request carries type "1" in its data object; the second icon's request
        // below carries "2".
        assertEquals("1", received("getInfoByType").get(0).getJSONObject("data").getString("type"));
        waitFor(() -> page.findViewById(R.id.ad_veiw).getVisibility() == View.VISIBLE);

        click(icons.getChildAt(1).findViewById(R.id.icon_img));
        waitFor(() -> "废电池".equals(tag(tags, 0)));
        assertEquals("2", received("getInfoByType").get(1).getJSONObject("data").getString("type"));
        // The first type's detail was already fetched, so going back must show its labels again
        // without a third request.
        click(icons.getChildAt(0).findViewById(R.id.icon_img));
        idle();
        assertEquals("塑料瓶", tag(tags, 0));
        assertEquals(2, received("getInfoByType").size());
        // a category left before its answer came: the answer does not replace the one shown
        icons.getChildAt(2).findViewById(R.id.icon_img).performClick();
        icons.getChildAt(0).findViewById(R.id.icon_img).performClick();
        // Neither click idled, so the only new request is for the third icon, the first being
        // cached; settle lets that late answer arrive before the check.
        waitFor(() -> received("getInfoByType").size() == 3);
        settle();
        assertEquals("塑料瓶", tag(tags, 0));

        // Tapping a label opens a dialog that shows that item's name.
        click(tags.getChildAt(0).findViewById(R.id.txt));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("塑料瓶", ((TextView) dialog.findViewById(R.id.search_txt)).getText().toString());
        dialog.dismiss();

        EditText search = page.findViewById(R.id.search_edit);
        search.setText("罐");
        // The keyboard's search action, not a button, starts the search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("罐", started(main, SearchResultActivity.class).getStringExtra("KEY_WORD"));
    }

    @Test
    public void quizPageOfTheCitySharesWhatItsPageSends() {
        MainActivity1 main = start(MainActivity1.class);
        click(main.findViewById(R.id.tab_ceshi_layout));
        click(fragment(main, CeShiFragment.class).getView().findViewById(R.id.start_test_btn));
        Intent intent = started(main, WebViewTestActivity.class);
        // The quiz page's URL must carry the city's cid parameter.
        assertEquals("http://www.api-server.example/getanswer?cid=610100", intent.getStringExtra("URL"));

        WebViewTestActivity quiz = start(WebViewTestActivity.class, intent);
        WebView web = quiz.findViewById(R.id.web_view);
        // The bridge object the activity registered under the name "android", called directly as
        // the page's script would.
        WebViewTestActivity.JSHook hook = (WebViewTestActivity.JSHook) shadowOf(web).getJavascriptInterface("android");
        // An empty string, text that is not JSON and a code 4 message with empty extras must each
        // be ignored without a crash or a popup.
        for (String data : new String[]{"", "not json", "{\"code\":4,\"extras\":\"{}\"}"}) {
            hook.garbageData(data);
            idle();
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // Extras is itself JSON text, so its quotes are escaped twice: once for the outer JSON and
        // once for Java.
        hook.garbageData("{\"code\":4,\"extras\":\"{\\\"data\\\":{\\\"url\\\":\\\"http://quiz/1\\\","
                + "\\\"title\\\":\\\"我得了90分\\\",\\\"des\\\":\\\"来测测你\\\"}}\"}");
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.share_btn));
        Intent chooser = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我得了90分\n来测测你\nhttp://quiz/1", share.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing must close the popup and send title, des and url, one per line, through a
        // chooser.
        assertFalse(popup.isShowing());
    }
}
