/*
 * Displays the legs of a combo bet, one row each with title, content, home and away names, and an
 * info line. The info line combines a game label with the leg's title and its formatted date. The
 * adapter holds the caller's ArrayList directly. Row taps and taps on the delete icon both report
 * the current position and that list through AdapterOnClickListener, so removing the item and
 * refreshing are left to the listener.
 */
package com.example.electronicsports.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.electronicsports.R;
import com.example.electronicsports.model.ComboBetPlacement;
import com.example.electronicsports.utils.CalendarKit;
import com.example.electronicsports.utils.PrefUtils;

import java.util.ArrayList;

public class ComboBetPlacementAdapter extends RecyclerView.Adapter<ComboBetPlacementAdapter.ComboBetPlacementHolder> {

    private Activity activity;
    private ArrayList<ComboBetPlacement> comboBetPlacementList;

    /**
     * 响应列表点击接口回调
     */
    private AdapterOnClickListener onClickListener;
    /**
     * Both the row listener and the delete-icon listener call this object directly, so it must be
     * set before rows can be tapped.
     */
    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ComboBetPlacementAdapter(Activity activity, ArrayList<ComboBetPlacement> comboBetPlacementList) {
        this.activity = activity;
        this.comboBetPlacementList = comboBetPlacementList;
    }

    public interface AdapterOnClickListener {
        void onClickListener(int position, ArrayList<ComboBetPlacement> comboBetPlacementList);

        void onDeleteClickListener(int position, ArrayList<ComboBetPlacement> comboBetPlacementList);
    }

    @NonNull
    @Override
    public ComboBetPlacementHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.e_recycler_view_bet_placement_item, parent, false);
        return new ComboBetPlacementHolder(view);
    }

    /**
     * The lint warning is suppressed because the displayed texts are built by joining strings
     * rather than from formatted resources.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ComboBetPlacementHolder holder, int position) {
        ComboBetPlacement comboBetPlacement = comboBetPlacementList.get(position);
        // The title is the betComboLabel string resource followed directly by the placement title,
        // with no separator added.
        holder.tvBetPlacementTitle.setText(activity.getResources().getString(R.string.betComboLabel) + comboBetPlacement.getPlacementTitle());
        holder.tvBetPlacementContent.setText(comboBetPlacement.getContent());
        holder.tvPlacementHome.setText(comboBetPlacement.getHome());
        holder.tvPlacementAway.setText(comboBetPlacement.getAway());
        // The value stored under the game name is read with double quotes removed. If that leaves
        // an empty text, the info line falls back to the raw game name. For example, a stored
        // value "\"X\"" becomes X and is shown in place of the game name.
        if (PrefUtils.getInstance(activity.getApplication()).getJsonFile(comboBetPlacement.getGameName()).replace("\"", "").equalsIgnoreCase("")) {
            holder.tvBetPlacementInfo.setText(comboBetPlacement.getGameName() + " " + comboBetPlacement.getPlacementTitle()
                    + "\n" + CalendarKit.format2ENDate(comboBetPlacement.getDateTime()));
        } else {
            // The same lookup is read again and stripped of quotes. It is followed by a space, the
            // placement title, a line break, and the date from CalendarKit.format2ENDate.
            holder.tvBetPlacementInfo.setText(PrefUtils.getInstance(activity.getApplication()).getJsonFile(comboBetPlacement.getGameName()).replace("\"", "")
                    + " "
                    + comboBetPlacement.getPlacementTitle()
                    + "\n" + CalendarKit.format2ENDate(comboBetPlacement.getDateTime()));
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay with a particular leg once items move.
        return position;
    }

    @Override
    public int getItemCount()
    {
        return comboBetPlacementList.size();
    }

    public class ComboBetPlacementHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //每个item的控件
        TextView tvBetPlacementTitle, tvBetPlacementContent, tvPlacementHome, tvPlacementAway, tvBetPlacementInfo;
        ImageView ivDelete;

        ComboBetPlacementHolder(View itemView) {
            super(itemView);
            tvBetPlacementTitle = itemView.findViewById(R.id.tvBetPlacementTitle);
            tvBetPlacementContent = itemView.findViewById(R.id.tvBetPlacementContent);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            tvPlacementHome = itemView.findViewById(R.id.tvPlacementHome);
            tvPlacementAway = itemView.findViewById(R.id.tvPlacementAway);
            tvBetPlacementInfo = itemView.findViewById(R.id.tvBetPlacementInfo);
            itemView.setOnClickListener(this);

            // The delete icon has its own click listener, so a tap on it goes to
            // onDeleteClickListener instead of the row's onClick.
            ivDelete.setOnClickListener(view -> {
                onClickListener.onDeleteClickListener(getAdapterPosition(), comboBetPlacementList);
            });
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row left the adapter
            // before the tap was handled.
            onClickListener.onClickListener(getAdapterPosition(), comboBetPlacementList);
        }
    }
}
