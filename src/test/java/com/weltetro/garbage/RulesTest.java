/*
 * Checks the request rules beneath the screens. HttpRequestManager.getParams must add a time
 * shifted by the stored diff, the data wrapped as sent, the city code, and a token derived from
 * data and time. Answers must reach a ResultListenner as faild for server refusals and httpfaild
 * for network failures, with a toast for the latter. TagFlowLayout must wrap tags into rows at its
 * measured width. Outcome records the listener calls in the order they arrive.
 */
package com.weltetro.garbage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetro.common.utils.MySharedPreferences;
import com.weltetro.common.widgets.flowlayout.FlowLayout;
import com.weltetro.common.widgets.flowlayout.TagAdapter;
import com.weltetro.common.widgets.flowlayout.TagFlowLayout;
import com.weltetro.garbage.beans.ResponseBean;
import com.weltetro.garbage.net.HttpRequestManager;
import com.weltetro.garbage.net.ResultListenner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the screens rest on: request parameters and token, answers reaching the listener, tag rows. */
public class RulesTest extends AppTest {

    /** Records what reaches a ResultListenner. */
    private static class Outcome implements ResultListenner {
        /**
         * faild entries are stored as "code msg", so a test can check the code prefix.
         */
        final List<String> calls = new ArrayList<>();

        public void success(ResponseBean bean) {
            calls.add("success");
        }

        public void faild(int code, String msg) {
            calls.add(code + " " + msg);
        }

        public void httpfaild() {
            calls.add("httpfaild");
        }
    }

    @Test
    public void requestParametersCarryTimeCityAndToken() throws Exception {
        MySharedPreferences.getUserInfo(RuntimeEnvironment.getApplication()).edit()
                .putLong("diff", 5000L).putString("user_city_code", "310100").commit();
        // Taken before getParams, so a tsp between this and the current time plus 5000 shows tsp
        // equals the clock plus the stored diff.
        long before = System.currentTimeMillis() + 5000L;
        JSONObject params = HttpRequestManager.getInstance().getParams(RuntimeEnvironment.getApplication(), new JSONObject());
        long tsp = Long.parseLong(params.getString("tsp"));
        assertTrue(tsp >= before && tsp <= System.currentTimeMillis() + 5000L);
        // An empty data object comes back as {"scalar":""}.
        assertEquals("{\"scalar\":\"\"}", params.getJSONObject("data").toString());
        // With only user_city_code stored, that value becomes cid.
        assertEquals("310100", params.getString("cid"));
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("" + params.getJSONObject("data") + tsp
                + "SIGN_KEY_PLACEHOLDER").getBytes("UTF-8"));
        // %032x keeps the leading zeros that BigInteger drops, so the substring offsets count from
        // a full 32-digit hex string.
        String hex = String.format("%032x", new BigInteger(1, md5));
        // substring(3, 28) takes the 25 hex digits at indices 3 through 27.
        assertEquals(hex.substring(3, 28), params.getString("token"));

        MySharedPreferences.getUserInfo(RuntimeEnvironment.getApplication()).edit()
                .putString("user_city_code_selected", "610100").commit();
        // Once user_city_code_selected is stored, it wins over user_city_code.
        assertEquals("610100", HttpRequestManager.getInstance()
                .getParams(RuntimeEnvironment.getApplication(), new JSONObject()).getString("cid"));
    }

    @Test
    public void refusalsAndNetworkFailuresReachTheListener() throws Exception {
        Outcome outcome = new Outcome();
        // Type 99 is refused with code 20002, which arrives through faild rather than success.
        HttpRequestManager.getInstance().sendPost(RuntimeEnvironment.getApplication(), "getInfoByType", "t",
                new JSONObject().put("type", "99"), outcome);
        waitFor(() -> outcome.calls.size() == 1);
        assertTrue(outcome.calls.get(0).startsWith("20002 "));

        // With the server stopped, the POST and the GET both fail in transport, and each must call
        // httpfaild.
        server.stop();
        HttpRequestManager.getInstance().sendPost(RuntimeEnvironment.getApplication(), "search", "t",
                new JSONObject().put("search", "纸"), outcome);
        HttpRequestManager.getInstance().sendGet(RuntimeEnvironment.getApplication(), "gettime", "t",
                new JSONObject(), outcome);
        // Three calls in total: the refusal, then one per failed request. Either order of the last
        // two passes, since both entries are equal.
        waitFor(() -> outcome.calls.size() == 3);
        assertEquals(Arrays.asList("httpfaild", "httpfaild"), outcome.calls.subList(1, 3));
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tagsWrapIntoRowsAtTheLayoutsWidth() {
        TagFlowLayout layout = new TagFlowLayout(RuntimeEnvironment.getApplication());
        // Widths 100, 120, 90 and 60 in a 300-wide layout: 100 plus 120 is 220, and adding 90
        // gives 310, which is over 300. So the 90 tag starts a second row, where 90 plus 60 is
        // 150.
        layout.setAdapter(new TagAdapter<Integer>(Arrays.asList(100, 120, 90, 60)) {
            @Override
            public View getView(FlowLayout parent, int position, Integer width) {
                TextView tag = new TextView(parent.getContext());
                // MarginLayoutParams start with zero margins, so each tag takes exactly its width
                // and 40 of height.
                tag.setLayoutParams(new ViewGroup.MarginLayoutParams(width, 40));
                return tag;
            }
        });
        // The width is fixed at 300, while UNSPECIFIED lets the layout choose its own height.
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 300, layout.getMeasuredHeight());
        // Two rows of 40 give 80.
        assertEquals(80, layout.getMeasuredHeight());
        int[][] places = {{0, 0}, {100, 0}, {0, 40}, {90, 40}};
        for (int i = 0; i < 4; i++) {
            assertEquals(places[i][0], layout.getChildAt(i).getLeft());
            assertEquals(places[i][1], layout.getChildAt(i).getTop());
        }
    }
}
