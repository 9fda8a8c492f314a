/*
 * Covers keyword search from SearchFragment through SearchResultActivity to the detail dialog and
 * ErrorCorrectingActivity. search types a word into search_edit and fires the keyboard's search
 * action. It then checks that KEY_WORD is the trimmed word, starts the result page and waits for
 * its progress bar to hide. The tests read rows and their coloured tags, the messages for no
 * match, a blank box and a stopped server, and a detail dialog that records a view. The last test
 * checks that the correction form needs a ticked box or an opinion.
 */
package com.weltetro.garbage;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.weltetro.common.widgets.flowlayout.TagFlowLayout;
import com.weltetro.garbage.activity.ErrorCorrectingActivity;
import com.weltetro.garbage.activity.MainActivity1;
import com.weltetro.garbage.activity.SearchResultActivity;
import com.weltetro.garbage.activity.fragment.SearchFragment;
import com.weltetro.garbage.beans.search.SearchResBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Keyword search, the result detail, and correction. */
public class SearchTest extends AppTest {

    private SearchResultActivity search(String word) throws Exception {
        MainActivity1 main = start(MainActivity1.class);
        View page = fragment(main, SearchFragment.class).getView();
        EditText edit = page.findViewById(R.id.search_edit);
        edit.setText(word);
        // Stands in for pressing the keyboard's search key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = started(main, SearchResultActivity.class);
        assertEquals(word.trim(), intent.getStringExtra("KEY_WORD"));
        final SearchResultActivity result = start(SearchResultActivity.class, intent);
        // The progress bar is hidden once an answer was handled, whether rows, no match or failure
        // follow.
        waitFor(() -> result.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return result;
    }

    @Test
    public void keyboardSearchListsRowsWithColouredTags() throws Exception {
        SearchResultActivity result = search("纸");
        RecyclerView list = result.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("旧报纸", ((TextView) list.getChildAt(0).findViewById(R.id.key_word_txt)).getText().toString());
        // each row's tag keeps its own colours
        int[][] colours = {{0xFF1565C0, 0xFFD6E6F8}, {0xFF424242, 0xFFE6E6E6}};
        String[] names = {"可回收物", "其他垃圾"};
        for (int i = 0; i < 2; i++) {
            TagFlowLayout tags = list.getChildAt(i).findViewById(R.id.tag_layout);
            TextView tag = tags.getChildAt(0).findViewById(R.id.txt);
            assertEquals(names[i], tag.getText().toString());
            // Checks the text colour and the GradientDrawable fill separately, so each row's tag
            // must keep its own pair.
            assertEquals(colours[i][0], tag.getCurrentTextColor());
            assertEquals(colours[i][1], ((GradientDrawable) tag.getBackground()).getColor().getDefaultColor());
        }
        // With no city stored, the search carries 610100.
        assertEquals("610100", received("search").get(0).getString("cid"));
    }

    @Test
    public void nothingFoundEmptyBoxAndServerDownShowMessages() throws Exception {
        SearchResultActivity result = search("不存在的东西");
        TextView message = result.findViewById(R.id.no_search_result_txt);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("没有搜索到该关键词哦", message.getText().toString());

        // an empty (or blank) box starts no search
        MainActivity1 main = start(MainActivity1.class);
        EditText edit = fragment(main, SearchFragment.class).getView().findViewById(R.id.search_edit);
        // Only spaces, so after trimming nothing is left to search for.
        edit.setText("  ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A fresh MainActivity1 is used, so any activity it started would come from this blank
        // search alone.
        assertNull(shadowOf(main).getNextStartedActivity());

        server.stop();
        // Searches again from the result page's own box, which must show the failure text and hide
        // the list.
        EditText again = result.findViewById(R.id.search_edit);
        again.setText("瓶");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "请求失败".equals(message.getText().toString()));
        assertEquals(View.GONE, result.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void rowOpensDetailThatCountsAViewAndOpensCorrection() throws Exception {
        SearchResultActivity result = search("电池");
        RecyclerView list = result.findViewById(R.id.recycler_view);
        click(list.getChildAt(0).findViewById(R.id.item_layout));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("废电池", ((TextView) dialog.findViewById(R.id.search_txt)).getText().toString());
        assertEquals("充电电池、纽扣电池请单独包好投放。", ((TextView) dialog.findViewById(R.id.content_txt)).getText().toString());
        // Waits for the server to record exactly one view of entry 104 after the row is opened.
        waitFor(() -> server.views("104") == 1);

        click(dialog.findViewById(R.id.error_img));
        // DATA carries the row as a Serializable SearchResBean.
        SearchResBean bean = (SearchResBean) started(result, ErrorCorrectingActivity.class).getSerializableExtra("DATA");
        assertEquals("废电池", bean.getKey_word());
        click(dialog.findViewById(R.id.close_img));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void correctionNeedsATickOrAnOpinionAndClosesOnSuccess() throws Exception {
        SearchResBean bean = new SearchResBean();
        bean.setKey_word("烟头");
        Intent intent = new Intent().putExtra("DATA", bean);
        ErrorCorrectingActivity activity = start(ErrorCorrectingActivity.class, intent);
        ((EditText) activity.findViewById(R.id.oppinion_edit)).setText("   ");
        click(activity.findViewById(R.id.title_right_txt));
        assertEquals("请填写反馈信息", ShadowToast.getTextOfLatestToast());
        assertTrue(received("errorCorrection").isEmpty());

        // Ticking checkbox4 alone is enough to submit.
        click(activity.findViewById(R.id.checkbox4));
        click(activity.findViewById(R.id.title_right_txt));
        waitFor(activity::isFinishing);
        assertEquals("提交成功,感谢您的反馈~", ShadowToast.getTextOfLatestToast());
        JSONObject sent = received("errorCorrection").get(0).getJSONObject("data");
        assertEquals("烟头", sent.getString("key_word"));
        // The ticked box is sent as the string "4" in type_name, and the blank opinion goes out as
        // "".
        assertEquals("[\"4\"]", sent.getJSONArray("type_name").toJSONString());
        assertEquals("", sent.getString("opinion"));
    }
}
