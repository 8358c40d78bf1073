/*
 * Shows the list of support options, each row with an icon, a title and a right arrow. On a tap it
 * decides what to do by matching the row's displayed title against string resources. The WeChat
 * row also loads its image from the row's supportContent and leaves expanding to the listener. The
 * QQ row opens a chat, the device info row starts E_DeviceInfoActivity with the login name, and
 * any other row opens supportContent in a browser. So what supportContent holds depends on which
 * title the row carries.
 */
package com.gardania.client.website.mvp.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.basecomponent.base.RxRetrofitApp;
import com.example.electronicsports.activity.E_DeviceInfoActivity;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.QQKits;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.entity.bean.support.Support;

import java.util.List;

public class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.SupportHolder> {

    private Activity activity;
    private List<Support> supportList;
    private AdapterOnClickListener onClickListener;

    /**
     * Only the WeChat row calls this listener; every other row handles its tap inside the adapter.
     */
    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public SupportAdapter(Activity activity, List<Support> supportList) {
        this.activity = activity;
        this.supportList = supportList;
    }

    /**
     * Only holds view references; onBindViewHolder attaches the click listener to rlSupportBar on
     * each bind.
     */
    class SupportHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlSupportBar;
        ImageView ivSupportImage;
        ImageView ivSupportArrow;
        ImageView ivWeChatImage;
        TextView tvSupportTitle;
        RelativeLayout rlSubSupport;

        SupportHolder(View view) {
            super(view);
            rlSupportBar = view.findViewById(R.id.rlSupportBar);
            ivSupportImage = view.findViewById(R.id.ivSupportImage);
            ivSupportArrow = view.findViewById(R.id.ivSupportArrow);
            ivWeChatImage = view.findViewById(R.id.ivWeChatImage);
            tvSupportTitle = view.findViewById(R.id.tvSupportTitle);
            rlSubSupport = view.findViewById(R.id.rlSubSupport);
        }
    }

    @NonNull
    @Override
    public SupportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_support_item, parent, false);
        return new SupportHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SupportHolder holder, int position) {
        // supportImage is used as a drawable resource id, and supportTitle as the text that later
        // picks the tap action.
        holder.ivSupportImage.setImageResource(supportList.get(position).supportImage);
        holder.tvSupportTitle.setText(supportList.get(position).supportTitle);
        holder.ivSupportArrow.setImageResource(R.drawable.drawable_nav_right);

        // The match uses the text just set on the title view, ignoring case, so the row's title
        // alone decides whether it is treated as WeChat.
        if (holder.tvSupportTitle.getText().toString().equalsIgnoreCase(activity.getResources().getString(R.string.supportWeChatLabel))) {

            // For the WeChat row, supportContent is the image source, cached on disk as the
            // decoded resource and encoded as JPEG, with no transformation or animation.
            Glide.with(activity).load(supportList.get(position).supportContent)
                    .apply(RequestOptions.noTransformation().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().dontTransform().encodeFormat(Bitmap.CompressFormat.JPEG))
                    .into(holder.ivWeChatImage);

        }

        // The listener is replaced on every bind, so it captures this bind's holder and position.
        holder.rlSupportBar.setOnClickListener(view -> {

            if (holder.tvSupportTitle.getText().toString().equalsIgnoreCase(activity.getResources().getString(R.string.supportWeChatLabel))) {
                // WeChat item: let the listener expand or collapse the sub section
                onClickListener.onClickListener(view, holder.ivSupportArrow, holder.rlSubSupport, position, supportList);

            } else if (holder.tvSupportTitle.getText().toString().equalsIgnoreCase(activity.getResources().getString(R.string.supportQQLabel))) {
                // QQ kefu
                QQKits.openQQChat(activity, supportList.get(position).supportContent);
            } else if (holder.tvSupportTitle.getText().toString().equalsIgnoreCase(activity.getResources().getString(R.string.supportDeviceInfoLabel))) {

                String loginName = "";
                // The login state is checked through the application context, while the name is
                // read through PrefUtils bound to the activity; a logged-out user gets a fixed
                // placeholder name instead.
                if (PrefUtils.isLogin(RxRetrofitApp.getApplication()))
                    loginName = PrefUtils.getInstance(activity).getLoginInfo().getLoginName();
                else
                    loginName = "未登录";

                Intent intent = new Intent(activity, E_DeviceInfoActivity.class);
                // The name is sent to the device info screen as the string extra LoginUserName.
                intent.putExtra("LoginUserName", loginName);
                activity.startActivity(intent);

            } else {
                // opens a web site.
                Utils.intentBrowserLink(activity, supportList.get(position).supportContent);
            }
        }); // end of rlSupportBar onClick Listener.

    } // end of public void onBindViewHolder method.

    @Override
    public int getItemCount() {
        return supportList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Hands over the tapped row's arrow and sub-section views, so the handler can toggle them in
     * place.
     */
    public interface AdapterOnClickListener {
        void onClickListener(View view, ImageView ivArrow, RelativeLayout rlSubSupport, int position, List<Support> contentList);
    }
}
