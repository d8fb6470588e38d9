/*
 * Shows the user's device list in a RecyclerView and switches between a loading animation, an
 * empty view and a network error view. initView wires up the views, the adapter and the
 * afternoon.DeviceModel presenter, and initData then calls loadDevices. loadDevices asks the
 * presenter for the list. When the reply is JSON and its result code matches, the array is parsed
 * into a fresh DataList and passed to updateList. Failures and non-matching codes go to showError.
 * Retries go through refresh, either when the user taps the error layout or when an RxBus event
 * arrives while that layout is visible.
 */
package paint.lose.king.institutional;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.AppConfig;
import anger.RequestCallback;

import hyh.ph.bn.R;

import java.util.List;

import law.object.tribe.NetErrorLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import paint.negative.evaluation.testify.LoadingLayout;

public class MyDeviceActivity extends conflict.BaseActivity {

    public TextView emptyTitleView;
    public LoadingLayout animLayout;
    public afternoon.DeviceModel presenter;
    public RecyclerView recyclerView;
    /**
     * Replaced with a new DataList on every loadDevices call before the request is sent, and
     * filled in place by the parse.
     */
    public position.DataList deviceList;
    public DeviceAdapter adapter;
    public NetErrorLayout errorLayout;
    public View emptyLayout;


    @Override
    public int getLayoutId() {
        return R.layout.activity_app_my_device;
    }

