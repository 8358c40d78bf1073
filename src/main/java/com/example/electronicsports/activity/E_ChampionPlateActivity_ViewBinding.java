/*
 * Binds an E_ChampionPlateActivity to its layout. The constructor looks up eight views by id and
 * stores them in the activity's fields, then hooks four clickable views to the activity's
 * onViewClicked. Those four views are also kept in this object's own fields, because unbind still
 * needs them to remove the listeners after it has cleared the activity's fields. Construction must
 * happen once the layout exists, and unbind may be called only once after that.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class E_ChampionPlateActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private E_ChampionPlateActivity target;

    /**
     * Holds a view that gets a click listener so unbind can detach it; the three fields below do
     * the same for their views.
     */
    private View view7f0b0140;

    private View view7f0b0243;

    private View view7f0b026a;

    private View view7f0b024c;

    /**
     * Uses the window's decor view as the search root, so every id must be present in the
     * activity's content once the layout has been set.
     */
    @UiThread
    public E_ChampionPlateActivity_ViewBinding(E_ChampionPlateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public E_ChampionPlateActivity_ViewBinding(final E_ChampionPlateActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is missing or the
        // view has another type, instead of leaving the field null.
        target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // ivLeftIcon is both a field and a click target, so it is found once as a plain view, then
        // cast for the field, and the same view is remembered for unbind.
        view = Utils.findRequiredView(source, R.id.ivLeftIcon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
        view7f0b0140 = view;
        // All four click targets pass the clicked view to the same onViewClicked, through
        // ButterKnife's debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
        // rlBottomRefresh, rlNoFinalize and rlFinalize are only click targets with no activity
        // field, so the saved view is the only reference kept to each.
        view = Utils.findRequiredView(source, R.id.rlBottomRefresh, "method 'onViewClicked'");
        view7f0b0243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlNoFinalize, "method 'onViewClicked'");
        view7f0b026a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlFinalize, "method 'onViewClicked'");
        view7f0b024c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        E_ChampionPlateActivity target = this.target;
        // Clearing target first makes any later call fail here before it touches a field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMiddleText = null;
        target.rv = null;
        target.mRefreshLayout = null;
        target.ivLeftIcon = null;
        target.tvRefresh = null;
        target.ivRefresh = null;
        target.tvCountDown = null;
        target.ivMenu = null;

        // Removing the listeners stops the views from holding the anonymous listeners that
        // reference the activity.
        view7f0b0140.setOnClickListener(null);
        view7f0b0140 = null;
        view7f0b0243.setOnClickListener(null);
        view7f0b0243 = null;
        view7f0b026a.setOnClickListener(null);
        view7f0b026a = null;
        view7f0b024c.setOnClickListener(null);
        view7f0b024c = null;
    }
}
