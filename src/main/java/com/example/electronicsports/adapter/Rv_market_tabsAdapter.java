/*
 * Binds market tab titles into a tab strip. Each title is looked up through PrefUtils.getJsonFile,
 * upper-cased and stripped of double quotes, and the count is appended in full-width parentheses;
 * the selected tab also gets its selected state and a visible indicator.
 */
package com.example.electronicsports.adapter;

import android.content.Context;
import android.view.View;

import com.example.basecomponent.base.AbsRecyclerViewAdapter;
import com.example.electronicsports.R;
import com.example.electronicsports.model.MatchListDataEntity;
import com.example.electronicsports.utils.PrefUtils;

public class Rv_market_tabsAdapter extends AbsRecyclerViewAdapter<MatchListDataEntity.MarketTabsBean> {


    public Rv_market_tabsAdapter(Context context) {
        super(context, new int[]{R.layout.rv_market_tabs_item});
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, MatchListDataEntity.MarketTabsBean item, int position) {
        // For example, a lookup result of "\"kills\"" with a count of 3 becomes KILLS（3）. The live
        // badge is removed from layout (GONE) for tabs that are not live, while the indicator only
        // turns INVISIBLE and so keeps its space.
        holder.bindTextView(R.id.tv_tab, PrefUtils.getInstance(context).getJsonFile(item.getTab_name()).toUpperCase().replace("\"", "") +"（" +item.getTab_count() + "）")
                .setViewSelected(R.id.tv_tab,item.isTabSelect())
                .setViewVisible(R.id.tv_live, item.isLive() ? View.VISIBLE : View.GONE)
                .setViewVisible(R.id.v_indicator, item.isTabSelect() ? View.VISIBLE : View.INVISIBLE);
    }
}
