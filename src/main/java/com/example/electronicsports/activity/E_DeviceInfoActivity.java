/*
 * Shows a list of device facts: the account name from the launch intent, phone model, login IP, OS
 * version, app version, current time, used memory, cache size and battery temperature. init fills
 * infoModelList in a fixed order, and later updates write into rows by position: 2 for the IP, 5
 * for the time, 6 for memory and the last row for temperature. After start, a handler callback
 * fills the IP, broadcast receivers refresh the battery temperature and the minute clock, and a
 * task reposted every 30 seconds refreshes memory. Each update sets the model value, then notifies
 * the adapter for just that row.
 */
package com.example.electronicsports.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.custom.DividerItemDecoration.RVGrid2DividerItemDecoration;
import com.example.basecomponent.utils.DataCacheManager;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.electronicsports.R;
import com.example.electronicsports.contract.DeviceInfoContract;
import com.example.electronicsports.model.DeviceInfoModel;
import com.example.electronicsports.presenter.DeviceInfoPresenter;
import com.example.electronicsports.utils.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class E_DeviceInfoActivity extends BaseActivity<DeviceInfoPresenter> implements DeviceInfoContract.View {

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.deviceInfoRV)
    RecyclerView recyclerView;

    /**
     * Rows are found by fixed index (2, 5, 6) and by last position, so adding or reordering rows
     * changes which row each update overwrites.
     */
    private List<DeviceInfoModel> infoModelList = new ArrayList<>();
    private DeviceInfoAdapter deviceInfoAdapter;

    @Override
    protected int getViewResId() {
        return R.layout.activity_e__device_info;
    }

    @Override
    protected void init() {
        mPresenter.setVAndActivity(this, this);

        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText("设备讯息");

        // Null when the launch intent carries no LoginUserName extra.
        String loginUserName = getIntent().getStringExtra("LoginUserName");

        infoModelList.add(new DeviceInfoModel("会员账号", loginUserName));
        infoModelList.add(new DeviceInfoModel("手机型号", Build.MODEL));
        // Starts empty and is filled when the IP lookup below answers.
        infoModelList.add(new DeviceInfoModel("登入IP", ""));
        infoModelList.add(new DeviceInfoModel("手机系统版本", Build.VERSION.RELEASE));

        String appVersionGrade = BaseUrl.APP_VERSION_GRADE;
        String appName = DeviceUtils.getAppName(this);
        // Joins the app name, the version grade constant, an underscore and the version name, with
        // no separator between the name and the grade.
        appName += appVersionGrade + "_" + DeviceUtils.getVersionName(this);
        infoModelList.add(new DeviceInfoModel("App版本", appName));

        long timestamp = System.currentTimeMillis();
        // Minute precision matches the per-minute ACTION_TIME_TICK refresh below, which rebuilds
        // the same string.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(timestamp) + " GMT+8";

        infoModelList.add(new DeviceInfoModel("当下时间", date));
        infoModelList.add(new DeviceInfoModel("记忆体", getCanUseMemory()));

        // Falls back to "0" if reading the cache size throws.
        String size = "0";
        try {
            size = DataCacheManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        infoModelList.add(new DeviceInfoModel("缓存", size));

        // Empty until the first battery broadcast arrives; it has to stay the last row because the
        // battery receiver writes to size - 1.
        infoModelList.add(new DeviceInfoModel("工作温度", ""));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Guards against stacking a second divider if init runs again on the same RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RVGrid2DividerItemDecoration(this, PhoneUtil.dp2px(this, 1.0F), Color.parseColor("#000000")));
        }

        deviceInfoAdapter = new DeviceInfoAdapter();
        recyclerView.setAdapter(deviceInfoAdapter);

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver is called soon after
        // registering with the current battery state.
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Only messages whose what equals MSG_IP_ADDRESS are used; their obj is turned into text
        // and written into row 2.
        PhoneUtil.getNetworkIpAddress(new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == PhoneUtil.MSG_IP_ADDRESS) {
                    String ipAddress = msg.obj.toString();
                    infoModelList.get(2).setInfoValue(ipAddress);
                    deviceInfoAdapter.notifyItemChanged(2);
                }
            }
        });

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(updateTimeReceiver, intentFilter);

        // Runs the memory task once right away; the task itself schedules each later run.
        handler.post(task); //调用
    }

    @Optional
    @OnClick(R.id.rlLeftIcon)
    public void onClick(View view) {
        if (view.getId() == R.id.rlLeftIcon) {
            finish();
        }
    }

    /**
     * Used memory is total minus available, so 8 GB total with 3 GB available gives 5 GB, which
     * getFormatSize turns into display text.
     */
    private String getCanUseMemory() {
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        long usedMem = info.totalMem - info.availMem;
        return DataCacheManager.getFormatSize(usedMem);
    }

    /**
     * Shared by task for its reposts and by onDestroy to cancel them.
     */
    private Handler handler = new Handler();
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            // Reposts itself with a 30 000 ms delay on each run, so the memory row refreshes every
            // 30 seconds until onDestroy removes the callback.
            handler.postDelayed(this, 1000 * 30);

            String size = getCanUseMemory();
            Log.d("内存大小", size);
            // Row 6 is the memory row added in init.
            infoModelList.get(6).setInfoValue(size);
            deviceInfoAdapter.notifyItemChanged(6);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the memory refresh and the clock updates that init started.
        handler.removeCallbacks(task);
        unregisterReceiver(updateTimeReceiver);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Reads rows straight from infoModelList, so changing a model and notifying its row is enough
     * to redraw it.
     */
    private class DeviceInfoAdapter extends RecyclerView.Adapter<DeviceInfoHolder> {

        @NonNull
        @Override
        public DeviceInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_device_info, parent, false);
            return new DeviceInfoHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DeviceInfoHolder holder, int position) {
            DeviceInfoModel deviceInfoModel = infoModelList.get(position);

            holder.tvTitle.setText(deviceInfoModel.getInfoTitle());
            holder.tvValue.setText(deviceInfoModel.getInfoValue());
        }

        /**
         * Defers to the default, which returns NO_ID, so rows have no stable ids and are told
         * apart by position.
         */
        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemCount() {
            return infoModelList.size();
        }
    }

    /**
     * Caches the two text views so that binding a row does not search the item layout again.
     */
    private class DeviceInfoHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvValue;
        DeviceInfoHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.deviceInfoTitle);
            tvValue = itemView.findViewById(R.id.deviceInfoValue);
        }
    }

    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // The battery reports temperature in tenths of a degree Celsius, defaulting to 0
                // when the extra is absent, so 305 becomes "30.5".
                int temperature = intent.getIntExtra("temperature", 0);
                String celcius = String.format("%.1f", temperature*0.1);
                // Writes to the last row, which init fills with the temperature entry.
                int position = infoModelList.size() - 1;
                infoModelList.get(position).setInfoValue(celcius);
                deviceInfoAdapter.notifyItemChanged(position);
            }
        }
    };

    private final BroadcastReceiver updateTimeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // This will be called every minute, so you can update the time here.
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                long timestamp = System.currentTimeMillis();
                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(timestamp) + " GMT+8";
                // Row 5 is the current-time row.
                infoModelList.get(5).setInfoValue(date);
                deviceInfoAdapter.notifyItemChanged(5);
            }
        }
    };
}
