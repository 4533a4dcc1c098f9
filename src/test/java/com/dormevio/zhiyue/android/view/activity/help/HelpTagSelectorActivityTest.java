/*
 * Drives HelpTagSelectorActivity under Robolectric against the tags TestServer serves. It checks
 * selection in multi and single mode, when the confirm button is enabled, and the result returned
 * on confirm. Each test first calls open, then acts on the grid through click and confirmEnabled.
 * Grid position n holds tag ID 11 + n, so position 4 is "15".
 */
package com.dormevio.zhiyue.android.view.activity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestServer;
import com.okhttplib.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HelpTagSelectorActivityTest {
    private HelpTagSelectorActivity activity;
    private GridView grid;

    /** Opens the screen on the stand-in server's tags (stubs/tags.json: 11 to 16). */
    private void open(boolean single, String... chosenIds) throws Exception {
        TestServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpTagSelectorActivity.class)
                .putExtra(HelpTagSelectorActivity.EXTRA_SINGLE_SELECT, single)
                .putStringArrayListExtra(HelpTagSelectorActivity.EXTRA_TAG_IDS, new ArrayList<String>(Arrays.asList(chosenIds)));
        activity = Robolectric.buildActivity(HelpTagSelectorActivity.class, intent).setup().get();
        grid = (GridView) activity.findViewById(R.id.gv_lhts_tags);
        TestServer.await(() -> grid.getChildCount() == 6);
    }

    private View click(int position) {
        View tag = grid.getChildAt(position);
        tag.performClick();
        return tag;
    }

    private boolean confirmEnabled() {
        return activity.findViewById(R.id.btn_lhts_confirm).isEnabled();
    }

    @Test
    public void servedTagsAreShownAndAnEmptyListIsAFailure() throws Exception {
        open(false);
        assertEquals("Lost & found", ((TextView) grid.getChildAt(0)).getText().toString());
        assertFalse(confirmEnabled());
        // Hands the callback a successful answer whose body is an empty JSON array, so an empty
        // tag list must be reported as a failure.
        new TagListCallback(activity).onResponse(new a_2(true, "[]"));
        assertEquals(activity.getString(R.string.error_get_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void multiModeTogglesAtMostThree() throws Exception {
        open(false, "12");
        assertTrue(grid.getChildAt(1).isActivated());
        assertTrue(confirmEnabled());
        // The preselected 12 plus 11 and 13 makes three tags, so the next click, on position 3, is
        // refused and leaves that view inactive.
        click(0);
        click(2);
        assertFalse(click(3).isActivated());
        assertEquals("最多只能选三个标签", ShadowToast.getTextOfLatestToast());
        // Deselecting walks the count down 3, 2, 1, 0; confirm stays enabled while one tag remains
        // and turns off only at zero.
        assertFalse(click(1).isActivated());
        click(0);
        assertTrue(confirmEnabled());
        click(2);
        assertFalse(confirmEnabled());
    }

    @Test
    public void singleModeSelectsSwitchesAndClears() throws Exception {
        open(true);
        click(0);
        assertEquals("11", activity.tagId);
        // Single mode keeps one tag: choosing position 1 deactivates position 0, and clicking the
        // chosen tag again clears tagId to an empty string.
        assertTrue(click(1).isActivated());
        assertFalse(grid.getChildAt(0).isActivated());
        assertEquals("12", activity.tagId);
        assertFalse(click(1).isActivated());
        assertEquals("", activity.tagId);
        assertFalse(confirmEnabled());
    }

    @Test
    public void confirmReturnsTheChoice() throws Exception {
        open(false);
        click(4);
        click(1);
        activity.findViewById(R.id.btn_lhts_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // IDs and names come back in click order, 15 before 12, not in grid order.
        assertEquals(Arrays.asList("15", "12"), result.getStringArrayListExtra(HelpTagSelectorActivity.EXTRA_TAG_IDS));
        assertEquals(Arrays.asList("Pets", "Housing"), result.getStringArrayListExtra(HelpTagSelectorActivity.EXTRA_TAG_NAMES));
    }
}
