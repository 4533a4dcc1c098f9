/*
 * Drives the app inside Robolectric. start() opens the chosen activity and then runs each step,
 * with a synthetic start step placed first. After each step it acts on, settle() runs the main
 * looper and follows any activity started for a result. When such an activity finishes, its result
 * goes back to the caller, and the callers are kept on a stack. show() then prints the screen and
 * saves a PNG. The known steps are "type ID TEXT", "click ID-or-text" and "locate LAT,LON"; any
 * other step is skipped silently.
 */
package com.dormevio.zhiyue.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.help.HelpTagSelectorActivity;
import com.dormevio.zhiyue.android.view.activity.help.HelpTougaoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's start, not a test: Robolectric, the app's host, creates ZhiyueApplication and starts
 * HelpTougaoActivity or -Dactivity; -Dsteps plays the user's input (see README). It prints the
 * screen's texts after the start and each step, and writes target/ACTIVITY.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Pushed and popped together: each caller pairs with the intent it started, and settle pops
     * both to deliver the result.
     */
    private final Deque<Activity> stack = new ArrayDeque<Activity>();
    private final Deque<Intent> requests = new ArrayDeque<Intent>();
    /**
     * The activity that steps act on and show prints.
     */
    private Activity current;

    @Test
    public void start() throws Exception {
        Intent intent = new Intent().setClassName("com.dormevio.zhiyue.android", System.getProperty("activity", HelpTougaoActivity.class.getName()));
        // HelpTagSelectorActivity reads this flag; -DsingleSelect=true turns it on, and leaving it
        // out means false.
        intent.putExtra(HelpTagSelectorActivity.EXTRA_SINGLE_SELECT, Boolean.getBoolean("singleSelect"));
        open(intent);
        // The prepended start makes the opening screen print before any user step. Since split
        // drops trailing empties, an empty property gives just ["start"], and "a;b" gives
        // ["start", "a", "b"].
        for (String step : ("start;" + System.getProperty("steps", "")).split(";")) {
            // At most three words, so the text to type keeps its spaces: "type et_lhut_title Lost
            // cat" types "Lost cat".
            String[] words = step.trim().split(" ", 3);
            if (words[0].equals("type")) {
                ((EditText) find(current.getWindow().getDecorView(), words[1])).setText(words[2]);
            } else if (words[0].equals("click")) {
                // Takes everything after "click ", so a label containing spaces can be matched.
                find(current.getWindow().getDecorView(), step.trim().substring(6)).performClick();
            } else if (words[0].equals("locate")) {
                // "locate 31.2,121.5" gives latitude 31.2 and longitude 121.5; the shadow location
                // manager delivers the fix to registered listeners, such as LocationHelper's GPS
                // listener.
                String[] at = words[1].split(",");
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(Double.parseDouble(at[0]));
                location.setLongitude(Double.parseDouble(at[1]));
                location.setTime(System.currentTimeMillis());
                shadowOf(current.getSystemService(LocationManager.class)).simulateLocation(location);
            } else if (!words[0].equals("start")) {
                // Unknown steps skip settle and show, so they print nothing.
                continue;
            }
            settle();
            show(step.trim());
        }
    }

    private void open(Intent intent) throws Exception {
        // setup() runs create, start, resume and visible, so the activity is laid out before any
        // step acts on it.
        current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private void settle() throws Exception {
        // Thirty rounds of 50 ms, about 1.5 s, give work on other threads time to post back to the
        // main looper and run there.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A started activity takes priority: the caller is pushed with its request, and the new
        // activity is opened and settled in turn.
        Intent started = shadowOf(current).getNextStartedActivity();
        if (started != null) {
            stack.push(current);
            requests.push(started);
            open(started);
            settle();
        } else if (current.isFinishing() && !stack.isEmpty()) {
            Activity caller = stack.pop();
            shadowOf(caller).receiveResult(requests.pop(), shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
            System.out.println("(" + current.getClass().getSimpleName() + " closed)");
            current = caller;
            settle();
        }
    }

    /**
     * Looks the name up first as one of the app's id resources; only when no such id exists does
     * it search the tree depth first for a TextView whose text equals the name exactly. An id that
     * exists but is not in the current layout gives null.
     */
    private View find(View root, String name) {
        int id = current.getResources().getIdentifier(name, "id", current.getPackageName());
        if (id != 0) {
            return current.findViewById(id);
        }
        if (root instanceof TextView && name.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void show(String step) throws Exception {
        System.out.println("== " + step + ": " + current.getClass().getSimpleName());
        print(current.getWindow().getDecorView());
        // Only the latest dialog is printed, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.print("  dialog:");
            print(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Reset so that each step reports only the toast it raised.
        ShadowToast.reset();
        if (current.isFinishing()) {
            Intent result = shadowOf(current).getResultIntent();
            // Prints the result code and the result intent's extras, or nothing after the code
            // when there is no intent.
            System.out.println("  finished, result " + shadowOf(current).getResultCode() + " " + (result == null ? "" : result.getExtras()));
        }
        View decor = current.getWindow().getDecorView();
        // Draws the decor view at its laid-out size; native graphics mode renders real pixels, and
        // each later step overwrites that activity's file.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + current.getClass().getSimpleName() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void print(View view) {
        // A hidden view hides its whole subtree from the printout.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText prints its hint in brackets, and any other text view prints its
            // text in quotes. Marks follow: activated shows as (chosen), then (disabled), and
            // (unclickable) for a view that has a click listener but is not clickable.
            boolean hint = text instanceof EditText && text.length() == 0;
            System.out.println("  " + (hint ? "[" + text.getHint() + "]" : "\"" + text.getText() + "\"")
                    + (view.isActivated() ? " (chosen)" : "") + (!view.isEnabled() ? " (disabled)" : "")
                    + (view.hasOnClickListeners() && !view.isClickable() ? " (unclickable)" : ""));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
