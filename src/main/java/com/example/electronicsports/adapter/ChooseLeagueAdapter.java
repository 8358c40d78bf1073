/*
 * Renders an expandable two-level list. Each group is a Match showing its game name, and its
 * children are MatchDetail rows showing the home and away participant names. Group and child
 * counts are read straight from the shared matchList on each call, so that list and each
 * matchDetailList must not change without notifying the adapter. Tapping a group's arrow expands
 * or collapses it through the ExpandableAdapter base. Tapping the group row flips the group's
 * isSelected flag in the model and reports the group position and list to the listener.
 */
package com.example.electronicsports.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.electronicsports.R;
import com.example.electronicsports.custom.viewholder.data.Match;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.custom.viewholder.packages.ChildVH;
import com.example.electronicsports.custom.viewholder.packages.GroupVH;
import com.example.electronicsports.custom.viewholder.packages.MatchDetailVH;
import com.example.electronicsports.custom.viewholder.packages.MatchVH;

import java.util.List;

public class ChooseLeagueAdapter extends ExpandableAdapter<GroupVH, ChildVH>
{
    private Activity activity;
    private List<Match> matchList;
    /**
     * -1 means that no position has been recorded yet; the updateLayout overloads overwrite these
     * values.
     */
    private int itemSelected = -1, groupPosition = -1, childPosition = -1;

    public ChooseLeagueAdapter(Activity activity, List<Match> matchList)
    {
        this.activity = activity;
        this.matchList = matchList;
    }

    /**
     * 响应列表点击接口回调
     */
    private AdapterOnClickListener onClickListener;
    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface AdapterOnClickListener {
        void onClickListener(int groupPosition, List<Match> matchList);
        void onSubClickListener(int groupPosition, int childPosition, List<Match> matchList);
    }

    @Override
    public int getGroupCount()
    {
        return matchList.size();
    }

    @Override
    public int getChildCount(int groupPosition)
    {
        // A group's child count is the size of its matchDetailList, read fresh on each call.
        return matchList.get(groupPosition).matchDetailList.size();
    }

    /**
     * The game_id becomes the group view type, but onCreateGroupViewHolder ignores the type and
     * inflates the same layout for every group.
     */
    @Override
    public int getGroupItemViewType(int groupPosition) {
        return matchList.get(groupPosition).game_id;
    }

    /**
     * The market count becomes the child view type, yet every child is inflated from the same
     * layout.
     */
    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return matchList.get(groupPosition).matchDetailList.get(childPosition).getNum_markets();
    }

    @Override
    public GroupVH onCreateGroupViewHolder(ViewGroup parent, int groupViewType)
    {
        Context context = parent.getContext();
        return new MatchVH(LayoutInflater.from(context).inflate(R.layout.e_recycler_view_match_group_dark, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(GroupVH viewHolder, int groupPosition)
    {
        // Changes the expansion state and swaps the arrow on the tapped view at once. When the row
        // is later rebound, the arrow is chosen again from isExpanded below.
        View.OnClickListener toggleViewOnClickListener = view -> {
            if (isExpanded(groupPosition))
            {
                collapseGroup(groupPosition);
                ((ImageView) view).setImageResource(R.drawable.drawable_nav_right);
            }
            else
            {
                expandGroup(groupPosition);
                ((ImageView) view).setImageResource(R.drawable.drawable_nav_down);
            }
        };

        ((MatchVH) viewHolder).gamesName.setText(matchList.get(groupPosition).game_name);
        ((MatchVH) viewHolder).refresh.setOnClickListener(toggleViewOnClickListener);
        ((MatchVH) viewHolder).refresh.setImageResource(isExpanded(groupPosition) ? R.drawable.drawable_nav_down : R.drawable.drawable_nav_right);

        View.OnClickListener onClickListener0 = view -> {

            // Inverts the flag on the shared model object. The new background colour is applied
            // only when this group is bound again, because the colour is chosen at bind time.
            if (matchList.get(groupPosition).isSelected)
                matchList.get(groupPosition).isSelected = false;
            else
                matchList.get(groupPosition).isSelected = true;

            // The listener is called directly, so it must be set before any group row can be
            // tapped. It receives the list with the flag already flipped.
            onClickListener.onClickListener(groupPosition, matchList);
        };

        ((MatchVH) viewHolder).rlMatchGroupParent.setBackgroundColor(
                matchList.get(groupPosition).isSelected ? activity.getResources().getColor(R.color.DarkenBlue) : activity.getResources().getColor(R.color.darkBackground));

        ((MatchVH) viewHolder).rlMatchGroupParent.setOnClickListener(onClickListener0);
    }

    @Override
    public ChildVH onCreateChildViewHolder(ViewGroup parent, int childViewType)
    {
        Context context = parent.getContext();
        return new MatchDetailVH(LayoutInflater.from(context).inflate(R.layout.e_recycler_view_match_child_dark, parent, false));

    }

    @Override
    public void onBindChildViewHolder(ChildVH viewHolder, int groupPosition, int childPosition) {
        MatchDetailVH matchDetailVH = (MatchDetailVH) viewHolder;

        MatchDetail matchDetail = matchList.get(groupPosition).matchDetailList.get(childPosition);

        matchDetailVH.team1.setText(matchDetail.getParticipant_home_name());
        matchDetailVH.team2.setText(matchDetail.getParticipant_away_name());

        View.OnClickListener onClickListener0 = view -> {
        };

        matchDetailVH.rlMatchChildBar.setOnClickListener(onClickListener0);

    }

    public void updateLayout(int itemSelected) {
        this.itemSelected = itemSelected;
    }

    public void updateLayout(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }
}
