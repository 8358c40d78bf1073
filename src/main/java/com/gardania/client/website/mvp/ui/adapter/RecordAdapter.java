/*
 * Shows record entries in a RecyclerView, one text row per entry holding its title. The adapter
 * reads from the list reference given to its constructor. Each tapped row reports its position and
 * that same list to the callback set through setOnClickListener.
 */
package com.gardania.client.website.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.client.website.R;
import com.gardania.client.website.mvp.model.entity.bean.RecordItem;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordHolder> {

    Activity activity;
    private List<RecordItem> recordItems;

    private AdapterOnClickListener onClickListener;

    public interface AdapterOnClickListener {
        void onClickListener(int itemPosition, List<RecordItem> recordItems);
    }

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

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        RecordItem recordItem = recordItems.get(position);

        // Only the title is bound; the record's other fields do not appear in the row.
        holder.tvMiddleTextAccountRecord.setText(recordItem.getRecordTitle());

    }

    @Override
    public int getItemCount() {
        return recordItems.size();
    }

    public class RecordHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvMiddleTextAccountRecord;

        RecordHolder(View itemView) {
            super(itemView);
            tvMiddleTextAccountRecord = itemView.findViewById(R.id.tvMiddleTextAccountRecord);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener must be set before a tap because the field starts null. The position is
            // read at tap time and can be -1 while the row is being removed.
            onClickListener.onClickListener(getAdapterPosition(), recordItems);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index itself, so it changes whenever rows shift.
        return position;
    }

}
