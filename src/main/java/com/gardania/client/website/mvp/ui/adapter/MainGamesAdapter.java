/*
 * Shows a list of GamesItem entries in a RecyclerView, in one of two layouts fixed by the type
 * passed to the constructor. Type 1 builds a card with a title, content text, start-button text
 * and images, and any other value builds a grid tile whose only bound data is a background image.
 * onCreateViewHolder and onBindViewHolder test the same field, so the cast in onBindViewHolder
 * always matches the holder that was created. Every row tap goes through its holder to the
 * AdapterOnClickListener, which gets the adapter position and the same list the adapter reads
 * from.
 */
package com.gardania.client.website.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.client.website.R;
import com.gardania.client.website.mvp.model.entity.bean.GamesItem;

import java.util.List;

public class MainGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<GamesItem> gamesItemList;
    /**
     * Chooses the layout for every row: 1 gives HomeGamesPlayHolder cards and any other value
     * gives GamesHolder tiles; the viewType argument is never consulted.
     */
    private int type;

    /**
     * Must be set before a row is tapped, because both holders call it directly from onClick.
     */
    private AdapterOnClickListener onClickListener;

    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public MainGamesAdapter(Activity activity, List<GamesItem> gamesItemList, int type) {
        this.activity = activity;
        this.gamesItemList = gamesItemList;
        this.type = type;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so an item's id changes whenever items before it are inserted or
        // removed.
        return i;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (type == 1) {
            /*首页中游戏平台*/
            view = inflater.inflate(R.layout.recycler_view_games_item, parent, false);
            holder = new HomeGamesPlayHolder(view);

        } else {
            /*热门游戏*/
            view = inflater.inflate(R.layout.recycler_grid_view_games_item, parent, false);
            holder = new GamesHolder(view);
        }

        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final GamesItem gamesItem = gamesItemList.get(position);

        if (type == 1) {
            HomeGamesPlayHolder hGamesHolder = (HomeGamesPlayHolder) holder;
            //设置标题
            hGamesHolder.tvGamesTitle.setText(gamesItem.getGameTitle());
            //设置内容
            if (gamesItem.getGameSecondContent().length() != 0) {
                hGamesHolder.tvGamesContent.setText(gamesItem.getGameContent() + "\n" + gamesItem.getGameSecondContent());
            } else {
                hGamesHolder.tvGamesContent.setText(gamesItem.getGameContent());
            }
            hGamesHolder.tvStartGamesButton.setText(gamesItem.getGameStartTextButton());
            //设置 图片信息
            hGamesHolder.ivGamesImage.setImageResource(gamesItem.getGameImage());
            hGamesHolder.ivStartGames.setImageResource(R.drawable.drawable_games_in);
            hGamesHolder.ivGamesAppDownload.setImageResource(gamesItem.getGameAppDownload());
            // The download image is loaded but hidden with INVISIBLE, which keeps its space in the
            // card, unlike GONE.
            hGamesHolder.ivGamesAppDownload.setVisibility(View.INVISIBLE);


        } else {
            GamesHolder hGamesHolder = (GamesHolder) holder;
            //设置图片
            hGamesHolder.flBackground.setBackgroundResource(gamesItem.getGameImage());
        }

    }

    @Override
    public int getItemCount() {
        return gamesItemList.size();
    }


    public class GamesHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        FrameLayout flBackground;   //背景图片
        ImageView ivGamesBegin;     //开始游戏

        GamesHolder(View itemView) {
            super(itemView);

            this.flBackground = (FrameLayout) itemView.findViewById(R.id.flBackground);
            ivGamesBegin = (ImageView) itemView.findViewById(R.id.ivGamesBegin);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() is -1 (NO_POSITION) while the row is being removed or a layout
            // is pending, and the listener receives it unchanged.
            onClickListener.onClickListener(getAdapterPosition(), gamesItemList);

        }
    }

    public class HomeGamesPlayHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        TextView tvGamesTitle;         //标题
        TextView tvGamesContent;       //内容
        TextView tvStartGamesButton;   //开始游戏按钮
        ImageView ivGamesImage;        //右侧图片
        ImageView ivStartGames;        //开始游戏按钮图片
        ImageView ivGamesAppDownload;  //下载游戏界面


        HomeGamesPlayHolder(View itemView) {
            super(itemView);

            this.tvGamesTitle = (TextView) itemView.findViewById(R.id.tvGamesTitle);
            this.tvGamesContent = (TextView) itemView.findViewById(R.id.tvGamesContent);
            this.tvStartGamesButton = (TextView) itemView.findViewById(R.id.tvStartGamesButton);
            this.ivGamesImage = (ImageView) itemView.findViewById(R.id.ivGamesImage);
            this.ivStartGames = (ImageView) itemView.findViewById(R.id.ivStartGames);
            this.ivGamesAppDownload = (ImageView) itemView.findViewById(R.id.ivGamesAppDownload);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            onClickListener.onClickListener(getAdapterPosition(), gamesItemList);
        }
    }

    /**
     * Gets the tapped position and the whole list so the receiver can look up the GamesItem
     * itself.
     */
    public interface AdapterOnClickListener {
        void onClickListener(int position, List<GamesItem> gamesItemList);
    }

}
