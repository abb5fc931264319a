/*
 * Every row is inflated from the layout id a subclass passes in and shows one string.
 * onBindViewHolder casts the row's root view to TextView and sets the string at that position.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows each string of a list the screen owns and changes in place, one row of the given
 * TextView layout per string.
 */
public class TextRowAdapter extends RecyclerView.Adapter<TextRowAdapter.Holder> {

    private final Context context;
    private final ArrayList<String> items;
    private final int rowLayout;

    /**
     * Package-private, so only code in this package chooses the layout. That layout's root view
     * must be a TextView, or binding throws ClassCastException.
     */
    TextRowAdapter(Context context, ArrayList<String> items, int rowLayout) {
        this.context = context;
        this.items = items;
        this.rowLayout = rowLayout;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Adds nothing, because the bound view is the row itself.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
