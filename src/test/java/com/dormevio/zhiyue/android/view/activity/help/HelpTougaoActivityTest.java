/*
 * Exercises the HelpTougaoActivity form under Robolectric. It covers the title counter and its
 * 50-character cut, the description toggle, and a location fix passing through reverse geocoding
 * into the address. It also covers the order in which geocode fields are preferred, submitting
 * against TestServer, and tag choices returned from HelpTagSelectorActivity. setUp starts
 * TestServer before building the activity, so requests the screen makes can reach it.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HelpTougaoActivityTest {
    private HelpTougaoActivity activity;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        activity = Robolectric.buildActivity(HelpTougaoActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void titleIsCountedCutAtFiftyAndGatesSubmit() {
        View submit = activity.findViewById(R.id.btn_lhut_submit);
        assertEquals("0/50", activity.countView.getText().toString());
        type(R.id.et_lhut_title, "abc");
        assertEquals("3/50", activity.countView.getText().toString());
        assertFalse(submit.isClickable());
        // Two leading spaces plus 53 letters, 55 characters in all, come out as exactly 50
        // letters: the spaces are dropped, the rest is cut, and the draft title follows the field.
        type(R.id.et_lhut_title, "  " + "x".repeat(53));
        assertEquals("x".repeat(50), activity.titleEditText.getText().toString());
        assertEquals("50/50", activity.countView.getText().toString());
        assertTrue(submit.isClickable());
        assertEquals("x".repeat(50), activity.draft.getTitle());
    }

    @Test
    public void toggleShowsTheDescription() {
        View toggle = activity.findViewById(R.id.tv_lhut_add_desc);
        toggle.performClick();
        assertEquals(View.GONE, toggle.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_lhut_desc).getVisibility());
    }

    @Test
    public void locationFixReachesTheAddress() throws Exception {
        // Locating starts as soon as the screen is set up, and the progress dialog shows until a
        // fix is handled.
        assertTrue(activity.progressDialog.isShowing());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.3);
        fix.setTime(System.currentTimeMillis());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
        // GeocodeSearch posts its answer to the main looper, so the test waits for locationStatus
        // to reach 0 before checking fields.
        TestServer.await(() -> activity.locationStatus == 0);
        assertFalse(activity.progressDialog.isShowing());
        // coordinates keeps the raw latitude,longitude pair. address is the GeocodeSearch
        // formatted address at five decimals, because that result has no building or neighborhood.
        assertEquals("30.5,114.3", activity.coordinates);
        assertEquals("30.50000,114.30000", activity.address);
    }

    @Test
    public void geocodePrefersBuildingThenNeighborhood() {
        GeocodeListener listener = new GeocodeListener(new TougaoLocationListener(activity));
        // A nonzero result code leaves address null and sets locationStatus to -1.
        listener.onRegeocodeSearched(address("B", "N", "F"), 1000);
        assertNull(activity.address);
        assertEquals(-1, activity.locationStatus);
        listener.onRegeocodeSearched(address("B", "N", "F"), 0);
        assertEquals("B", activity.address);
        assertEquals(0, activity.locationStatus);
        // An empty building falls through to the neighborhood. A null building with an empty
        // neighborhood falls through to the formatted address, so null and empty are treated
        // alike.
        listener.onRegeocodeSearched(address("", "N", "F"), 0);
        assertEquals("N", activity.address);
        listener.onRegeocodeSearched(address(null, "", "F"), 0);
        assertEquals("F", activity.address);
    }

    /**
     * Overrides the getters because RegeocodeAddress only has a setter for the formatted address.
     */
    private static RegeocodeResult address(final String building, final String neighborhood, final String formatted) {
        return new RegeocodeResult(new RegeocodeAddress() {
            public String getBuilding() { return building; }
            public String getNeighborhood() { return neighborhood; }
            public String getFormatAddress() { return formatted; }
        });
    }

    @Test
    public void submitSavesTheContactThenPostsAndCloses() throws Exception {
        type(R.id.et_lhut_title, "Lost cat near the gate");
        type(R.id.et_lhut_name, "Li Lei");
        type(R.id.et_lhut_phone, "13800000000");
        activity.findViewById(R.id.btn_lhut_submit).performClick();
        // The screen finishes with RESULT_OK only once the contact save and the post have both
        // been answered, hence the wait.
        TestServer.await(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void refusedContactShowsTheErrorAndKeepsTheScreen() throws Exception {
        type(R.id.et_lhut_title, "Lost cat near the gate");
        // No phone is typed, so the contact endpoint answers 400 with a message. The screen shows
        // that message as a toast, hides its header progress and stays open.
        activity.findViewById(R.id.btn_lhut_submit).performClick();
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("A contact phone is required", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.header_progress).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void chosenTagsGoIntoTheDraft() {
        activity.findViewById(R.id.tv_lhut_tags).performClick();
        // Clicking the tags label starts the selector for a result. The captured request is then
        // answered with two IDs and names, as the selector returns them.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent result = new Intent()
                .putStringArrayListExtra(HelpTagSelectorActivity.EXTRA_TAG_IDS, new ArrayList<String>(Arrays.asList("15", "12")))
                .putStringArrayListExtra(HelpTagSelectorActivity.EXTRA_TAG_NAMES, new ArrayList<String>(Arrays.asList("Pets", "Housing")));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals(Arrays.asList("15", "12"), activity.draft.getTagIds());
        // The draft keeps the IDs in the returned order, and the label joins the names with a
        // comma and a space.
        assertEquals("Pets, Housing", ((TextView) activity.findViewById(R.id.tv_lhut_tags)).getText().toString());
    }
}
