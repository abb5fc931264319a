/*
 * Lists tutorial links. fetchTutorialUrl requests the decoded base plus "view_tutorial.php". It
 * reads the "url" field of the first "data" entry, which is itself JSON array text, and
 * parseTutorialUrls(String) turns it into list items. Parse failures fall back to
 * parseTutorialUrls(int), which fills a single built-in link.
 */
package com.sms.sms;

import app.TutorialAdapter;

import android.os.Bundle;
import android.util.Base64;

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

public class TutorialActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private TutorialAdapter adapter;
    private final ArrayList<String> items = new ArrayList<>();

    /**
     * The index passed to the fallback overload; with the current switch, any value yields the
     * same single link.
     */
    static final int DEFAULT_INDEX=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiutorial);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Tutorials");
        toolbar.setNavigationIcon(R.drawable.outline_arrow_back_24);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(view -> finish());

        recyclerView = findViewById(R.id.tutorialRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TutorialAdapter(this, items);
        recyclerView.setAdapter(adapter);

        fetchTutorialUrl();
    }

    private void fetchTutorialUrl() {
        try {
            String base64Url = getString(R.string.PUBLIC_API_URL);
            String url = new String(Base64.decode(base64Url, Base64.DEFAULT)) + "view_tutorial.php";

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                    response -> {
                        try {
                            JSONArray dataArray = response.getJSONArray("data");
                            // An empty "data" array leaves the list empty and uses no fallback.
                            if (dataArray.length() > 0) {
                                JSONObject obj = dataArray.getJSONObject(0);
                                String tutorialUrl = obj.getString("url").replace("\\", "").trim();
                                parseTutorialUrls(tutorialUrl);
                            }
                        } catch (JSONException e) {
                            // A missing "data" or "url" key lands here and shows the built-in link
                            // instead.
                            parseTutorialUrls(DEFAULT_INDEX);
                        }
                    },
                    error -> error.printStackTrace()
            );

            Volley.newRequestQueue(this).add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The string must parse as a JSON array of strings, e.g. ["a","b"] gives two rows. Anything
     * else, such as a bare URL, falls back to the built-in link.
     */
    private void parseTutorialUrls(String url) {
        try {
            JSONArray urlList = new JSONArray(url);
            items.clear();
            for (int i = 0; i < urlList.length(); i++) {
                items.add(urlList.getString(i));
            }

            // A new adapter over the same items list is attached, replacing the one from onCreate.
            adapter = new TutorialAdapter(this, items); // <-- this line forces adapter refresh
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            parseTutorialUrls(DEFAULT_INDEX);
        }
    }

    /**
     * Replaces the list with exactly one entry. Both switch branches add the same link, so the
     * index does not change the result.
     */
    private void parseTutorialUrls(int defaultIndex) {
        items.clear();
        switch (defaultIndex) {
            case 0:
                items.add("https://videos.example/tutorial");
                break;
            default:
                items.add("https://videos.example/tutorial");
                break;
        }
        adapter.notifyDataSetChanged();
    }


}
