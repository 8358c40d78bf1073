/*
 * Caches nine views of a match row in public fields, found once in the constructor, including a
 * team-name and team-image pair for each of the two sides. A missing id in the inflated layout
 * leaves its field null, and any later use of that field throws NullPointerException.
 */
package com.example.electronicsports.custom.viewholder.packages;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.electronicsports.R;

public class MatchDetailVH extends ChildVH {

    public RelativeLayout rlMatchChildBar;
    public ImageView matchesImage;
    public TextView matchesName;
    public TextView matchesTotal;
    public TextView team1;
    public ImageView ivCompetitionTeamA;
    public TextView team2;
    public ImageView ivCompetitionTeamB;
    public TextView dateTime;

    public MatchDetailVH(@NonNull View itemView) {
        super(itemView);
        rlMatchChildBar = itemView.findViewById(R.id.rlMatchChildBar);
        // The field name differs from its layout id, which is ivMatches.
        matchesImage = itemView.findViewById(R.id.ivMatches);
        matchesName = itemView.findViewById(R.id.matchesName);
        matchesTotal = itemView.findViewById(R.id.matchesTotal);
        team1 = itemView.findViewById(R.id.team1);
        ivCompetitionTeamA = itemView.findViewById(R.id.ivCompetitionTeamA);
        team2 = itemView.findViewById(R.id.team2);
        ivCompetitionTeamB = itemView.findViewById(R.id.ivCompetitionTeamB);
        dateTime = itemView.findViewById(R.id.dateTime);
    }
}
