/*
 * Lists support channels as rows, each with an icon, a title and an arrow. What a row does is
 * decided by comparing its title, case-insensitively, with string resources. The WeChat row loads
 * the image found in supportContent and, when tapped, forwards its arrow and sub-panel views to
 * the AdapterOnClickListener. QQ opens a chat with the content, device info starts
 * E_DeviceInfoActivity with the login name, and any other row opens its content as a URI.
 */
package com.example.electronicsports.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.example.electronicsports.R;
import com.example.electronicsports.activity.E_DeviceInfoActivity;
import com.example.electronicsports.model.Support;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.QQKits;

import java.util.List;

public class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.SupportHolder> {
    /**
     * Must be set before a WeChat row is tapped, because the click handler calls it directly.
     */
    private AdapterOnClickListener onClickListener;
    private Activity activity;
    private List<Support> supportList;

    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public SupportAdapter(Activity activity, List<Support> supportList) {
        this.activity = activity;
        this.supportList = supportList;
    }
    @NonNull
    @Override
    public SupportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.e_recycler_view_support_item, parent, false);
        return new SupportHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SupportHolder holder, final int position) {
        final Support support = supportList.get(position);

        holder.ivSupportImage.setImageResource(support.supportImage);
        holder.tvSupportTitle.setText(support.supportTitle);
        holder.ivSupportArrow.setImageResource(R.drawable.drawable_nav_right);

        // Matching is done on the displayed title against the localized label, so a Support title
        // must equal that resource string in the current locale for the row to get the WeChat
        // behaviour.
        if(holder.tvSupportTitle.getText().toString().equalsIgnoreCase(activity.getResources().getString(R.string.supportWeChatLabel))){
            // Glide loads supportContent without transformation or animation and caches the
            // decoded resource on disk, encoded as JPEG.
            Glide.with(activity)
                    .load(support.supportContent)
                    .apply(RequestOptions.noTransformation()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                            .dontTransform()
                            .encodeFormat(Bitmap.CompressFormat.JPEG))
                    .into(holder.ivWeChatImage);
        }

        holder.rlSupportBar.setOnClickListener(view -> {
            if(holder.tvSupportTitle.getText().toString().equalsIgnoreCase(activity.getResources().getString(R.string.supportWeChatLabel))){
                onClickListener.onClickListener(view, holder.ivSupportArrow, holder.rlSubSupport, position, supportList);

            }else if(holder.tvSupportTitle.getText().toString().equalsIgnoreCase(activity.getResources().getString(R.string.supportQQLabel))){
                // For the QQ row, supportContent is passed to QQKits as the chat target.
                QQKits.openQQChat(activity, supportList.get(position).supportContent);

            }else if(holder.tvSupportTitle.getText().toString().equalsIgnoreCase(activity.getResources().getString(R.string.supportDeviceInfoLabel))){
                // The current login name travels to the device info screen under the
                // "LoginUserName" extra.
                String loginName    = PrefUtils.getInstance(activity).getLoginInfo().getLoginName();
                Intent intent       = new Intent(activity, E_DeviceInfoActivity.class);
                intent.putExtra("LoginUserName", loginName);
                activity.startActivity(intent);

            }else {
                // Any row that is not special-cased treats supportContent as a URI, and
                // ACTION_VIEW lets the system pick the app that opens it.
                Uri uri                 = Uri.parse(supportList.get(position).supportContent);
                Intent intent  = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return supportList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id follows the slot and not the Support item when the
        // list changes.
        return (long)position;
    }

    class SupportHolder extends RecyclerView.ViewHolder{
        RelativeLayout rlSupportBar;
        ImageView ivSupportImage;
        ImageView ivSupportArrow;
        ImageView ivWeChatImage;
        TextView tvSupportTitle;
        RelativeLayout rlSubSupport;

        SupportHolder(View itemView){
            super(itemView);
            this.rlSupportBar   = itemView.findViewById(R.id.rlSupportBar);
            this.ivSupportImage = itemView.findViewById(R.id.ivSupportImage);
            this.ivSupportArrow = itemView.findViewById(R.id.ivSupportArrow);
            this.ivWeChatImage  = itemView.findViewById(R.id.ivWeChatImage);
            this.tvSupportTitle = itemView.findViewById(R.id.tvSupportTitle);
            this.rlSubSupport   = itemView.findViewById(R.id.rlSubSupport);

        }
    }

    /**
     * Hands the host the arrow and sub-panel views of the tapped row together with the whole list,
     * so the host can change that row's expanded state.
     */
    public interface AdapterOnClickListener {
        void onClickListener(View view, ImageView ivArrow, RelativeLayout rlSubSupport, int position, List<Support> supportList);
    }
}
