/*
 * Group-row holder that caches a header's parent layout, name text, refresh image and refresh
 * container once, so binding code can set the title and reach the refresh views without repeated
 * lookups.
 */
package com.example.electronicsports.custom.viewholder.packages;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.electronicsports.R;

public class MatchVH extends GroupVH {

    public RelativeLayout rlMatchGroupParent;
    public TextView gamesName;
    public ImageView refresh;
    public RelativeLayout rl_refresh;

    public MatchVH(@NonNull View itemView) {
        super(itemView);
        rlMatchGroupParent = itemView.findViewById(R.id.rlMatchGroupParent);
        gamesName = itemView.findViewById(R.id.gamesName);
        refresh = itemView.findViewById(R.id.refresh);
        rl_refresh = itemView.findViewById(R.id.rl_refresh);
    }


}
