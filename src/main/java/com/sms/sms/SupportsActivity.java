/*
 * Shows support questions and answers with pull-to-refresh. fetchSupports sets the loading state
 * and sends a GET through one shared RequestQueue, and it serves both the first load and every
 * swipe. handleSupportsResponse ends the loading state, rebuilds the items list the adapter reads,
 * and toggles the empty-view text.
 */
package com.sms.sms;

import app.SupportAdapter;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public class SupportsActivity extends AppCompatActivity {

    private RecyclerView recyclerView;

    private ProgressBar progressBar;
    private TextView emptyView;
    private SwipeRefreshLayout swipeRefresh;

    private SupportAdapter adapter;
    private final ArrayList<SupportItem> items = new ArrayList<>();
    /**
     * Created once in onCreate and reused by every refresh, so repeated swipes do not create new
     * queues.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supports);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.outline_arrow_back_24);
        toolbar.setNavigationOnClickListener(view -> finish());


        recyclerView = findViewById(R.id.recyclerViewSupports);
        progressBar = findViewById(R.id.progressLoading);
        emptyView = findViewById(R.id.tvEmpty);
        swipeRefresh = findViewById(R.id.swipeRefresh);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SupportAdapter(this, items);
        recyclerView.setAdapter(adapter);

        requestQueue = Volley.newRequestQueue(this);

        // The swipe gesture and the initial load share one path, so both show the same progress
        // and empty-view handling.
        swipeRefresh.setOnRefreshListener(this::fetchSupports);
        fetchSupports();
    }

    private void fetchSupports() {
        progressBar.setVisibility(View.VISIBLE);
        // The empty view is hidden while loading. A failed request never shows it again, so a
        // failed first load leaves a blank list.
        emptyView.setVisibility(View.GONE);

        String base64Url = getString(R.string.PUBLIC_API_URL);
        String decodedUrl = new String(Base64.decode(base64Url, Base64.DEFAULT));
        String url = decodedUrl + "view_support.php";

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> handleSupportsResponse(response),
                error -> {
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
        );

        requestQueue.add(request);
    }

    private void handleSupportsResponse(JSONObject obj) {
        // Loading indicators are cleared before parsing, so they stop even if "data" is missing
        // and the catch is taken.
        progressBar.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);

        try {
            JSONArray data = obj.getJSONArray("data");
            // Clearing first makes a refresh replace the rows instead of appending to them.
            items.clear();

            for (int i = 0; i < data.length(); i++) {
                JSONObject o = data.getJSONObject(i);
                SupportItem item = new SupportItem();
                // optString returns "" for an absent key, so an entry without an answer still
                // produces a row with an empty answer.
                item.question_descr = o.optString("question_descr");
                item.answer_descr = o.optString("answer_descr");
                items.add(item);
            }

            adapter.notifyDataSetChanged();
            // Visible only when the server sent an empty "data" array, e.g. {"data":[]}.
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
