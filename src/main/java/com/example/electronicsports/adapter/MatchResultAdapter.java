/*
 * Shows a list of finished matches: each row gets the game logo, competition name, both team names
 * and logos loaded with Glide, a formatted event date, and a marker on the winning side. A tap on
 * a row is passed, with that row's adapter position and the whole list, to an optional
 * AdapterOnClickListener set through setOnClickListener.
 */
package com.example.electronicsports.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.electronicsports.R;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.custom.viewholder.packages.ChildVH;
import com.example.electronicsports.utils.CalendarKit;

import java.util.List;

public class MatchResultAdapter extends RecyclerView.Adapter<MatchResultAdapter.MatchDetailVH> {

    private Activity activity;
    private List<MatchDetail> matchDetails;

    /**
     * May stay null, in which case row taps do nothing.
     */
    private AdapterOnClickListener onClickListener;
    public void setOnClickListener(AdapterOnClickListener onClickListener) { this.onClickListener = onClickListener; }

    /**
     * The list is stored as passed, not copied; binding and getItemCount read it directly.
     */
    public MatchResultAdapter(Activity activity, List<MatchDetail> matchDetails) {
        this.activity = activity;
        this.matchDetails = matchDetails;
    }

    @NonNull
    @Override
    public MatchDetailVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.e_recycler_view_match_result, viewGroup, false);
        return new MatchDetailVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MatchDetailVH vh, int i) {
        MatchDetail matchDetail = matchDetails.get(i);
        Glide.with(activity).load(matchDetail.getGame_logo()).into(vh.matchesImage);
        vh.matchesName.setText(matchDetail.getCompetition_name());
        vh.team1.setText(matchDetail.getParticipant_home_name());
        Glide.with(activity).load(matchDetail.getParticipant_home_logo()).into(vh.ivCompetitionTeamA);
        vh.team2.setText(matchDetail.getParticipant_away_name());
        Glide.with(activity).load(matchDetail.getParticipant_away_logo()).into(vh.ivCompetitionTeamB);
        // The event date text comes from CalendarKit.formatUTCENDate.
        vh.dateTime.setText(CalendarKit.formatUTCENDate(matchDetail.getEvent_date()));
        // Away is checked first: away == 1 shows only the right marker, otherwise home == 1 shows
        // only the left one, and any other header hides both, so a header with both set to 1 marks
        // the away side.
        if (matchDetail.getResult_header().getAway() == 1) {
            vh.ivMarketRight.setVisibility(View.VISIBLE);
            vh.ivMarketLeft.setVisibility(View.INVISIBLE);
        } else if (matchDetail.getResult_header().getHome() == 1) {
            vh.ivMarketLeft.setVisibility(View.VISIBLE);
            vh.ivMarketRight.setVisibility(View.INVISIBLE);
        } else {
            vh.ivMarketLeft.setVisibility(View.INVISIBLE);
            vh.ivMarketRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return matchDetails.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the row's views once when the holder is created and listens for taps on the whole
     * row.
     */
    public class MatchDetailVH extends ChildVH implements View.OnClickListener  {

        public RelativeLayout rlMatchChildBar;
        public ImageView matchesImage;
        public TextView matchesName;
        public TextView matchesTotal;
        public TextView team1;
        public ImageView ivCompetitionTeamA;
        public TextView team2;
        public ImageView ivCompetitionTeamB;
        public TextView dateTime;
        public ImageView ivMarketRight;
        public ImageView ivMarketLeft;

        public MatchDetailVH(@NonNull View itemView) {
            super(itemView);
            rlMatchChildBar = itemView.findViewById(R.id.rlMatchChildBar);
            matchesImage = itemView.findViewById(R.id.ivMatches);
            matchesName = itemView.findViewById(R.id.matchesName);
            matchesTotal = itemView.findViewById(R.id.matchesTotal);
            team1 = itemView.findViewById(R.id.team1);
            ivCompetitionTeamA = itemView.findViewById(R.id.ivCompetitionTeamA);
            team2 = itemView.findViewById(R.id.team2);
            ivCompetitionTeamB = itemView.findViewById(R.id.ivCompetitionTeamB);
            dateTime = itemView.findViewById(R.id.dateTime);
            ivMarketRight = itemView.findViewById(R.id.ivMarketRight);
            ivMarketLeft = itemView.findViewById(R.id.ivMarketLeft);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onClickListener != null) {
                // getAdapterPosition is read at tap time, so it reflects the row's current place
                // in the adapter and can be NO_POSITION while a change is still pending.
                onClickListener.onClickListener(getAdapterPosition(), matchDetails);
            }
        }
    }

    /**
     * Receives the tapped position and the adapter's full list, so the handler looks up the item
     * itself.
     */
    public interface AdapterOnClickListener {
        void onClickListener(int itemPosition, List<MatchDetail> matchDetails);
    }

}
