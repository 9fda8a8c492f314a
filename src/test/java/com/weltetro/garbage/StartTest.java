/*
 * Drives the launcher activity through the AppTest base. It checks that the pager has four pages
 * and opens on the first. It then taps the third and fourth tabs and checks that the pager index
 * follows each tap. For the third tab it checks every tab's label colour and icon, so that only
 * the tapped tab shows the selected state. Finally it checks that the first back press only toasts
 * a hint and the second one finishes the activity.
 */
package com.weltetro.garbage;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetro.common.widgets.NoScrollViewPager;
import com.weltetro.garbage.activity.MainActivity1;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher opens with four tabs; taps switch page and tab state; back twice exits. */
public class StartTest extends AppTest {

    @Test
    public void tabsSwitchPageAndStateAndBackTwiceExits() {
        MainActivity1 activity = start(MainActivity1.class);
        NoScrollViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        // The third tab's layout must map to pager index 2, because tab order and page order are
        // both zero-based and have to agree.
        click(activity.findViewById(R.id.tab_ceshi_layout));
        assertEquals(2, pager.getCurrentItem());
        int[] txts = {R.id.tab_search_txt, R.id.tab_zhinan_txt, R.id.tab_ceshi_txt, R.id.tab_setting_txt};
        int[] imgs = {R.id.tab_search_img, R.id.tab_zhinan_img, R.id.tab_ceshi_img, R.id.tab_setting_img};
        // Only index 2 expects the _selected icon, which matches the tab just tapped; the other
        // three expect their plain icons.
        int[] icons = {R.mipmap.icon_tab_sousuo, R.mipmap.icon_tab_zhinan, R.mipmap.icon_tab_ceshi_selected,
                R.mipmap.icon_tab_shezhi};
        for (int i = 0; i < 4; i++) {
            // The resolved colour values are compared because TextView reports a colour, not a
            // resource id.
            int colour = activity.getResources().getColor(i == 2 ? R.color.text_color : R.color.text_color_black_content);
            assertEquals(colour, ((TextView) activity.findViewById(txts[i])).getCurrentTextColor());
            Drawable icon = ((ImageView) activity.findViewById(imgs[i])).getDrawable();
            // getCreatedFromResId is Robolectric's record of the resource a drawable was loaded
            // from, so this checks which icon was set, not its pixels.
            assertEquals(icons[i], shadowOf(icon).getCreatedFromResId());
        }
        click(activity.findViewById(R.id.tab_setting_layout));
        assertEquals(3, pager.getCurrentItem());

        activity.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        // The first press only shows the toast, and the activity must still be running.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
