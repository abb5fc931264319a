/*
 * Binds a caller-owned list of SupportItem into RecyclerView rows. onCreateViewHolder inflates
 * item_support, and Holder looks up its two text views once per row. That way onBindViewHolder
 * only copies the item's question and answer strings in.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sms.sms.R;
import com.sms.sms.SupportItem;

import java.util.ArrayList;

/**
 * One row per support item: its question above its answer.
 */
public class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.Holder> {

    private final Context context;
    private final ArrayList<SupportItem> items;

    public SupportAdapter(Context context, ArrayList<SupportItem> items) {
        this.context = context;
        // Kept by reference, so getItemCount reflects the caller's list at each call.
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the parent supplies layout params, and RecyclerView attaches the
        // row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_support, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SupportItem item = items.get(position);
        holder.question.setText(item.question_descr);
        holder.answer.setText(item.answer_descr);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView question;
        final TextView answer;

        Holder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
        }
    }
}
