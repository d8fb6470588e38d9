/*
 * Checks the server for a newer remote configuration and applies it. start probes every candidate
 * line from EnvConfig on the IO scheduler, saves the index of the first line that answers, reloads
 * EnvConfig and then calls checkVersion. checkVersion posts the params map, compares the returned
 * version with the one in UpgradeState and, if they differ, moves the download URL onto the host
 * that was just reached before calling fetchConfig. fetchConfig saves and reloads the fetched
 * config and either shows a restart dialog or reports to the listener. Every outcome reaches the
 * caller through the listener.
 */
package neither;

import accuse.production.significant.necessary.VersionResponse;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import anger.RequestCallback;
import anger.UpgradeState;
import anger.HttpRequester;
import anger.RemoteConfig;

import hyh.ph.bn.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import labor.BaseRequester;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import soldier.TaskObserver;
import soldier.Task;
import soldier.Tasks;
import soldier.TaskEmitter;

/**
 *  升级弹框逻辑
 */
public class UpgradeChecker extends BaseRequester {

    public String   logTag                       = resemble.StringCipher.decode("", "");
    /**
     * Filled by checkVersion and sent again as the query map of fetchConfig's GET, so fetchConfig
     * relies on a prior checkVersion call on the same instance.
     */
    public HashMap   params           = new HashMap();
    /**
     * Gson JSON of params. If building params throws, it keeps its previous value, which is ""
     * before the first check.
     */
    public String    requestBody 	      = "";
    public treaty.UpgradeListener        listener;
    /**
     * Static, so one flag is shared by all instances. It is set when a check starts and cleared
     * when the version request answers or fails, or when building params throws. fetchConfig does
     * not touch it.
     */
    public static boolean checking 				  = false;

    /**
     * The listener gets onResult(1, "") for no update or any error, onResult(2, "") when the
     * version request fails, and onUpdated(1) after a config is applied without a restart.
     */
    public UpgradeChecker(treaty.UpgradeListener page) {
        listener = page;
    }

    /**
     * Returns a deferred task, so no request is sent until it is subscribed. With a null array or
     * fewer than two lines there is nothing to choose, so index 0 is saved for the version at
     * once.
     */
    public final Task<Void> createProbeTask(JSONArray lines, String tag, String version) {
        Log.d(logTag, resemble.StringCipher.decode("", "") + lines.length() + resemble.StringCipher.decode("", "") + tag);
        return Tasks.create(dead -> {
            if(lines == null || lines.length() <= 1) {
                UpgradeState.getInstance().saveLineIndex(version, 0);
                dead.onComplete();
                return;
            }
            String cookies = "";
            // 按类型选择拼接在线路地址后的后缀
            if(tag.equals(resemble.StringCipher.decode("", ""))) {
                cookies = resemble.StringCipher.decode("", "");
            }
            probeAll(lines, cookies, version, dead);
        });
    }

