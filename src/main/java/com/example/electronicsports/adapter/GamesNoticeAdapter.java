/*
 * Lists game notifications, one row each with a date and the message content. The date comes from
 * the notification's datetime passed through CalendarKit.formatUTCENDate. The adapter keeps the
 * caller's list object, so changes to it appear only after the adapter is notified. A row tap
 * hands the row's current position and the whole list to the AdapterOnClickListener.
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
import com.example.electronicsports.model.GamesNotification;
import com.example.electronicsports.utils.CalendarKit;

import java.util.List;

public class GamesNoticeAdapter extends RecyclerView.Adapter<GamesNoticeAdapter.NoticeHolder> {

    private Activity activity;
    private List<GamesNotification> gamesNotificationList;

    /**
     * 响应列表点击接口回调
     */
    private AdapterOnClickListener onClickListener;
    /**
     * NoticeHolder calls this listener directly on each tap, so it should be set before rows can
     * be tapped.
     */
    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public GamesNoticeAdapter(Activity activity, List<GamesNotification> gamesNotificationList) {
        this.activity = activity;
        this.gamesNotificationList = gamesNotificationList;
    }

    public interface AdapterOnClickListener {
        void onClickListener(int position, List<GamesNotification> gamesNotificationList);
    }

    @NonNull
    @Override
    public NoticeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.e_recycler_view_notice_item, parent, false);
        return new NoticeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeHolder holder, int position) {
        GamesNotification gamesNotification = gamesNotificationList.get(position);
        // The raw notification datetime is converted for display here, so the model keeps its
        // original value.
        holder.tvNoticeDate.setText(CalendarKit.formatUTCENDate(gamesNotification.getNotification_datetime()));
        holder.tvNoticeMessage.setText(gamesNotification.getContent());
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it is not tied to a particular notification.
        return position;
    }

    @Override
    public int getItemCount()
    {
        return gamesNotificationList.size();
    }

    public class NoticeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //每个item的控件
        TextView tvNoticeDate, tvNoticeMessage;

        NoticeHolder(View itemView) {
            super(itemView);
            tvNoticeDate = itemView.findViewById(R.id.tvNoticeDate);
            tvNoticeMessage = itemView.findViewById(R.id.tvNoticeMessage);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the current position and can be RecyclerView.NO_POSITION
            // (-1) if the row was removed before the tap was handled.
            onClickListener.onClickListener(getAdapterPosition(), gamesNotificationList);
        }
    }
}
