/*
 * Shows each RecordItem's title in a row inflated from recycler_view_record_item and forwards taps
 * to an AdapterOnClickListener. The list is kept by reference, not copied, so the caller changes
 * it and then notifies the adapter. Each holder is its own click listener and reads its current
 * position at tap time.
 */
package com.example.electronicsports.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.electronicsports.R;
import com.example.electronicsports.model.RecordItem;

import java.util.List;

/**
 * Read-only list of record titles. Each row reports a tap with its position and the whole list.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordHolder> {

    private Activity activity;
    private List<RecordItem> recordItems;

    private AdapterOnClickListener onClickListener;

    /**
     * The callback receives the tapped position together with the adapter's own list object, so it
     * can read the tapped item directly or change the list.
     */
    public interface AdapterOnClickListener {
        void onClickListener(int itemPosition, List<RecordItem> recordItems);
    }

    /**
     * Must be set before a row is tapped; the holder calls it without a null check.
     */
    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public RecordAdapter(Activity activity, List<RecordItem> recordItems) {
        this.activity = activity;
        this.recordItems = recordItems;
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_record_item, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        // Only the title is bound. A position past the end of the list would throw, so the list
        // size must match what getItemCount last reported.
        holder.tvMiddleTextAccountRecord.setText(recordItems.get(position).getRecordTitle());
    }

    @Override
    public int getItemCount() {
        return recordItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position. RecyclerView uses it only when stable ids are on, and this
        // class does not turn them on.
        return position;
    }

    public class RecordHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvMiddleTextAccountRecord;

        RecordHolder(View itemView) {
            super(itemView);
            tvMiddleTextAccountRecord = itemView.findViewById(R.id.tvMiddleTextAccountRecord);
            // The listener is set once per inflated view. Recycled rows keep it and look up their
            // current adapter position on each tap.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position can be RecyclerView.NO_POSITION (-1) during pending updates.
            onClickListener.onClickListener(getAdapterPosition(), recordItems);
        }
    }
}
