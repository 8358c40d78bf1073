package com.example.electronicsports.custom.pop;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basecomponent.base.AbsRecyclerViewAdapter;
import com.example.electronicsports.R;
import com.example.electronicsports.adapter.ChooseDatePopAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom list of the days that have matches. A tap hands the day's position in dateList to the
 * caller's listener, which also decides when to dismiss.
 */
public class ChooseDatePop extends BasePopupWindow {

    public ChooseDatePop(Context context, List<String> dateList, AbsRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        super(context);
        setContentView(createPopupById(R.layout.e_pop_choose_date));

        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        ChooseDatePopAdapter adapter = new ChooseDatePopAdapter(context);
        adapter.setOnItemClickListener(onItemClickListener);
        rv.setAdapter(adapter);
        adapter.setData(dateList);

        setPopupGravity(Gravity.BOTTOM);
        setOutSideDismiss(true);
        // Long lists scroll inside the popup instead of running off the screen.
        setMaxHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, context.getResources().getDisplayMetrics()));
    }
}
