/*
 * Drives MainActivity under Robolectric through five paths: a grid cell opening
 * TypeDetailActivity, a city change in settings that reloads the grid, a city the server has not
 * opened, and two clock cases. The test and the app share state through the MySharedPreferences
 * getUserInfo store. The test writes user_city_code_selected and diff there before the activity
 * starts, then reads diff back to see what the app did. The requests the app sent are read back
 * per endpoint through received. The last test replaces the usual server with its own local one.
 */
package com.weltetro.garbage;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.weltetro.common.utils.MySharedPreferences;
import com.weltetro.garbage.activity.MainActivity;
import com.weltetro.garbage.activity.SelectCityActivity;
import com.weltetro.garbage.activity.SettingActivity;
import com.weltetro.garbage.activity.TypeDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The single-screen home, and the server clock repair. */
public class HomeTest extends AppTest {

    /**
     * Writes with commit rather than apply, so the value is already stored when the activity
     * started next reads it.
     */
    private static void store(String key, String value) {
        MySharedPreferences.getUserInfo(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    @Test
    public void gridOpensTypeDetail() throws Exception {
        MainActivity main = start(MainActivity.class);
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // Cells bind after the category answer arrives, so clicking before four children exist
        // would find no cell at index 2.
        waitFor(() -> grid.getChildCount() == 4);
        // Index 2 is the third cell, and the intent carries TYPE 3, so types here count from 1 in
        // grid order.
        click(grid.getChildAt(2).findViewById(R.id.icon_img));
        Intent intent = started(main, TypeDetailActivity.class);
        assertEquals(3, intent.getIntExtra("TYPE", 0));

        TypeDetailActivity detail = start(TypeDetailActivity.class, intent);
        assertEquals("厨余垃圾", ((TextView) detail.findViewById(R.id.title_txt)).getText().toString());
        WebView web = detail.findViewById(R.id.web_view);
        // The page content arrives asynchronously through loadDataWithBaseURL, so the shadow has
        // nothing recorded until that call happens.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("厨余垃圾"));
    }

    @Test
    public void settingsChangeTheCityAndTheGridReloads() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.title_right_txt));
        // The same settings intent is handed back on the later receiveResult so the result is
        // matched to request code 111.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(111, settings.requestCode);
        SettingActivity host = start(SettingActivity.class, settings.intent);
        click(host.findViewById(R.id.select_city_layout));
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        SelectCityActivity cities = start(SelectCityActivity.class, pick.intent);
        ListView list = cities.findViewById(R.id.city_list);
        // Position 1 is the second city in the list; its code, 310100, is expected in the reload
        // below.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // Stands in for SelectCityActivity returning RESULT_OK to SettingActivity, which then sets
        // RESULT_OK as its own result.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());

        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        // The first citycategory request comes from the start of MainActivity and the second from
        // the reload after the settings result, so index 1 is the reload.
        waitFor(() -> received("citycategory").size() == 2);
        assertEquals("310100", received("citycategory").get(1).getString("cid"));
    }

    @Test
    public void cityNotServedIsToldToTheUser() throws Exception {
        store("user_city_code_selected", "110100");
        start(MainActivity.class);
        waitFor(() -> "该城市暂未开通".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clockOffIsReportedRepairedAndTheNextRequestPasses() throws Exception {
        // A stored offset of minus one hour (3600000 ms) makes the request time disagree with the
        // server's clock.
        MySharedPreferences.getUserInfo(RuntimeEnvironment.getApplication()).edit().putLong("diff", -3600000L).commit();
        MainActivity main = start(MainActivity.class);
        waitFor(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        // Below 60000 ms means the diff was replaced by one within a minute of the real clock,
        // since the server runs on this machine.
        waitFor(() -> Math.abs(MySharedPreferences.getUserInfo(main).getLong("diff", -1L)) < 60000L);
        assertEquals(1, received("gettime").size());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("REQUEST_TIME_EXCEPTION")));

        // Feeding a settings result triggers a new grid load, which must now pass with the
        // repaired diff.
        click(main.findViewById(R.id.title_right_txt));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getChildCount() == 4);
    }

    @Test
    public void clockAnswerWithoutATimeLeavesTheStoredDifference() throws Exception {
        AtomicInteger clockAsked = new AtomicInteger();
        // Port 0 lets the system choose a free port. Every POST is answered with code 10001, and
        // any other request gets {"code":0} with no time in it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean post = "POST".equals(exchange.getRequestMethod());
            byte[] answer = (post ? "{\"code\":10001}" : "{\"code\":0}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
            // Only non-POST requests are counted, which is how the clock request is sent. Counting
            // after close means the answer has already been written when waitFor sees it.
            if (!post) {
                clockAsked.incrementAndGet();
            }
        });
        server.start();
        // Set before the activity starts; the test relies on the app taking its base address from
        // this property.
        System.setProperty("garbage.api.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            MainActivity main = start(MainActivity.class);
            waitFor(() -> clockAsked.get() == 1);
            // Lets the app finish handling the clock answer before the stored value is checked.
            settle();
            // No diff was stored before, and an answer without a time must not create one.
            assertFalse(MySharedPreferences.getUserInfo(main).contains("diff"));
        } finally {
            // Stops in finally with no delay, so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }
}
