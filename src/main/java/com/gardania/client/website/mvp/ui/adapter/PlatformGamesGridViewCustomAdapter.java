/*
 * Displays a grid of game tiles with a rounded-corner image and the game's display name, and
 * supports narrowing the tiles by a name query. The adapter keeps two list references:
 * gameInfoList is what the grid shows and what clicks report, and gameInfoFilteredList is the
 * source the filter searches. getFilter() builds a new list from the source and publishResults
 * swaps it in as the displayed list. add and clear keep both lists in step, and the platform name
 * set in the constructor or by updateSlotMachinesName decides each tile's image folder.
 */
package com.gardania.client.website.mvp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gardania.client.website.R;
import com.gardania.client.website.mvp.model.entity.bean.site.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class PlatformGamesGridViewCustomAdapter extends RecyclerView.Adapter<PlatformGamesGridViewCustomAdapter.PlatformGamesHolder> implements Filterable {

    private Activity activity;
    // gameInfoFilteredList keeps the complete, unfiltered list
    private List<GameInfo> gameInfoList, gameInfoFilteredList;
    private String slotMachinesName;

    private AdapterOnClickListener onClickListener;

    /**
     * Receives the tapped row's position together with the currently displayed list, so the
     * position indexes the filtered rows, not the full list.
     */
    public interface AdapterOnClickListener {
        void onClickListener(int itemPosition, List<GameInfo> gameInfoList);
    }

    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Both list fields start as the same reference; they only diverge once a non-empty query is
     * published by the filter.
     */
    public PlatformGamesGridViewCustomAdapter(Activity activity, List<GameInfo> gameInfoList, String slotMachinesName) {
        this.activity = activity;
        this.gameInfoList = gameInfoList;
        this.slotMachinesName = slotMachinesName;
        this.gameInfoFilteredList = gameInfoList;
    }

    @NonNull
    @Override
    public PlatformGamesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_grid_view_platform_games_item, parent, false);
        return new PlatformGamesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlatformGamesHolder holder, int position) {
        GameInfo gameInfo = gameInfoList.get(position);

        // A platform equal to the platformCode12 string, ignoring case, loads from the fixed
        // "npt/" folder, and any other platform uses its own name as the folder. For example,
        // imageUrl "base/", name "abc", code "XY1" and suffix "png" give "base/abc/xy1.png".
        if (slotMachinesName.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode12))) {
            Glide.with(activity)
                    .load(gameInfo.getImageUrl() + "npt/" + gameInfo.getGameCode().toLowerCase() + "." + gameInfo.getSuffix())
                    .apply(new RequestOptions().transform(new RoundedCorners(20))
                            .placeholder(R.drawable.drawable_games_default_img)).into(holder.ivPlatformGamesImage);
        } else {
            Glide.with(activity)
                    .load(gameInfo.getImageUrl() + slotMachinesName + "/" + gameInfo.getGameCode().toLowerCase() + "." + gameInfo.getSuffix())
                    .apply(new RequestOptions().transform(new RoundedCorners(20))
                            .placeholder(R.drawable.drawable_games_default_img)).into(holder.ivPlatformGamesImage);
        }

        holder.tvPlatformGamesText.setText(gameInfo.getGameNameCn());

    }

    @Override
    public int getItemCount() {
        return gameInfoList.size();
    }

    public class PlatformGamesHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivPlatformGamesImage;
        TextView tvPlatformGamesText;

        PlatformGamesHolder(View itemView) {
            super(itemView);
            ivPlatformGamesImage = itemView.findViewById(R.id.ivPlatformGamesImage);
            tvPlatformGamesText = itemView.findViewById(R.id.tvPlatformGamesText);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position can be RecyclerView.NO_POSITION (-1) while the row is being removed,
            // and it is passed on unchanged. The listener must be set before any tap, since the
            // field starts null.
            onClickListener.onClickListener(getAdapterPosition(), gameInfoList);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * When a filter result is showing, the two fields differ, so the item is also added to the
     * source list and survives clearing the query. The reference check stops the item from being
     * added twice when both fields hold one list.
     */
    private void add(GameInfo gameInfo) {
        gameInfoList.add(gameInfo);
        if (gameInfoFilteredList != gameInfoList) {
            gameInfoFilteredList.add(gameInfo);
        }
        notifyItemInserted(gameInfoList.size() - 1);
    }

    public void addAll(List<GameInfo> gameInfoList) {
        for (GameInfo gameInfo : gameInfoList) {
            add(gameInfo);
        }
    }

    public void clear() {
        // The size is read before clearing, because afterwards it would be 0 and the notification
        // would cover no rows.
        int size = gameInfoList.size();
        gameInfoList.clear();
        if (gameInfoFilteredList != gameInfoList) {
            gameInfoFilteredList.clear();
        }
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Only rows bound after this call use the new name; visible tiles keep their images until the
     * caller notifies the adapter.
     */
    public void updateSlotMachinesName(String slotMachinesName) {
        this.slotMachinesName = slotMachinesName;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<GameInfo> resultList;
                if (charString.isEmpty()) {
                    resultList = gameInfoFilteredList;
                } else {
                    List<GameInfo> filteredList = new ArrayList<>();
                    for (GameInfo gameInfo : gameInfoFilteredList) {
                        // A game is kept when its name contains the query, ignoring case. For
                        // example, the query "dra" keeps "Dragon Gate".
                        if (gameInfo.getGameNameCn().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(gameInfo);
                        } else if (gameInfo.getGameNameCn().contains(charSequence)) {
                            filteredList.add(gameInfo);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The displayed list is replaced as a whole, so getItemCount and click positions
                // follow the result, and notifyDataSetChanged rebinds every visible row.
                gameInfoList = (ArrayList<GameInfo>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