    /**
     * Does nothing unless the tracked current activity is a BaseActivity. The dialog is built and
     * shown on that activity's UI thread.
     */
    public void showRestartDialog() {
        Activity current = activity.ActivityTracker.getInstance().currentActivity();

        if(!(current instanceof conflict.BaseActivity)) {
            return;
        }
        
        current.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                conflict.BaseActivity page = (conflict.BaseActivity) current;
                excellent.UpgradeDialog dialog = new excellent.UpgradeDialog(page,
                        art.AppContext.getString(R.string.dialog_exit_title),
                        art.AppContext.getString(R.string.dialog_exit_conntent),
                        "",
                        new Handler(),
                        art.AppContext.getString(R.string.dialog_exit_pos),
                        true, new excellent.UpgradeDialog.Listener() {
                    @Override
                    public void onUpgradeClick(int id) {
                        switch (id) {
                            case R.id.tv_instant_upgrade:
                                // 重启应用,并且杀掉进程
                                Intent start = Intent.makeRestartActivityTask(current.getPackageManager().getLaunchIntentForPackage(current.getPackageName()).getComponent());
                                current.startActivity(start);
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            	break;
                            default:
                                break;
                        }
                    }
                });
                if(!dialog.isShowing()) {
                    dialog.show();
                    // Cancelling is turned off after show, so neither the back key nor a touch
                    // outside the dialog closes it.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false); 
                }
            }
        });
    }

    /**
     * Sends one GET per line, all in parallel, each to the line address plus the suffix. The
     * emitter is completed by the first success or by any failure.
     */
    public final void probeAll(JSONArray lines, String suffix, String version, TaskEmitter<Void> dead) {
        AtomicBoolean done = new AtomicBoolean(false);
        for(int i = 0;i < lines.length();i++) {
            try {
                // Copied to an effectively final local so the callback keeps the index of its own
                // iteration.
                int index = i;
                String key = lines.getString(i) + suffix;
                HttpRequester.with(art.AppContext.get()).get(key, new HashMap<>(), afternoon.RequestOptions.probe(), new RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // 只记录第一个响应成功的线路
                        if(!done.get()) {
                            Log.d(logTag, resemble.StringCipher.decode("", "") + version + resemble.StringCipher.decode("", "") + index + resemble.StringCipher.decode("", "") + key);
                            UpgradeState.getInstance().saveLineIndex(version, index);
                            done.set(true);
                            dead.onComplete();
                        }
                    }

                    @Override
                    public void onFailure(String title, String msg) {
                        Log.d(logTag, resemble.StringCipher.decode("", "") + key);
                        dead.onComplete();
                    }
                });
            } catch (JSONException e) {
                // If an element cannot be read as a string, the emitter is completed and the
                // rethrow stops the remaining iterations of the loop.
                Log.d(logTag, resemble.StringCipher.decode("", "") + version);
                dead.onComplete();
                throw new RuntimeException(e);
            }
        }
    }

    // 启动
    public void start(Activity default_dialog, boolean style) {
            Log.d(logTag, resemble.StringCipher.decode("", ""));
            List<Task<Void>> list = new ArrayList<>();
            list.add(createProbeTask(anger.EnvConfig.getInstance().lines, resemble.StringCipher.decode("", ""), resemble.StringCipher.decode("", "")));
            // onError is empty, so checkVersion runs only after the probe task completes.
            Tasks.merge(list).runOn(ten.SchedulerProvider.io()).subscribe(new TaskObserver<Void>() {
                @Override
                public void onError(Throwable error) {

                }

                @Override
                public void onComplete() {
                    Log.d(logTag, resemble.StringCipher.decode("", ""));
                    // checkVersion builds its URL from EnvConfig's baseUrl, so the reload has to
                    // happen first.
                    anger.EnvConfig.getInstance().load();
                    // 在加载完成后的回调执行检查
                    checkVersion(default_dialog, style);
                }

                @Override
                public void onSubscribe(chance.Subscription d) {

                }

                @Override
                public void onNext(Void unused) {

                }
            });
    }

    public void checkVersion(final Activity shm, boolean is_flag_bar_color) {
        // A second call made while a check is still running returns onResult(1, "") at once and
        // sends no request.
        if(checking) {
            listener.onResult(1, "");
            return;
        } else {
            checking = true;
        }
        try {
            int version = inside.JetSelf.ventrodorsal();
            // The value stored under the first key is chosen by whether the returned number equals
            // 10. That same number is also embedded in the fifth entry.
            params.put(resemble.StringCipher.decode("", ""), version == 10 ? resemble.StringCipher.decode("", "") : resemble.StringCipher.decode("", ""));
            params.put(resemble.StringCipher.decode("", ""), anger.SpinWell.ventrodorsal());
            params.put(resemble.StringCipher.decode("", ""), resemble.StringCipher.decode("", ""));
            params.put(resemble.StringCipher.decode("", ""), anger.AppInfo.appKey());
            params.put(resemble.StringCipher.decode("", ""), resemble.StringCipher.decode("", "") + version + resemble.StringCipher.decode("", ""));
            params.put(resemble.StringCipher.decode("", ""), RemoteConfig.getInstance().config.optString(resemble.StringCipher.decode("", "")));
            params.put(resemble.StringCipher.decode("", ""), UpgradeState.getInstance().getExtraInfo());
            requestBody = this.gson.toJson(params);
            Log.i(logTag, resemble.StringCipher.decode("", "") + requestBody);
        } catch(Exception e) {
            // After resetting the flag and reporting, execution still continues to the POST below
            // with whatever requestBody holds.
            checking = false;
            listener.onResult(1, "");
        }
        String path = resemble.StringCipher.decode("", "");
        String url = anger.EnvConfig.getInstance().baseUrl + path;
        HttpRequester.with(context).post(url, requestBody, "", new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    checking = false;
                    Log.i(logTag, resemble.StringCipher.decode("", "") + data.toString());
                    VersionResponse response = gson.fromJson(data.toString(), VersionResponse.class);
                    VersionResponse.Data data_packet = response.getData();
                    String   dump      = data_packet.getVersion();
                    String   address   = data_packet.getUrl();
                    Log.i(logTag, UpgradeState.getInstance().getVersion() + resemble.StringCipher.decode("", "") + dump);
                    // No update when the server returns an empty version or one equal to the
                    // stored version. For example, if both are the same string, the listener gets
                    // onResult(1, "") and no config is fetched.
                    if(TextUtils.isEmpty(dump) || UpgradeState.getInstance().getVersion().equals(dump)) {
                        listener.onResult(1, "");
                    } else {
                        // The download address is rewritten to use the host and port of the URL
                        // that was just reached, so it follows the line chosen by the probe.
                        String result = replaceHost(url, address);
                        Log.i(logTag, result);
                        fetchConfig(shm, dump, result, is_flag_bar_color);
                    }
                } catch(Exception e) {
                    listener.onResult(1, "");
                    Log.d(logTag, resemble.StringCipher.decode("", "") + e.getMessage());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                Log.d(logTag, resemble.StringCipher.decode("", "") + msg);
                checking = false;
                listener.onResult(2, "");
            }
        });
    }
    
    /**
     * Builds a prefix plus host for each URL, adding the port only when one is given explicitly
     * (getPort returns -1 otherwise), then swaps the loading URL's prefix for the target's. The
     * prefix depends on whether the URL contains a fixed marker string.
     */
    public final String replaceHost(String target_url, String loading_url) {
        try {
            URL url = new URL(target_url);
            String host = url.getHost();
            int port = url.getPort();
            String new_url = target_url.contains(resemble.StringCipher.decode("", "")) ? resemble.StringCipher.decode("", "") + host : resemble.StringCipher.decode("", "") + host;
            if(port != -1) {
                new_url = new_url + resemble.StringCipher.decode("", "") + port;
            }
            Log.i(logTag, resemble.StringCipher.decode("", "") + new_url);
            url = new URL(loading_url);
            host = url.getHost();
            port = url.getPort();
            String old_url = loading_url.contains(resemble.StringCipher.decode("", "")) ? resemble.StringCipher.decode("", "") + host : resemble.StringCipher.decode("", "") + host;
            if(port != -1) {
                old_url = old_url + resemble.StringCipher.decode("", "") + port;
            }
            Log.i(logTag, resemble.StringCipher.decode("", "") + old_url);
            // String.replace swaps every occurrence of old_url, not only the leading one.
            return loading_url.replace(old_url, new_url);
        } catch (MalformedURLException e) {
            // If either URL cannot be parsed, the loading URL is returned unchanged.
            return loading_url;
        }
    }

    /**
     * Returns true as soon as the two lists differ in size, for example 3 against 4, without
     * looking at any field. Otherwise it compares one field pair by pair at each index and returns
     * false only when no pair differs.
     */
    public final boolean hasChanged(JSONArray old, JSONArray last) {
        position.JsonList old_json = train.JsonParser.parseArray(old);
        position.JsonList last_json = train.JsonParser.parseArray(last);
        if(old_json.size() != last_json.size()) {
            return true;
        } else {
            int len = old_json.size();
            for(int i = 0;i < len;i++) {
                if(old_json.get(i).value(resemble.StringCipher.decode("", "")) != last_json.get(i).value(resemble.StringCipher.decode("", ""))) {
                    return true;
                }
            }
            return false;
        }
    }

    public void fetchConfig(Activity ctx, String dump, String url, boolean is_flag_bar_color) {
        // Read before the new config is saved and reloaded, so hasChanged compares the previous
        // list with the fetched one.
        final JSONArray old_web = RemoteConfig.getInstance().config.optJSONArray(resemble.StringCipher.decode("", ""));
        HttpRequester.with(ctx).get(url, params, "", new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                try {
                	String data_str = data.toString().trim();
                    JSONObject result = new JSONObject(data_str);
                    // A response without the required key counts as "no update", and nothing is
                    // stored.
                    if(!result.has(resemble.StringCipher.decode("", ""))) {
                    	Log.i(logTag, resemble.StringCipher.decode("", ""));
                        listener.onResult(1, "");
                        return;
                    }
                    boolean is_need_prompt = result.optBoolean(resemble.StringCipher.decode("", ""));
                    // In strict mode a response that does not ask for a prompt is dropped before
                    // anything is saved.
                    if(RemoteConfig.getInstance().isEnabledStrict() && !is_need_prompt) {
                        Log.i(resemble.StringCipher.decode("", ""), resemble.StringCipher.decode("", ""));
                        listener.onResult(1, "");
                        return;
                    }
                    boolean is_prompt = result.optBoolean(resemble.StringCipher.decode("", ""));
                    // The config is applied only when this integer equals the value in the current
                    // config. Otherwise the stored version stays the same, so a later check sees
                    // the update again.
                    if(RemoteConfig.getInstance().config.optInt(resemble.StringCipher.decode("", "")) == result.optInt(resemble.StringCipher.decode("", ""))) {
                        UpgradeState.getInstance().setVersion(dump);
                        // 先把值存下来
                        foot.FileStore.write(RemoteConfig.getInstance().mode + anger.AppInfo.appKey(), data_str);
                        RemoteConfig.getInstance().load();
                        Log.i(resemble.StringCipher.decode("", ""), resemble.StringCipher.decode("", ""));
                        JSONArray new_web = result.optJSONArray(resemble.StringCipher.decode("", ""));
                        // The caller's flag and the response's prompt flag must both be true.
                        // pendingCallback is invoked once with null and then cleared so it cannot
                        // fire twice.
                        if(is_flag_bar_color && is_prompt) {
                            showRestartDialog();
                            if(art.AppContext.get().pendingCallback != null) {
                                art.AppContext.get().pendingCallback.invoke(null);
                                art.AppContext.get().pendingCallback = null;
                            }
                            return;
                        }
                        // A restart is also asked for when the list under the compared key changed
                        // and UpgradeState's mode is 3. In every other case the listener is told
                        // the config was updated.
                        if(hasChanged(old_web, new_web) && UpgradeState.getInstance().mode == 3) {
                            showRestartDialog();
                            if(art.AppContext.get().pendingCallback != null) {
                                art.AppContext.get().pendingCallback.invoke(null);
                                art.AppContext.get().pendingCallback = null;
                            }
                        } else {
                            // 不需要强制的才需要执行这个步骤
                            listener.onUpdated(1);
                        }
                    } else {
                    	listener.onResult(1, "");
                    }
                } catch(Exception e) {
                	Log.d(logTag, resemble.StringCipher.decode("", "") + e.getMessage());
                	listener.onResult(1, "");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            	// A failed config download is reported as "no update" (code 1), not as the request
            	// failure code 2 used by checkVersion.
            	listener.onResult(1, "");
            	shoe.LogUtil.error(logTag, resemble.StringCipher.decode("", "") + msg);
            }
        });
    }
}
