/*
 * Reuses TextRowAdapter with the item_text row layout, so each string the caller supplies fills
 * one row.
 */
package app;

import android.content.Context;

import com.sms.sms.R;

import java.util.ArrayList;

/**
 * One row per notification, its message and created_at on two lines.
 */
public class NotificationAdapter extends TextRowAdapter {
    public NotificationAdapter(Context context, ArrayList<String> items) {
        super(context, items, R.layout.item_text);
    }
}
