/*
 * Connects E_MainMatchDetailActivity's view fields and its back-button handler to the views of a
 * layout, and later undoes that. The constructor finds each field's view by id in the source view
 * (the window's decor view by default) and writes it into the activity's package-visible fields.
 * unbind nulls those fields again and removes the click listener. The target activity is held
 * until unbind, which may run only once.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;
import com.google.android.material.tabs.TabLayout;

public class E_MainMatchDetailActivity_ViewBinding implements Unbinder {
    private E_MainMatchDetailActivity target;

    private View rlLeftIconView;

    /**
     * Searches the whole window, so the activity's content view must already be set.
     */
    @UiThread
    public E_MainMatchDetailActivity_ViewBinding(E_MainMatchDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public E_MainMatchDetailActivity_ViewBinding(final E_MainMatchDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field when the id is absent
        // or the view has another type. A layout that drops one of these views therefore fails
        // here, not later.
        target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
        target.ivMiddleIcon = Utils.findRequiredViewAsType(source, R.id.ivMiddleIcon, "field 'ivMiddleIcon'", ImageView.class);
        target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
        target.team1 = Utils.findRequiredViewAsType(source, R.id.team1, "field 'team1'", TextView.class);
        target.ivCompetitionTeamA = Utils.findRequiredViewAsType(source, R.id.ivCompetitionTeamA, "field 'ivCompetitionTeamA'", ImageView.class);
        target.rlScoreline = Utils.findRequiredViewAsType(source, R.id.rlScoreline, "field 'rlScoreline'", RelativeLayout.class);
        target.tvScoreline = Utils.findRequiredViewAsType(source, R.id.tvScoreline, "field 'tvScoreline'", TextView.class);
        target.ivVS = Utils.findRequiredViewAsType(source, R.id.ivVS, "field 'ivVS'", ImageView.class);
        target.team2 = Utils.findRequiredViewAsType(source, R.id.team2, "field 'team2'", TextView.class);
        target.ivCompetitionTeamB = Utils.findRequiredViewAsType(source, R.id.ivCompetitionTeamB, "field 'ivCompetitionTeamB'", ImageView.class);
        target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
        target.tlMainMatchDetails = Utils.findRequiredViewAsType(source, R.id.tlMainMatchDetails, "field 'tlMainMatchDetails'", TabLayout.class);
        // rlLeftIcon is looked up without the required check, matching @Optional on onClick. If it
        // is missing, no listener is set and no view is kept.
        view = source.findViewById(R.id.rlLeftIcon);
        if (view != null) {
            rlLeftIconView = view;
            // DebouncingOnClickListener drops clicks that arrive too soon after a previous one.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        E_MainMatchDetailActivity target = this.target;
        // A second unbind throws, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.ivMiddleIcon = null;
        target.tvMiddleText = null;
        target.team1 = null;
        target.ivCompetitionTeamA = null;
        target.rlScoreline = null;
        target.tvScoreline = null;
        target.ivVS = null;
        target.team2 = null;
        target.ivCompetitionTeamB = null;
        target.dateTime = null;
        target.tlMainMatchDetails = null;

        View view;
        // Only the view that got a listener is kept. Clearing its listener stops it from holding
        // the activity through the anonymous class.
        view = rlLeftIconView;
        if (view != null) {
            view.setOnClickListener(null);
            rlLeftIconView = null;
        }
    }
}
