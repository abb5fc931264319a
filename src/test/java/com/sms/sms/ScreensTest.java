/*
 * Runs screens under Robolectric against a local HTTP server on port 8080, started before each
 * test and stopped after it. Tests register a JSON body per request path before starting a screen.
 * await pumps the main looper until a condition holds, and rows lays out a list and reads each
 * row's text back. A path with no body gets a 404, which lets a test check a screen before its
 * data exists.
 */
package com.sms.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Each screen against replies served on the base URL that PUBLIC_API_URL holds. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Maps request path to reply body; the server's handler thread reads it on each request.
     */
    private final Map<String, String> replies = new HashMap<>();
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // The port is fixed, so creation throws if something else holds it; backlog 0 leaves the
        // queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/", exchange -> {
            byte[] body = replies.getOrDefault(exchange.getRequestURI().getPath(), "").getBytes(StandardCharsets.UTF_8);
            // An unregistered path or empty body gets 404 with length -1, meaning no body follows,
            // so the empty write sends nothing.
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Polls every 10 ms for up to 1000 rounds, about ten seconds, idling the main looper so posted
     * replies are delivered. On timeout it returns quietly and the caller's assertion reports the
     * failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> rows(Activity activity, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        // An empty reply never fills the adapter, so this would wait out the full timeout.
        await(() -> list.getAdapter().getItemCount() > 0);
        // Specs of 0 are UNSPECIFIED; layout then creates child views, and only rows the layout
        // placed are read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i)));
        }
        return texts;
    }

    /** A row's text: a TextView's own, or its group's TextViews joined by '|'. */
    private static String text(View row) {
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString();
        }
        // A row that is neither a TextView nor a ViewGroup makes this cast throw, and nested
        // groups recurse.
        ViewGroup group = (ViewGroup) row;
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            parts.add(text(group.getChildAt(i)));
        }
        return String.join("|", parts);
    }

    @Test
    public void devShowsBioAndCardsOpenTheirLinks() throws Exception {
        // Started before any reply is registered, so its request gets a 404 and the card click
        // must start nothing.
        Activity unanswered = Robolectric.setupActivity(DevActivity.class);
        unanswered.findViewById(R.id.tgCardLay).performClick();
        assertNull(shadowOf(unanswered).getNextStartedActivity());
        replies.put("/view_developer.php", "{\"success\":true,\"data\":[{\"bio\":\"Builds apps\",\"telegram\":\"https://t.me/dev\","
                + "\"whatsapp\":\"https://wa.me/1\",\"github\":\"https://github.com/dev\",\"facebook\":\"https://youtube.com/dev\"}]}");
        Activity activity = Robolectric.setupActivity(DevActivity.class);
        TextView about = activity.findViewById(R.id.aboutTv);
        // The view stays empty until the reply is shown, so waiting on its length avoids asserting
        // too early.
        await(() -> about.length() > 0);
        assertEquals("About:- Builds apps", about.getText().toString());

        activity.findViewById(R.id.tgCardLay).performClick();
        // Each card click must start an ACTION_VIEW intent whose data is the link the reply holds
        // for that card.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://t.me/dev", opened.getDataString());
        activity.findViewById(R.id.youtubeCardLay).performClick();
        assertEquals("https://youtube.com/dev", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void notificationsListMessageAndTime() throws Exception {
        replies.put("/user_notification.php", "{\"success\":true,\"data\":[{\"message\":\"Hi\",\"created_at\":\"2026-01-01\"},"
                + "{\"message\":\"Bye\",\"created_at\":\"2026-01-02\"}]}");
        Activity activity = Robolectric.setupActivity(NotificationActivity.class);
        // Two entries give two rows in reply order, each its message and created_at joined by a
        // newline.
        assertEquals(List.of("Hi\n2026-01-01", "Bye\n2026-01-02"), rows(activity, R.id.notificationRecyclerView));
    }

    @Test
    public void notificationsToastEmptyAndMalformedReplies() throws Exception {
        replies.put("/user_notification.php", "{\"success\":false,\"data\":[]}");
        Robolectric.setupActivity(NotificationActivity.class);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No notifications found", ShadowToast.getTextOfLatestToast());

        // Without a success key the reply must toast an error starting with the JSON parse error
        // text.
        replies.put("/user_notification.php", "{\"data\":[]}");
        Robolectric.setupActivity(NotificationActivity.class);
        // The first toast still counts within this test, so this waits for a second one.
        await(() -> ShadowToast.shownToastCount() > 1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("JSON parse error"));
    }

    @Test
    public void supportsListQuestionsAndAnswersThenShowEmptyText() throws Exception {
        replies.put("/view_support.php", "{\"success\":true,\"data\":[{\"question_descr\":\"Q1\",\"answer_descr\":\"A1\"},"
                + "{\"question_descr\":\"Q2\",\"answer_descr\":\"A2\"}]}");
        Activity activity = Robolectric.setupActivity(SupportsActivity.class);
        assertEquals(List.of("Q1|A1", "Q2|A2"), rows(activity, R.id.recyclerViewSupports));
        assertEquals(View.GONE, activity.findViewById(R.id.progressLoading).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvEmpty).getVisibility());

        // A failed reply must show the empty text instead of a list.
        replies.put("/view_support.php", "{\"success\":false,\"data\":[]}");
        View empty = Robolectric.setupActivity(SupportsActivity.class).findViewById(R.id.tvEmpty);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void tutorialsListEachLinkOrTheDefault() throws Exception {
        // The url field holds a JSON array encoded as a string, and each element becomes its own
        // row.
        replies.put("/view_tutorial.php", "{\"success\":true,\"data\":[{\"url\":\"[\\\"https://a.example/1\\\",\\\"https://a.example/2\\\"]\"}]}");
        assertEquals(List.of("https://a.example/1", "https://a.example/2"),
                rows(Robolectric.setupActivity(TutorialActivity.class), R.id.tutorialRecyclerView));

        // A url that is not such an array must fall back to one default link row.
        replies.put("/view_tutorial.php", "{\"success\":true,\"data\":[{\"url\":\"https://a.example/1\"}]}");
        assertEquals(List.of("https://videos.example/tutorial"),
                rows(Robolectric.setupActivity(TutorialActivity.class), R.id.tutorialRecyclerView));
    }

    @Test
    public void userPlanShowsItsTitle() {
        // Needs no reply, because the title is the content view's first child right after setup.
        Activity activity = Robolectric.setupActivity(UserPlanActivity.class);
        TextView title = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("User plan", title.getText().toString());
    }
}
