/*
 * Shows game platforms in a RecyclerView grid, where each row only sets its background drawable.
 * imageSetup picks that drawable by comparing the platform code with string resources. Taps go to
 * the listener set by setOnClickListener, along with the tapped position and the full platform
 * list. The list reference passed to the constructor is used directly for counting and binding.
 */
package com.gardania.client.website.mvp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.client.website.R;
import com.gardania.client.website.mvp.model.entity.bean.site.Platform;

import java.util.List;

public class SlotMachinesGridViewCustomAdapter extends RecyclerView.Adapter<SlotMachinesGridViewCustomAdapter.SlotMachinesHolder> {

    private Activity activity;
    private List<Platform> platformInfoList;
    private AdapterOnClickListener onClickListener;
    private int pType;

    /**
     * Set this before any row can be tapped, because onClick calls the listener without checking
     * it.
     */
    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The list is kept by reference, so the caller must notify the adapter after changing it for
     * the grid to follow.
     */
    public SlotMachinesGridViewCustomAdapter(Activity activity, List<Platform> platformInfoList, int pType) {
        this.activity = activity;
        this.platformInfoList = platformInfoList;
        this.pType = pType;
    }

    public class SlotMachinesHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FrameLayout flBackground;

        SlotMachinesHolder(View view) {
            super(view);
            flBackground = view.findViewById(R.id.flBackground);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position can be RecyclerView.NO_POSITION (-1) while the holder is being removed,
            // so handlers should check it before reading the list.
            onClickListener.onClickListener(getAdapterPosition(), platformInfoList);
        }
    }

    @NonNull
    @Override
    public SlotMachinesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_slot_machines_item, parent, false);
        return new SlotMachinesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SlotMachinesHolder holder, int position) {
        Platform pInfo = platformInfoList.get(position);
        // The background is the visible part of each row, and imageSetup always returns a real
        // drawable because its final else supplies a default.
        holder.flBackground.setBackgroundResource(imageSetup(activity, pInfo.getPlatformCode()));
        if (pInfo.getPlatformNameEn().equalsIgnoreCase(activity.getResources().getString(R.string.platformCode12))) {

        } else if (pInfo.getPlatformNameEn().equalsIgnoreCase(activity.getResources().getString(R.string.platformCode1))) {

        } else {
            if (pInfo.getAppPname() != null) {

                String translationText = pInfo.getAppPname();

            } else {

                 String languageText = pInfo.getPlatformNameEn();

            }
        }
    }

    @Override
    public int getItemCount() {
        return platformInfoList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Compares the code, ignoring case, against platformCode1 through platformCode14 in that order
     * and returns the drawable of the first match. If two resources hold the same text, the
     * earlier one decides. Codes 1, 2, 6, 7, 8 and 12 share the mg drawable, as does any code that
     * matches nothing, and codes 4 and 11 share agdz. A null platformCode throws on the first
     * comparison.
     */
    private int imageSetup(Activity activity, String platformCode) {
        // This start value is always overwritten, since every branch below assigns a drawable.
        int img = 0;

        if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode1))) {
            img = R.drawable.drawable_slot_machines_mg;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode2))) {
            img = R.drawable.drawable_slot_machines_mg;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode3))) {
            img = R.drawable.drawable_slot_machines_pt;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode4))) {
            img = R.drawable.drawable_slot_machines_agdz;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode5))) {
            img = R.drawable.drawable_slot_machines_bbin;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode6))) {
            img = R.drawable.drawable_slot_machines_mg;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode7))) {
            img = R.drawable.drawable_slot_machines_mg;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode8))) {
            img = R.drawable.drawable_slot_machines_mg;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode9))) {
            img = R.drawable.drawable_slot_machines_pg;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode10))) {
            img = R.drawable.drawable_slot_machines_sw;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode11))) {
            img = R.drawable.drawable_slot_machines_agdz;
        } else if (platformCode.equalsIgnoreCase(activity.getResources().getString(R.string.platformCode12))) {
            img = R.drawable.drawable_slot_machines_mg;
        } else if (platformCode.equalsIgnoreCase(this.activity.getResources().getString(R.string.platformCode13))) {
            img = R.drawable.drawable_slot_machines_cq;
        } else if (platformCode.equalsIgnoreCase(this.activity.getResources().getString(R.string.platformCode14))) {
            img = R.drawable.drawable_slot_machines_xin;
        } else {
            img = R.drawable.drawable_slot_machines_mg;

        }

        return img;
    }

    /**
     * Receives the tapped position and the adapter's list, so the handler looks up the Platform
     * itself.
     */
    public interface AdapterOnClickListener {
        void onClickListener(int position, List<Platform> contentList);
    }
}
