/*
 * Renders GamesItem entries as fixed-height image rows whose bitmaps come from
 * ImageSplitter.scaleImageBitmap, sized to each row's width and the per-row height computed in the
 * constructor. Types 3 and 4 use a full-width row layout, and type 3 also shows the "go to app"
 * text on the first row only. Other types use a grid tile: type 0 makes the first item full width
 * and the rest half width, and the remaining types are half width and take their picture from the
 * item's platform code through imageSetup when a platform is present. Taps reach the
 * AdapterOnClickListener with the position, the list and an action code of -1, 1 or 2 that tells
 * which view was tapped.
 */
package com.gardania.client.website.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.PhoneUtil;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.ImageSplitter;
import com.gardania.client.website.mvp.model.entity.bean.GamesItem;

import java.util.List;

public class MainGamesAdapter12 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<GamesItem> gamesItemList;
    /**
     * 3 and 4 select HomeGamesPlayHolder rows, 0 selects grid tiles with a full-width first item,
     * and any other value selects half-width tiles whose image may come from the platform.
     */
    private int type;
    private int lineNumber;
    private int width;
    /**
     * Holds the height of one row, not the total height passed in, and is applied both to inflated
     * row views and to scaled bitmaps.
     */
    private int height;
    private ViewGroup parent;

    private AdapterOnClickListener onClickListener;

    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * lineNumber must be at least 1 or the height division fails; for example, a total of 600 px
     * with 3 lines leaves two 5 dp gaps, and if dp2px turns 10 dp into 20 px each row gets (600 -
     * 20) / 3 = 193 px, with integer division dropping the remainder.
     */
    public MainGamesAdapter12(Activity activity, List<GamesItem> gamesItemList, int type, int width, int height, int lineNumber) {
        this.activity = activity;
        this.gamesItemList = gamesItemList;
        this.type = type;
        this.lineNumber = lineNumber;
        this.width = width;
        // 每行高度：总高度减去行间距后按行数平分
        this.height = (height - PhoneUtil.dp2px(this.activity, (lineNumber - 1) * 5)) / lineNumber;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.parent = parent;
        View view;
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());


        // The same type test appears in onBindViewHolder, so the cast there matches the holder
        // built here.
        if (type == 3 || type == 4) {
            view = inflater.inflate(R.layout.recycler_view_games_item_12, parent, false);
            holder = new HomeGamesPlayHolder(view);

        } else {
            view = inflater.inflate(R.layout.recycler_grid_view_games_item_12, parent, false);
            holder = new GamesHolder(view);
        }
        // Inflating with the parent and attachToRoot false gives the view layout params, and
        // overriding their height makes every row the computed per-row height whatever the XML
        // says.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;

        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final GamesItem gamesItem = gamesItemList.get(position);

        if (type == 3 || type == 4) {
            // Only tvGoApp and the image are bound here, and tvGoApp is VISIBLE only for position
            // 0 when type is 3, GONE otherwise.
            HomeGamesPlayHolder hGamesHolder = (HomeGamesPlayHolder) holder;

            //设置 图片信息
            hGamesHolder.tvGoApp.setVisibility((position == 0 && type == 3) ? View.VISIBLE : View.GONE);
            // If scaling throws, the error is logged and the ImageView keeps whatever bitmap it
            // already had, which for a recycled holder is the previous row's.
            try {
                hGamesHolder.ivGamesImage.setImageBitmap(ImageSplitter.scaleImageBitmap(
                        activity
                        , gamesItem.getGameImage()
                        , width
                        , height
                        , 10
                        , true));
            } catch (Exception e) {
                LogUtils.e("eee", "item1" + e.getMessage());
            }


        } else {
            GamesHolder hGamesHolder = (GamesHolder) holder;

            // Type 0 gives position 0 the full width and other positions half the width left after
            // one 5 dp gap; with width 1080 px and a 15 px gap a tile is (1080 - 15) / 2 = 532 px,
            // and the fourth argument is 10 for the full-width image and 5 for the half-width
            // ones.
            if (type == 0) {
                try {
                    hGamesHolder.img_bg.setImageBitmap(ImageSplitter.scaleImageBitmap(
                            activity
                            , gamesItem.getGameImage()
                            , (position == 0) ? width : (((width - PhoneUtil.dp2px(activity, 5.0F))) / 2)
                            , height
                            , (position == 0) ? 10 : 5
                            , true));
                } catch (Exception e) {
                    LogUtils.e("eee", "item2" + e.getMessage());
                }

            } else {
                try {
                    // Without a platform the item's own image is used; with one, the drawable
                    // comes from imageSetup using the platform code, which must then be non-null.
                    if (gamesItem.getPlatform() == null) {
                        hGamesHolder.img_bg.setImageBitmap(ImageSplitter.scaleImageBitmap(
                                activity
                                , gamesItem.getGameImage()
                                , (((width - PhoneUtil.dp2px(activity, 5.0F))) / 2)
                                , height
                                , 5
                                , true));
                    } else {
                        hGamesHolder.img_bg.setImageBitmap(ImageSplitter.scaleImageBitmap(
                                activity
                                , imageSetup(activity, gamesItem.getPlatform().getPlatformCode())
                                , (((width - PhoneUtil.dp2px(activity, 5.0F))) / 2)
                                , height
                                , 5
                                , true));
                    }
                } catch (Exception e) {
                    LogUtils.e("eee", "item3" + e.getMessage());
                }
            }


        }

    }

    @Override
    public int getItemCount() {
        return gamesItemList.size();
    }

    /**
     * Compares platformCode, which must be non-null, case-insensitively against platformCode1 to
     * platformCode14 in that order. The first match wins, and an unmatched code falls back to
     * drawable_slot_machines_mg.
     */
    private int imageSetup(Activity activity, String platformCode) {

        // Also the result for any code that matches none of the fourteen strings.
        int resId = R.drawable.drawable_slot_machines_mg;

        if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode1))) {
            resId = R.drawable.drawable_slot_machines_mg;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode2))) {
            resId = R.drawable.drawable_slot_machines_mg;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode3))) {
            resId = R.drawable.pt_bg;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode4))) {
            resId = R.drawable.drawable_slot_machines_agdz;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode5))) {
            resId = R.drawable.drawable_slot_machines_bbin;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode6))) {
            resId = R.drawable.drawable_slot_machines_mg;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode7))) {
            resId = R.drawable.drawable_slot_machines_mg;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode8))) {
            resId = R.drawable.drawable_slot_machines_mg;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode9))) {
            resId = R.drawable.drawable_slot_machines_pg;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode10))) {
            resId = R.drawable.sw_bg;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode11))) {
            resId = R.drawable.drawable_slot_machines_agdz;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode12))) {
            resId = R.drawable.drawable_slot_machines_mg;
        } else if (platformCode.equalsIgnoreCase(this.activity.getResources().getString(R.string.platformCode13))) {
            resId = R.drawable.drawable_slot_machines_cq;
        } else if (platformCode.equalsIgnoreCase(this.activity.getResources().getString(R.string.platformCode14))) {
            resId = R.drawable.drawable_slot_machines_xin;
        }

        return resId;
    }


    public class GamesHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView img_bg;

        GamesHolder(View itemView) {
            super(itemView);
            this.img_bg= (ImageView) itemView.findViewById(R.id.img_bg);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Grid tiles have no sub-buttons, so their taps always report action -1.
            onClickListener.onClickListener(getAdapterPosition(), gamesItemList, -1);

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
        TextView tvNowGo;
        TextView tvGoApp;


        HomeGamesPlayHolder(View itemView) {
            super(itemView);

            this.tvGamesTitle = (TextView) itemView.findViewById(R.id.tvGamesTitle);
            this.tvGamesContent = (TextView) itemView.findViewById(R.id.tvGamesContent);
            this.tvStartGamesButton = (TextView) itemView.findViewById(R.id.tvStartGamesButton);
            this.ivGamesImage = (ImageView) itemView.findViewById(R.id.ivGamesImage);
            this.ivStartGames = (ImageView) itemView.findViewById(R.id.ivStartGames);
            this.ivGamesAppDownload = (ImageView) itemView.findViewById(R.id.ivGamesAppDownload);
            // tvNowGo and tvGoApp are looked up by id here and must exist in the row layout,
            // because the listeners are attached to them below without a null check.
            this.tvNowGo = (TextView) itemView.findViewById(R.id.tv_nowGo);
            this.tvGoApp = (TextView) itemView.findViewById(R.id.tv_goApp);

            itemView.setOnClickListener(this);
            // Both texts share this holder's listener, so a tap on one of them reaches onClick
            // with that text view instead of the row view and is turned into its own action code.
            tvNowGo.setOnClickListener(this);
            tvGoApp.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Action stays -1 for a tap on the row itself, becomes 1 for tv_nowGo and 2 for
            // tv_goApp.
            int action = -1;
            if (view.getId() == R.id.tv_nowGo) {//立即前往
                action = 1;
            } else if (view.getId() == R.id.tv_goApp) {//进入APP
                action = 2;
            }
            onClickListener.onClickListener(getAdapterPosition(), gamesItemList, action);
        }
    }

    /**
     * action is -1 for a plain row or tile tap, 1 for tv_nowGo and 2 for tv_goApp; the listener
     * must be set before any tap.
     */
    public interface AdapterOnClickListener {
        void onClickListener(int position, List<GamesItem> gamesItemList, int action);
    }

}
