/*
 * Binds a list of Games into clickable rows that show a logo and a name, coloring the selected row
 * light blue and the rest grey. Each name is looked up through PrefUtils' getJsonFile with the raw
 * game name as the key, and the raw name is used when that lookup comes back empty. The selected
 * index comes from the constructor and is replaced through updateLayout. A tap sends the adapter
 * position and the whole list to the listener given to setOnClickListener, which has to be set
 * before the first tap.
 */
package com.example.electronicsports.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.electronicsports.R;
import com.example.electronicsports.custom.viewholder.data.Games;
import com.example.electronicsports.utils.PrefUtils;

import java.util.List;

public class TopBarAdapter extends RecyclerView.Adapter<TopBarAdapter.TopBarHolder> {

    /**
     * Receives taps from every row; TopBarHolder.onClick calls it directly, so set it through
     * setOnClickListener before rows can be tapped.
     */
    private AdapterOnClickListener onClickListener;

    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface AdapterOnClickListener{
        void onClickListener(int position, List<Games> gamesList);
    }

    private Activity activity;
    private List<Games> gamesList;
    /**
     * Adapter position of the highlighted row; onBindViewHolder compares it with each position, so
     * a value outside 0..size-1 highlights no row.
     */
    private int itemSelected;

    public TopBarAdapter(Activity activity, List<Games> list, int selected){
        this.activity = activity;
        this.gamesList = list;
        this.itemSelected = selected;
    }

    @NonNull
    @Override
    public TopBarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.e_recycler_view_top_bar_games_item, parent, false);

        return new TopBarHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopBarHolder holder, int position) {
        Games games = gamesList.get(position);

        Glide.with(activity).load(games.getGame_logo()).into(holder.ivTopBarIcon);
        // The game name is the lookup key; an empty result means there is no localized text, so
        // the raw name is shown instead, and in both cases double quotes are stripped, e.g. "X" in
        // quotes shows as X.
        String localizedString = PrefUtils.getInstance(activity.getApplication()).getJsonFile(games.getGame_name());
        if (localizedString.length() > 0){
            holder.tvTopBarName.setText(localizedString.replace("\"",""));
        }else{
            holder.tvTopBarName.setText(games.getGame_name().replace("\"",""));
        }

        if (itemSelected == position){
            //highlight
            holder.tvTopBarName.setTextColor(activity.getResources().getColor(R.color.lightBlue));
        }else{
            holder.tvTopBarName.setTextColor(activity.getResources().getColor(R.color.grey));
        }
    }

    /**
     * Only stores the index; rows already on screen keep their colors until they are bound again,
     * e.g. after the caller notifies the adapter of a change.
     */
    public void updateLayout(int newSelectedItem){
        this.itemSelected = newSelectedItem;
    }

    @Override
    public int getItemCount() {
        return gamesList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the row's place in the list, not the game in it.
        return position;
    }

    public class TopBarHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivTopBarIcon;
        TextView tvTopBarName;

        TopBarHolder(@NonNull View itemView) {
            super(itemView);

            ivTopBarIcon = (ImageView) itemView.findViewById(R.id.ivTopBarIcon);
            tvTopBarName = (TextView) itemView.findViewById(R.id.tvTopBarName);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the holder's current adapter position together with the full list, so the
            // listener picks the game itself.
            onClickListener.onClickListener(getAdapterPosition(), gamesList);
        }
    }
}
