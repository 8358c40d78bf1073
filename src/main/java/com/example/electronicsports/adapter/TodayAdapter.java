/*
 * Shows one tile per game: an image taken from a drawable id that is stored as a string, plus the
 * game's event count, or the placeholder "暂无比赛" when the count is 0. Taps on a tile go through the
 * ViewHolder to the AdapterOnClickListener with the adapter position. clear empties the current
 * list in place, while updateList swaps in a new list reference.
 */
package com.example.electronicsports.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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

import java.util.List;

public class TodayAdapter extends RecyclerView.Adapter<TodayAdapter.ViewHolder> {

    private Context context;
    private List<Games> gamesList;
    private AdapterOnClickListener onClickListener;

    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public TodayAdapter(Context context, List<Games> gamesList) {
        this.context = context;
        this.gamesList = gamesList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.e_recycler_view_main_item, null);
        return new ViewHolder(view);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getGame_pictures must hold a numeric string, because Integer.valueOf parses it; the
        // resulting Integer is given to Glide as a resource id.
        Glide.with(holder.ivImage.getContext()).load(Integer.valueOf(gamesList.get(position).getGame_pictures())).into(holder.ivImage);

        if(gamesList.get(position).getEvent_count()==0){
            holder.tvText.setText("暂无比赛");
        } else {
            holder.tvText.setText(String.valueOf(gamesList.get(position).getEvent_count()));
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from the game id, so each id follows its game rather than its slot.
        return gamesList.get(position).getGame_id();
    }

    @Override
    public int getItemCount() {
       return gamesList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every position its own type, so a holder is
        // never reused for a different position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivImage;
        View vMark;
        TextView tvText;

        ViewHolder(View view){
            super(view);
            this.ivImage = (ImageView)view.findViewById(R.id.ivImage);
            this.vMark = view.findViewById(R.id.vMark);
            this.tvText = (TextView)view.findViewById(R.id.tvText);

            view.setOnClickListener(ViewHolder.this);
        }

        @Override
        public void onClick(View view) {
            // The listener must be set before a tile is tapped. getAdapterPosition gives the
            // holder's current position at the time of the click, not the one it had when it was
            // bound.
            onClickListener.onClickListener(getAdapterPosition(), gamesList);
        }
    }

    public interface AdapterOnClickListener {
        void onClickListener(int position, List<Games> gamesList);
    }

    public void clear() {
        // This empties the very list object that was last handed to the constructor or to
        // updateList, so any other holder of that list sees it emptied too.
        gamesList.clear();
        notifyDataSetChanged();
    }

    public void updateList(List<Games> list) {
        // The list is stored by reference without copying, so later changes the caller makes to it
        // show up at the next bind.
        this.gamesList = list;
        notifyDataSetChanged();

        return;
    }
}
