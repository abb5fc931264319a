/*
 * Builds the chosen activity by reflection and waits a fixed time while idling the main looper. It
 * then measures and lays out the content at 1080 by 1920 pixels so lists create their row views.
 * Finally it walks every view depth first, indenting two spaces per level so rows appear nested
 * under their list.
 */
package com.sms.sms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric hosts the app. Opens the screen named by -Dactivity against the running
 * API stand-in and prints each view's id and text, the list rows among them, and the latest toast:
 * mvn -q test -Dtest=LaunchActivity -Dactivity=DevActivity
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivity {

    @Test
    public void open() throws Exception {
        // The name is resolved inside com.sms.sms, and a class that is not an Activity makes
        // asSubclass throw ClassCastException.
        Activity activity = Robolectric.setupActivity(
                Class.forName("com.sms.sms." + System.getProperty("activity", "DevActivity")).asSubclass(Activity.class));
        // Thirty rounds of 100 ms with no early exit, so a reply slower than about three seconds
        // is not printed.
        for (int i = 0; i < 30; i++) { // the Volley reply comes on the main looper
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        print(root, "");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void print(View view, String indent) {
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        // Newlines become " / " so a multi-line row stays on one printed line.
        String text = view instanceof TextView ? ((TextView) view).getText().toString().replace("\n", " / ") : "";
        // A view that is not visible, or has neither id nor text, is skipped, but its children are
        // still visited.
        if (view.getVisibility() == View.VISIBLE && !(id + text).isEmpty()) {
            System.out.println(indent + id + (id.isEmpty() || text.isEmpty() ? "" : ": ") + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
