/*
 * Feeds a two-level expandable list of matches. Each Match is a group row with a game name and an
 * arrow toggle. Each entry in its matchDetailList is a child row with the competition, team names
 * and logos, and the event time. View types come from game_id and getNum_markets, but each create
 * method inflates a single layout. Group taps expand or collapse through ExpandableAdapter. Child
 * taps open E_MainMatchDetailActivity with the match, its event id, and the isPlacement flag given
 * at construction.
 */
package com.example.electronicsports.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.electronicsports.R;
import com.example.electronicsports.activity.E_MainMatchDetailActivity;
import com.example.electronicsports.custom.viewholder.data.Match;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.custom.viewholder.packages.ChildVH;
import com.example.electronicsports.custom.viewholder.packages.GroupVH;
import com.example.electronicsports.custom.viewholder.packages.MatchDetailVH;
import com.example.electronicsports.custom.viewholder.packages.MatchVH;
import com.example.electronicsports.utils.CalendarKit;

import java.util.List;

public class MainMatchAdapter extends ExpandableAdapter<GroupVH, ChildVH> {

    private Activity activity;
    /**
     * Held as the given reference, so clear() also empties the caller's list.
     */
    private List<Match> matchList;
    /**
     * Fixed at construction and sent unchanged to the detail screen as the "value2" extra on every
     * child tap.
     */
    private Boolean isPlacement;

    public MainMatchAdapter(Activity activity, List<Match> matchList, Boolean isPlacement) {
        this.activity = activity;
        this.matchList = matchList;
        this.isPlacement = isPlacement;
    }

    @Override
    public int getGroupCount() {
        return matchList.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // The child count is the size of the group's detail list. An empty list gives a group with
        // no children.
        return matchList.get(groupPosition).matchDetailList.size();
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        // game_id serves as the group view type, so groups with the same game id share recycled
        // holders.
        return matchList.get(groupPosition).game_id;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return matchList.get(groupPosition).matchDetailList.get(childPosition).getNum_markets();
    }

    @Override
    public GroupVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.e_recycler_view_match_group, parent, false);
        return new MatchVH(view);
    }

    @Override
    public void onBindGroupViewHolder(GroupVH holder, final int groupPosition) {
        // The listener captures the group position at bind time, and isExpanded picks the
        // direction. The arrow image is fetched through the tag on rl_refresh, because the click
        // arrives on that container rather than on the arrow.
        View.OnClickListener listener = view -> {
            if (isExpanded(groupPosition)) {
                collapseGroup(groupPosition);
                ((ImageView) view.getTag()).setImageResource(R.drawable.drawable_nav_right);
            } else {
                expandGroup(groupPosition);
                ((ImageView) view.getTag()).setImageResource(R.drawable.drawable_nav_down);
            }
        };
        ((MatchVH) holder).gamesName.setText(matchList.get(groupPosition).game_name);
        ((MatchVH) holder).rl_refresh.setTag(((MatchVH) holder).refresh);
        ((MatchVH) holder).rl_refresh.setOnClickListener(listener);
        ((MatchVH) holder).refresh.setImageResource(isExpanded(groupPosition) ? R.drawable.drawable_nav_down : R.drawable.drawable_nav_right);
    }

    @Override
    public ChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.e_recycler_view_match_child, parent, false);
        return new MatchDetailVH(view);
    }

    @Override
    public void onBindChildViewHolder(ChildVH holder, int groupPosition, int childPosition) {
        final MatchDetailVH matchDetailVH = (MatchDetailVH) holder;
        // A child is addressed by its group and then its index in that group's detail list.
        final MatchDetail matchDetail = matchList.get(groupPosition).matchDetailList.get(childPosition);

        // Glide cancels any earlier load on a recycled ImageView, so each bind shows only this
        // match's logos.
        Glide.with(activity).load(matchDetail.getGame_logo()).into(matchDetailVH.matchesImage);

        matchDetailVH.matchesName.setText(matchDetail.getCompetition_name());
        matchDetailVH.team1.setText(matchDetail.getParticipant_home_name());
        Glide.with(activity).load(matchDetail.getParticipant_home_logo()).into(matchDetailVH.ivCompetitionTeamA);

        matchDetailVH.team2.setText(matchDetail.getParticipant_away_name());
        Glide.with(activity).load(matchDetail.getParticipant_away_logo()).into(matchDetailVH.ivCompetitionTeamB);

        String time = CalendarKit.formatUTCENDate(matchDetail.getEvent_date());
        matchDetailVH.dateTime.setText(time);

        // The anonymous listener captures the final matchDetail for this row, while isPlacement is
        // read from the field when the click happens.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, E_MainMatchDetailActivity.class);
                // The extras are the MatchDetail itself ("data"), its event id ("value") and the
                // placement flag ("value2").
                intent.putExtra("data", matchDetail);
                intent.putExtra("value", matchDetail.getEvent_id());
                intent.putExtra("value2", isPlacement);
                activity.startActivity(intent);
            }
        };
        matchDetailVH.rlMatchChildBar.setOnClickListener(listener);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clear(){
        // Empties the list in place and refreshes everything, because all groups vanish together.
        matchList.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateList(List<Match> matchList){
        // Swaps in the new reference without copying it. Later clear() calls empty this new list.
        this.matchList = matchList;
        this.notifyDataSetChanged();
    }
}
