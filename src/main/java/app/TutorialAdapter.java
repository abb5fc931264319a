/*
 * Reuses TextRowAdapter with the item_link row layout, one row per string given.
 */
package app;

import android.content.Context;

import com.sms.sms.R;

import java.util.ArrayList;

/**
 * One row per tutorial link; the row opens its link when tapped.
 */
public class TutorialAdapter extends TextRowAdapter {
    public TutorialAdapter(Context context, ArrayList<String> items) {
        super(context, items, R.layout.item_link);
    }
}
