/*
 * Lists server notifications in a RecyclerView. onCreate builds the toolbar and adapter and then
 * calls fetchUserNotifications. That method issues one Volley GET to the decoded base plus
 * "user_notification.php". handleNotificationResponse rewrites the shared items list and tells the
 * adapter to redraw.
 */
package com.sms.sms;

import app.NotificationAdapter;

import android.os.Bundle;
import android.util.Base64;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public class NotificationActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private NotificationAdapter adapter;
    /**
     * The same list instance is handed to the adapter. Responses mutate it in place and then call
     * notifyDataSetChanged, rather than replacing it.
     */
    private final ArrayList<String> items = new ArrayList<>();

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed(); // Handle back button click
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The action bar can be null if the theme or toolbar does not provide one, so title and
        // up-arrow setup are skipped in that case.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Notifications");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = findViewById(R.id.notificationRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter(this, items);
        recyclerView.setAdapter(adapter);
        fetchUserNotifications();
    }

    /**
     * The catch covers the Base64 decode and request construction, and reports them in a Toast.
     * Network errors go to the error lambda and are only logged.
     */
    private void fetchUserNotifications() {
        try {
            String base64Url = getString(R.string.PUBLIC_API_URL);
            String url = new String(Base64.decode(base64Url, Base64.DEFAULT)) + "user_notification.php";

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                    response -> handleNotificationResponse(response),
                    error -> error.printStackTrace()
            );

            Volley.newRequestQueue(this).add(request);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "URL decode error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * When "success" is false, the existing list is left as is and a Toast is shown.
     */
    private void handleNotificationResponse(JSONObject response) {
        try {
            boolean success = response.getBoolean("success");
            if (success) {
                JSONArray dataArray = response.getJSONArray("data");
                // The list is cleared before parsing. If a JSONException hits midway, the list
                // keeps the entries added so far, but notifyDataSetChanged is never called for
                // them.
                items.clear();
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.getJSONObject(i);
                    String message = obj.getString("message");
                    String timestamp = obj.getString("created_at");
                    // Each row is one string with the message and time on separate lines;
                    // {"message":"Hi","created_at":"T"} becomes "Hi\nT".
                    items.add(message + "\n" + timestamp);
                }
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, "No notifications found", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "JSON parse error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


}