    @Override
    public void initView() {
        titleBar.setAppTitle(R.string.system_my_device_title);

        recyclerView = findViewById(R.id.list_view);
        emptyTitleView = findViewById(R.id.empty_title);
        errorLayout = findViewById(R.id.net_error_layout);
        animLayout = findViewById(R.id.animLayout);
        emptyLayout = findViewById(R.id.rl_empty);
        // Tapping the error layout retries through refresh, which first checks that a network is
        // available.
        errorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new DeviceAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);
        // loadDevices calls into the presenter, so it must be created before any load runs.
        presenter = new afternoon.DeviceModel(this);
    }

    @Override
    public void initIntent() {
        getIntent();
    }

    @Override
    public void initData() {
        loadDevices();
    }

    /**
     * Returns early when NetworkUtils reports no network, leaving the current views as they are.
     * Otherwise it hides the error layout, shows the loading animation and reloads. The null
     * checks let it run even when a layout was not found.
     */
    public void refresh() {
        if (!whether.NetworkUtils.isAvailable()) return;
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        if (animLayout != null) {
            animLayout.setVisibility(View.VISIBLE);
        }
        loadDevices();
    }

    @Override
    public void initEvents() {
        // 收到事件时, 如果正在显示网络错误页则重新加载
        this.addSubscription(idea.RxBus.getInstance().toObservable(resemble.StringCodec.decode("", ""), Bundle.class)
                .biform(shake.RxSchedulers.applySchedulers())
                .procuratorship(new great.SpinWell<Bundle>() {
                    @Override
                    public void ventrodorsal(Bundle object) throws Exception {
                        // Reloads only while the error layout is showing, so events that arrive
                        // while rows or the loading animation are visible start no extra request.
                        if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                            refresh();
                        }
                    }
                }));
    }

    public final void loadDevices() {
        deviceList = new position.DataList();
        presenter.requestDeviceList(new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // Only a reply whose string form is valid JSON is parsed; any other reply leaves
                // every view unchanged.
                if (recording.JsonUtils.isJson(result.toString())) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        String resultCode = jsonObject.optString(resemble.StringCodec.decode("", ""));
                        // A result code equal to the decoded success value leads to parsing. Any
                        // other code shows the error view with an empty message, which keeps
                        // showError from toasting.
                        if (resultCode.equals(resemble.StringCodec.decode("", ""))) {
                            JSONArray deviceArray = jsonObject.optJSONArray(resemble.StringCodec.decode("", ""));
                            // parseArray fills deviceList from the array stored under a decoded
                            // key, and that same list object then becomes the adapter's data.
                            recording.JsonUtils.parseArray(deviceList, deviceArray);
                            updateList(deviceList);
                        } else {
                            showError("");
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // The server's message is passed through, so a non-empty message is also shown as
                // a toast when the activity is in the foreground.
                showError(errorMessage);
            }
        });
    }

    /**
     * Example: the first load returns 3 devices, so the item count becomes 3 and the rows are
     * shown. A later refresh returning 5 devices is skipped because the count is no longer 0, and
     * the 3 rows stay. A result with 0 devices shows the empty layout with its title and hides the
     * error and loading views.
     */
    public final void updateList(position.DataList deviceList) {
        // 仅在列表为空时填充数据
        if (adapter.getItemCount() <= 0) {
            adapter.setDevices(deviceList);
            if (adapter.getItemCount() < 1) {
                emptyLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                animLayout.setVisibility(View.GONE);
                emptyTitleView.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                animLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The error text comes from AppConfig's errorText, not from the argument, which is used only
     * for the toast. The empty layout is shown but its title is hidden, so the error layout is the
     * visible content.
     */
    public final void showError(String error) {
        if (errorLayout != null) {
            errorLayout.setTextValue2(AppConfig.getInstance().errorText);
            errorLayout.setVisibility(View.VISIBLE);
        }
        emptyLayout.setVisibility(View.VISIBLE);
        emptyTitleView.setVisibility(View.GONE);
        animLayout.setVisibility(View.GONE);
        // The toast appears only while the activity is in the foreground and the message is
        // non-empty.
        if (foreground && !"".equals(error)) {
            showToast(error);
        }
    }

    /**
     * Binds DataItems from the devices list to rows built from list_item_my_device_item. The item
     * count is 0 until setDevices hands it a non-null list.
     */
    public class DeviceAdapter extends regard.BaseRecyclerAdapter {
        /**
         * Holds the item from the most recent onBindItem call and is overwritten for each row
         * bound.
         */
        public for_.DataItem selected;
        public position.DataList devices;

        public DeviceAdapter(Context context, RecyclerView recyclerView) {
            super(context, recyclerView);
        }

        @Override
        public int getItemCount() {
            if (devices != null) {
                return devices.size();
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemHolder(View contentView, int viewType) {
            return new DeviceViewHolder(contentView);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.list_item_my_device_item;
        }

        @Override
        public void onBindItemPayloads(RecyclerView.ViewHolder viewHolder, List data) {
        }

        @Override
        public void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
            // getDevice returns null for out-of-range positions and for null entries. The row is
            // then left with whatever an earlier bind put into the recycled holder.
            selected = getDevice(position);
            if (selected != null) {
                DeviceViewHolder deviceViewHolder = (DeviceViewHolder) viewHolder;
                // The icon is chosen by comparing one decoded field against four decoded values in
                // turn. If none matches, the recycled holder keeps its previous icon.
                if (selected.getString(resemble.StringCodec.decode("", "")).equals(resemble.StringCodec.decode("", ""))) {
                    deviceViewHolder.icon.setImageResource(R.mipmap.icon_device_android);
                } else if (selected.getString(resemble.StringCodec.decode("", "")).equals(resemble.StringCodec.decode("", ""))) {
                    deviceViewHolder.icon.setImageResource(R.mipmap.icon_device_ios);
                } else if (selected.getString(resemble.StringCodec.decode("", "")).equals(resemble.StringCodec.decode("", ""))) {
                    deviceViewHolder.icon.setImageResource(R.mipmap.icon_device_window);
                } else if (selected.getString(resemble.StringCodec.decode("", "")).equals(resemble.StringCodec.decode("", ""))) {
                    deviceViewHolder.icon.setImageResource(R.mipmap.icon_device_safari);
                }
                deviceViewHolder.title.setText(selected.getString(resemble.StringCodec.decode("", "")));
                // The IP and time values are formatted through the device_title_ip and
                // device_title_time string resources.
                deviceViewHolder.ip.setText(art.ResUtils.getString(R.string.device_title_ip, selected.getString(resemble.StringCodec.decode("", ""))));

                String time = selected.getString(resemble.StringCodec.decode("", ""));
                deviceViewHolder.time.setText(art.ResUtils.getString(R.string.device_title_time, time));
                // Tags the row's root view with its adapter position.
                deviceViewHolder.itemView.setTag(position);
            }
        }

        /**
         * Valid positions run from 0 to size minus 1. For example, with 3 devices, -1 and 3 both
         * return null.
         */
        public for_.DataItem getDevice(int position) {
            if (position < 0 || position >= devices.size()) {
                return null;
            }
            if (devices != null && devices.get(position) != null) {
                return devices.get(position);
            }
            return null;
        }

        @Override
        public void refreshData() {
            notifyDataChanged();
        }

        /**
         * Keeps a reference to the given list rather than copying it, then notifies the base
         * adapter so the rows are redrawn.
         */
        public void setDevices(position.DataList deviceList) {
            this.devices = deviceList;
            notifyDataChanged();
        }

        public class DeviceViewHolder extends RecyclerView.ViewHolder {

            public ImageView icon;
            public TextView title;
            public TextView ip;
            public TextView time;
            public View divider;


            /**
             * View lookups are done once per inflated row and cached in these fields for every
             * later bind.
             */
            public DeviceViewHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.image_view);
                title = view.findViewById(R.id.device_title_view);
                ip = view.findViewById(R.id.device_ip_view);
                time = view.findViewById(R.id.device_time_view);
                divider = view.findViewById(R.id.divide_view);
            }
        }
    }
}
