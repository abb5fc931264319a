/*
 * Shows a developer profile screen: onCreate starts one Volley GET to the decoded API base plus
 * "view_developer.php" and wires four cards to the link fields. handleDeveloperResponse later
 * fills those fields and the about text from the first "data" entry. Because each card listener
 * reads its field only when tapped, the cards work once the response has arrived and need no
 * re-wiring.
 */
package com.sms.sms;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public class DevActivity extends AppCompatActivity {
    /**
     * Each link stays an empty string until handleDeveloperResponse fills it. A card tapped before
     * the response arrives, or after an empty "data" array, opens nothing.
     */
    String bio = "",telegramu = "", wpu="",youtubeu="",portfoliou="";

    CardView wpCard, tgCard, portfolioCard, youtubeCard;
    TextView aboutText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev);

        wpCard = findViewById(R.id.wpCardLay);
        tgCard = findViewById(R.id.tgCardLay);
        portfolioCard = findViewById(R.id.portfolioCardLay);
         youtubeCard = findViewById(R.id.youtubeCardLay);

        aboutText = findViewById(R.id.aboutTv);

        // Fetch from API
        String base64Url = getString(R.string.PUBLIC_API_URL);
        // The string resource holds the API base in Base64. It is decoded with the platform
        // charset, and the endpoint name is appended directly, so the decoded base must end with a
        // slash.
        String apiUrl = new String(Base64.decode(base64Url, Base64.DEFAULT)) + "view_developer.php";

        // Volley delivers both callbacks on the main thread, so handleDeveloperResponse may touch
        // views. A failed request is only logged, and the links stay empty.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, apiUrl, null,
                response ->  handleDeveloperResponse(response),
                error ->   error.printStackTrace()
        );

        Volley.newRequestQueue(this).add(request);
        // The field is read inside the lambda, not captured at setup, so a value assigned by the
        // later response is the one opened.
        tgCard.setOnClickListener(v -> {
            String url = telegramu;
            if (url.isEmpty()) return;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        });
        wpCard.setOnClickListener(v -> {
            String url = wpu;
            if (url.isEmpty()) return;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        });
        portfolioCard.setOnClickListener(v -> {
            String url = portfoliou;
            if (url.isEmpty()) return;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        });
        youtubeCard.setOnClickListener(v -> {
            String url = youtubeu;
            if (url.isEmpty()) return;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        });

    }

    /**
     * Only data[0] is used. getString throws on a missing key, and the assignments run in order.
     * If "whatsapp" is absent, bio and telegramu are already set, but the later links stay empty
     * and aboutText is never updated.
     */
    private void handleDeveloperResponse(JSONObject obj) {
        try {
            JSONArray data = obj.getJSONArray("data");
            if (data.length() > 0) {
                JSONObject dev = data.getJSONObject(0);

                bio = dev.getString("bio");
                 telegramu = dev.getString("telegram");
                wpu= dev.getString("whatsapp");
                portfoliou= dev.getString("github");
                youtubeu= dev.getString("facebook");
                // The label is prefixed, so a bio of "Dev" displays as "About:- Dev".
                aboutText.setText("About:- "+bio);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
