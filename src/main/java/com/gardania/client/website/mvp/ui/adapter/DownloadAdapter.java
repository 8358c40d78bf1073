/*
 * Lists DownloadItem entries in a RecyclerView, showing an icon, a title and a content line in
 * each row. A row tap hands its adapter position and the whole backing list to the caller's
 * listener. The list passed to the constructor is the one read on every bind, so the caller owns
 * its changes and must notify the adapter after making them.
 */
package com.gardania.client.website.mvp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.client.website.R;
import com.gardania.client.website.mvp.model.entity.bean.DownloadItem;

import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadHolder> {

    /**
     * Read directly by onBindViewHolder and getItemCount; it is never copied.
     */
    private List<DownloadItem> downloadItemList;
    private Activity activity;
    private AdapterOnClickListener onClickListener;

    public DownloadAdapter(Activity activity, List<DownloadItem> downloadItemList){
        this.activity = activity;
        this.downloadItemList = downloadItemList;
    }

    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public DownloadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passes false for attachToRoot because RecyclerView attaches the row itself; the parent
        // is still given so the row's layout params are resolved.
        View v = inflater.inflate(R.layout.recycler_view_download_item, parent, false);

        return new DownloadHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadHolder holder, int position) {
        DownloadItem downloadItem = downloadItemList.get(position);
        // getDownloadImage is passed to setImageResource, so it has to be a drawable resource id,
        // not a URL or a bitmap.
        holder.ivDownloadIcon.setImageResource(downloadItem.getDownloadImage());
        holder.tvDownloadTitle.setText(downloadItem.getDownloadText());
        holder.tvDownloadContent.setText(downloadItem.getDownloadContent());
    }

    @Override
    public int getItemCount() {
        return downloadItemList.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow positions rather than items.
        return  position;
    }

    public class DownloadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivDownloadIcon;
        TextView tvDownloadTitle;
        TextView tvDownloadContent;

        DownloadHolder(View itemView){
            super(itemView);

            ivDownloadIcon = (ImageView) itemView.findViewById(R.id.ivDownloadIcon);
            tvDownloadTitle = (TextView) itemView.findViewById(R.id.tvDownloadTitle);
            tvDownloadContent = (TextView) itemView.findViewById(R.id.tvDownloadContent);
            // The whole row is the click target, so a tap on the icon or on either text counts as
            // a tap on the item.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // No null check is made, so the listener has to be set before rows are shown. The
            // position is read at tap time, which keeps it right after earlier inserts or removals
            // have shifted the row.
            onClickListener.onClickListener(getAdapterPosition(), downloadItemList);
        }
    }

    public interface AdapterOnClickListener {
        void onClickListener(int position, List<DownloadItem> downloadItemList);
    }
}
