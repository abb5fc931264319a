/*
 * Shows the static user plan layout; no data is loaded or handled here.
 */
package com.sms.sms;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class UserPlanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the layout
        setContentView(R.layout.user_plan);
    }
}
