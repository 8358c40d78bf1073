/*
 * Lists plain strings as text-only rows and colors the selected row light blue and the others
 * grey. Each row shows the string's PrefUtils getJsonFile lookup with double quotes removed. Like
 * TopBarAdapter, it takes the selected index from the constructor or from updateLayout. A tap
 * sends the adapter position and the full string list to the listener from setOnClickListener.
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
import com.example.electronicsports.utils.PrefUtils;

import java.util.List;

public class TopBarResultAdapter extends RecyclerView.Adapter<TopBarResultAdapter.TopBarHolder> {

    private AdapterOnClickListener onClickListener;

    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface AdapterOnClickListener{
        void onClickListener(int position, List<String> gamesList);
    }

    private Activity activity;
    /**
     * Raw strings that are both the lookup keys for the shown text and the payload handed to the
     * click listener.
     */
    private List<String> gamesList;
    private int itemSelected;

    public TopBarResultAdapter(Activity activity, List<String> list, int selected){
        this.activity = activity;
        this.gamesList = list;
        this.itemSelected = selected;
    }

    @NonNull
    @Override
    public TopBarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.e_recycler_view_top_bar_games_result_item, parent, false);

        return new TopBarHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopBarHolder holder, int position) {
        String games = gamesList.get(position);

        // There is no fallback to the raw string here: whatever the lookup returns is shown, so an
        // empty result leaves the row's text blank.
        String localizedName = PrefUtils.getInstance(activity.getApplication()).getJsonFile(games).replace("\"","");
        holder.tvTopBarName.setText(localizedName);

        if (itemSelected == position){
            //highlight
            holder.tvTopBarName.setTextColor(activity.getResources().getColor(R.color.lightBlue));
        }else{
            holder.tvTopBarName.setTextColor(activity.getResources().getColor(R.color.grey));
        }
    }

    /**
     * Stores the new highlighted position only; visible rows change color when they are rebound.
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
        return position;
    }

    public class TopBarHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTopBarName;

        TopBarHolder(@NonNull View itemView) {
            super(itemView);

            tvTopBarName = (TextView) itemView.findViewById(R.id.tvTopBarName);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's place in the adapter at the moment of the tap,
            // which can differ from the position it was bound at.
            onClickListener.onClickListener(getAdapterPosition(), gamesList);
        }
    }
}
