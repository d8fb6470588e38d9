/*
 * Runs a network diagnostic screen that probes every URL in twelve host groups from HostConfig and
 * reports how many groups are reachable. reset clears the per-round state, arms a 20-second
 * timeout and fires one GET per URL, with a suffix chosen by the group tag appended. Each reply or
 * failure becomes a JSON record passed to addResult, which updates a progress percentage until the
 * count reaches expectedCount, then starts a separate connectivity probe, queries network info
 * through submit and notifies HostConfig. applyResult then picks a status from noFailures and the
 * per-group checkResults flags and shows the result panel. The sign-in button uploads statusText
 * and results, and the server reply selects one of three dialogs; if the timeout fires first, the
 * failure panel shows instead.
 */
package target.milk.satisfaction;

import activity.OnButtonClickListener;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import anger.HostConfig;
import anger.HostSelector;
import anger.HttpRequester;
import anger.RequestCallback;

import hyh.ph.bn.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppNetworkActivity extends conflict.BaseActivity {

	/**
	 * Tag for most Log.d calls here; runConnectivityCheck uses a separately decoded tag for one of
	 * its lines.
	 */
	public String logTag = resemble.StringDecoder.decode("", "");

	/**
	 * Shows the progress percentage during a round; hidden once applyResult or the timeout settles
	 * it.
	 */
	public TextView loadingView;
	/**
	 * Tip line whose text and colors applyResult sets according to the outcome.
	 */
	public TextView tipsView;
	/**
	 * Starts the upload; showLoading relabels it and makes it unclickable while an upload is in
	 * flight.
	 */
	public TextView signInButton;
	/**
	 * Buttons on the failure panel: btn1 opens customer service, btn2 runs reset for a new round.
	 */
	public TextView errorTipsBtn1;
	public TextView errorTipsBtn2;
	/**
	 * Detail rows: 1 version, 2 device maker and model, 5 network info, 7 status line; 3, 4 and 6
	 * are filled from the queried network info in applyResult.
	 */
	public TextView titleView1;
	public TextView titleView2;
	public TextView titleView3;
	public TextView titleView4;
	public TextView titleView5;
	public TextView titleView6;
	public TextView titleView7;
	/**
	 * resultLayout is shown by applyResult, resultFailLayout by the timeout handler; reset hides
	 * both.
	 */
	public View resultLayout;
	public View resultFailLayout;

	/**
	 * Created lazily by startSignIn or submit, whichever runs first, and then reused.
	 */
	public take.NetworkCheckApi uploader;
	/**
	 * One record per probed URL, plus the connectivity probe's record if it completes; startSignIn
	 * uploads the whole array.
	 */
	public JSONArray results;
	/**
	 * Per group tag, true once any URL of that group returned one of the three accepted codes;
	 * reset seeds every group false.
	 */
	public ConcurrentHashMap<String, Boolean> checkResults;
	/**
	 * Total URL count of all twelve groups; addResult treats reaching it as the end of the round.
	 */
	public int expectedCount = 0;
	/**
	 * Mirrors results.length() as set by addResult.
	 */
	public int completedCount = 0;

	/**
	 * Single timer for the round timeout; onDestroy cancels and clears it.
	 */
	public Timer timer = new Timer();
	/**
	 * Pending timeout task, or null when none is scheduled.
	 */
	public TimerTask timeoutTask;
	/**
	 * Set by the timeout handler; while true, addResult drops every record, so the completion
	 * steps never run for that round. reset clears it.
	 */
	public boolean finished = false;
	/**
	 * Cleared by a non-JSON reply or a failed request; a JSON reply with a non-accepted code
	 * leaves it true.
	 */
	public boolean noFailures = true;
	/**
	 * Status label chosen by applyResult and sent with the upload; empty until applyResult has
	 * run.
	 */
	public String statusText = "";
	/**
	 * Groups whose working index was already given to HostSelector, so only the first accepted
	 * reply of each group, by arrival not by index, is recorded per round.
	 */
	public ConcurrentHashMap<String, Boolean> submittedKeys;

	@Override
	public int getLayoutId() {
		return R.layout.activity_app_network;
	}

	/**
	 * Binds every view reference; must run before initData, because reset touches loadingView and
	 * the two panels.
	 */
	@Override
	public void initView() {
		titleBar.setAppTitle(art.ResourceHelper.getString(R.string.app_network_title));
		loadingView = (TextView) findViewById(R.id.loading_view);
		tipsView = (TextView) findViewById(R.id.tips_view1);
		resultLayout = findViewById(R.id.result_layout);
		resultFailLayout = findViewById(R.id.result_fail_layout);
		signInButton = (TextView) findViewById(R.id.sign_in_button);
		errorTipsBtn1 = (TextView) findViewById(R.id.error_tips_btn1);
		errorTipsBtn2 = (TextView) findViewById(R.id.error_tips_btn2);
		titleView1 = (TextView) findViewById(R.id.title_view1);
		titleView2 = (TextView) findViewById(R.id.title_view2);
		titleView3 = (TextView) findViewById(R.id.title_view3);
		titleView4 = (TextView) findViewById(R.id.title_view4);
		titleView5 = (TextView) findViewById(R.id.title_view5);
		titleView6 = (TextView) findViewById(R.id.title_view6);
		titleView7 = (TextView) findViewById(R.id.title_view7);
		signInButton.setOnClickListener(this);
		errorTipsBtn1.setOnClickListener(this);
		errorTipsBtn2.setOnClickListener(this);
	}

	/**
	 * Fills the static rows, shows a default status in the chart color, then reset starts the
	 * first round.
	 */
	@Override
	public void initData() {
		titleView1.setText(resemble.StringDecoder.decode("", "") + anger.AppInfo.getVersionName());
		titleView2.setText(android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);
		titleView5.setText(anger.DeviceHelper.getNetworkInfo());
		titleView7.setText(art.ResourceHelper.getString(R.string.app_network_status2));
		titleView7.setTextColor(getResources().getColor(R.color.color_chart_a));
		reset();
	}

	/**
	 * Uploads statusText and results. A JSON reply whose decoded result code matches the first
	 * value gives dialog 1, the second value dialog 2, and anything else, including non-JSON or a
	 * parse error, dialog 3.
	 */
	public final void startSignIn() {
		if (uploader == null) {
			uploader = new take.NetworkCheckApi();
		}
		// Disables the button until a callback calls hideLoading, so a second upload cannot start
		// meanwhile.
		showLoading();
		uploader.uploadResult(context, statusText, results, new RequestCallback() {
			@Override
			public void onSuccess(Object responseInfo) {
				hideLoading();
				Log.d(logTag, resemble.StringDecoder.decode("", "") + responseInfo.toString());
				try {
					if (recording.JsonChecker.isJson(responseInfo.toString())) {
						JSONObject jso = new JSONObject(responseInfo.toString());
						String resultCode = jso.optString(resemble.StringDecoder.decode(
								"", ""));

						Log.d(logTag, resemble.StringDecoder.decode("", "") + resultCode);
						if (resultCode.equals(resemble.StringDecoder.decode("", ""))) {
							showResultDialog(1);
						} else if (resultCode.equals(resemble.StringDecoder.decode("", ""))) {
							showResultDialog(2);
						} else {
							showResultDialog(3);
						}
					} else {
						showResultDialog(3);
					}
				} catch (Exception e) {
					showResultDialog(3);
				}
			}

			@Override
			public void onFailure(String errorCode, String exInfo) {
				hideLoading();
				// One specific transport error code maps to dialog 2; every other failure offers a
				// retry.
				if (errorCode.equals(resemble.StringDecoder.decode("", ""))) {
					showResultDialog(2);
				} else {
					showResultDialog(3);
				}

				Log.d(logTag, resemble.StringDecoder.decode("", "") + errorCode
						+ resemble.StringDecoder.decode("", "") + exInfo);
			}
		});
	}

	/**
	 * Asks the server for network details; only a JSON reply with the accepted code reaches
	 * applyResult, with a nested object. Any other reply or a failure is only logged, the timeout
	 * stays armed and will show the failure panel.
	 */
	public final void submit() {
		if (uploader == null) {
			uploader = new take.NetworkCheckApi();
		}
		uploader.queryNetworkInfo(context, new RequestCallback() {
			@Override
			public void onSuccess(Object responseInfo) {
				try {
					if (recording.JsonChecker.isJson(responseInfo.toString())) {
						JSONObject jso = new JSONObject(responseInfo.toString());
						String resultCode = jso.optString(resemble.StringDecoder.decode(
								"", ""));

						Log.d(logTag, resemble.StringDecoder.decode("", "")
								+ resultCode
								+ resemble.StringDecoder.decode("", "")
								+ responseInfo);
						if (resultCode.equals(resemble.StringDecoder.decode("", ""))) {
							applyResult(jso.optJSONObject(resemble.StringDecoder.decode(
									"", "")));
						}
					}
				} catch (Exception e) {
					/* ignore */ }
			}

			@Override
			public void onFailure(String errorCode, String exInfo) {
				Log.d(logTag, resemble.StringDecoder.decode("", "") + errorCode
						+ resemble.StringDecoder.decode("", "") + exInfo);
			}
		});
	}

	@Override
	public void showLoading() {
		if (signInButton != null) {
			signInButton.setText(art.ResourceHelper.getString(R.string.app_network_btn2));
			signInButton.setBackgroundResource(R.drawable.common_big_btn_bg_untext);
			signInButton.setClickable(false);
		}
	}

	@Override
	public void hideLoading() {
		if (signInButton != null) {
			signInButton.setText(art.ResourceHelper.getString(R.string.app_network_btn1));
			signInButton.setBackgroundResource(R.drawable.common_big_btn_bg);
			signInButton.setClickable(true);
		}
	}

	/**
	 * Starts a round; the state must be rebuilt before any request goes out, because the request
	 * callbacks write into results, checkResults and submittedKeys.
	 */
	public final void reset() {
		loadingView.setVisibility(View.VISIBLE);
		resultLayout.setVisibility(View.GONE);
		resultFailLayout.setVisibility(View.GONE);

		finished = false;
		noFailures = true;

		// The 20-second clock starts before the requests, so it bounds the whole round.
		startTimeout();

		results = new JSONArray();
		checkResults = new ConcurrentHashMap<String, Boolean>();
		submittedKeys = new ConcurrentHashMap<String, Boolean>();

		// Example: twelve groups of two URLs each give 24, so the 24th record ends the round; an
		// empty group adds 0.
		expectedCount = HostConfig.getInstance().urlGroup1.length()
				+ HostConfig.getInstance().urlGroup2.length()
				+ HostConfig.getInstance().urlGroup3.length()
				+ HostConfig.getInstance().urlGroup4.length()
				+ HostConfig.getInstance().urlGroup5.length()
				+ HostConfig.getInstance().urlGroup6.length()
				+ HostConfig.getInstance().urlGroup7.length()
				+ HostConfig.getInstance().urlGroup8.length()
				+ HostConfig.getInstance().urlGroup9.length()
				+ HostConfig.getInstance().urlGroup10.length()
				+ HostConfig.getInstance().urlGroup11.length()
				+ HostConfig.getInstance().urlGroup12.length();
		completedCount = 0;

		// Seeds one false flag per group tag so a group with no accepted reply stays false for
		// applyResult.
		checkResults.put(resemble.StringDecoder.decode("", ""), false);
		checkResults.put(resemble.StringDecoder.decode("", ""), false);
		checkResults.put(resemble.StringDecoder.decode("", ""), false);
		checkResults.put(resemble.StringDecoder.decode("", ""), false);
		checkResults.put(resemble.StringDecoder.decode("", ""), false);
		checkResults.put(resemble.StringDecoder.decode("", ""), false);
		checkResults.put(resemble.StringDecoder.decode("", ""), false);
		checkResults.put(resemble.StringDecoder.decode("", ""), false);
		checkResults.put(resemble.StringDecoder.decode("", ""), false);
		checkResults.put(resemble.StringDecoder.decode("", ""), false);
		checkResults.put(resemble.StringDecoder.decode("", ""), false);
		checkResults.put(resemble.StringDecoder.decode("", ""), false);

		// Each call fires one request per URL of a group; the tag passed here is the key later
		// used in checkResults, submittedKeys and HostSelector.
		collectResults(HostConfig.getInstance().urlGroup1, resemble.StringDecoder.decode("", ""));
		collectResults(HostConfig.getInstance().urlGroup2, resemble.StringDecoder.decode("", ""));
		collectResults(HostConfig.getInstance().urlGroup3, resemble.StringDecoder.decode("", ""));
		collectResults(HostConfig.getInstance().urlGroup4, resemble.StringDecoder.decode("", ""));
		collectResults(HostConfig.getInstance().urlGroup5, resemble.StringDecoder.decode("", ""));
		collectResults(HostConfig.getInstance().urlGroup6, resemble.StringDecoder.decode("", ""));
		collectResults(HostConfig.getInstance().urlGroup7, resemble.StringDecoder.decode("", ""));
		collectResults(HostConfig.getInstance().urlGroup8, resemble.StringDecoder.decode("", ""));
		collectResults(HostConfig.getInstance().urlGroup9, resemble.StringDecoder.decode("", ""));
		collectResults(HostConfig.getInstance().urlGroup10, resemble.StringDecoder.decode("", ""));
		collectResults(HostConfig.getInstance().urlGroup11, resemble.StringDecoder.decode("", ""));
		collectResults(HostConfig.getInstance().urlGroup12, resemble.StringDecoder.decode("", ""));
	}

	/**
	 * Probes every URL of one group and feeds each outcome to addResult.
	 */
	public final void collectResults(JSONArray values, String tag) {
		// map the tag to the index of its URL suffix
		int tagIndex;
		// The hash selects a candidate and equals confirms it, so a colliding hash with a
		// different tag still gives -1.
		switch (tag.hashCode()) {
		case -2005209760:
			tagIndex = tag.equals(resemble.StringDecoder.decode("", "")) ? 9 : -1;
			break;
		case -1572488324:
			tagIndex = tag.equals(resemble.StringDecoder.decode("", "")) ? 4 : -1;
			break;
		case -1265642755:
			tagIndex = tag.equals(resemble.StringDecoder.decode("", "")) ? 2 : -1;
			break;
		case -887423960:
			tagIndex = tag.equals(resemble.StringDecoder.decode("", "")) ? 0 : -1;
			break;
		case -796541191:
			tagIndex = tag.equals(resemble.StringDecoder.decode("", "")) ? 5 : -1;
			break;
		case -267678642:
			tagIndex = tag.equals(resemble.StringDecoder.decode("", "")) ? 6 : -1;
			break;
		case 404274798:
			tagIndex = tag.equals(resemble.StringDecoder.decode("", "")) ? 10 : -1;
			break;
		case 1068865415:
			tagIndex = tag.equals(resemble.StringDecoder.decode("", "")) ? 1 : -1;
			break;
		case 1437735944:
			tagIndex = tag.equals(resemble.StringDecoder.decode("", "")) ? 11 : -1;
			break;
		case 1540569493:
			tagIndex = tag.equals(resemble.StringDecoder.decode("", "")) ? 3 : -1;
			break;
		case 1548070448:
			tagIndex = tag.equals(resemble.StringDecoder.decode("", "")) ? 7 : -1;
			break;
		case 1887059468:
			tagIndex = tag.equals(resemble.StringDecoder.decode("", "")) ? 8 : -1;
			break;
		default:
			tagIndex = -1;
			break;
		}

		// With index -1 no case matches, this empty suffix stays and each URL is requested
		// unchanged.
		String finalTag = "";

		// Indexes 2 to 5 share one suffix and 6 to 10 another; 0, 1 and 11 each have their own.
		switch (tagIndex) {
		case 0:
			finalTag = resemble.StringDecoder.decode("", "");
			break;
		case 1:
			finalTag = resemble.StringDecoder.decode("", "");
			break;
		case 2:
		case 3:
		case 4:
		case 5:
			finalTag = resemble.StringDecoder.decode("", "");

			break;
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			finalTag = resemble.StringDecoder.decode("", "");
			break;
		case 11:
			finalTag = resemble.StringDecoder.decode("", "");
			break;
		}

		// Each record starts with the group tag and the raw URL without the suffix.
		for (int i = 0; i < values.length(); i++) {
			try {
				String url = values.optString(i);
				final JSONObject result = new JSONObject();
				url += finalTag;
				final String finalUrl = url;
				// Captured per URL just before its request, so runningTime covers this request
				// alone.
				final long startTime = System.currentTimeMillis();

				result.put(resemble.StringDecoder.decode("", ""), tag);
				result.put(resemble.StringDecoder.decode("", ""), values.optString(i));
				final String finalTag1 = finalTag;
				final int finalI = i;
				// Sends an empty parameter map and the stored token with each request.
				HttpRequester.with(art.ResourceHelper.getContext())
						.get(finalUrl, new HashMap<String, String>(), fruit.AppPreferences.getInstance().getToken(), new RequestCallback() {
						@Override
						public void onSuccess(Object responseInfo) {
							String response = (String) responseInfo;
							long runningTime = System.currentTimeMillis() - startTime;
							try {
								// Three outcomes: JSON with an accepted code marks the group
								// reachable, JSON with another code only records that code, and a
								// non-JSON reply counts as a failure.
								if (recording.JsonChecker.isJson(responseInfo.toString())) {
									JSONObject jso = new JSONObject(responseInfo.toString());
									String resultCode = jso.optString(
											resemble.StringDecoder.decode("", ""));
									Log.d(logTag, resemble.StringDecoder.decode("", "")
											+ resultCode
											+ resemble.StringDecoder.decode("", "")
											+ values.optString(finalI)
											+ resemble.StringDecoder.decode("", "")
											+ finalTag1
											+ resemble.StringDecoder.decode("", "")
											+ response
											+ resemble.StringDecoder.decode("", "")
											+ runningTime);
									result.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
									if (resultCode.equals(resemble.StringDecoder.decode("", ""))
											|| resultCode
													.equals(resemble.StringDecoder.decode(
															"", ""))
											|| resultCode.equals(resemble.StringDecoder.decode(
													"", ""))) {
										result.put(resemble.StringDecoder.decode("", ""), resultCode);
										checkResults.put(tag, true);
										// A later accepted reply from the same group still sets
										// the flag but no longer changes the working index.
										if (!submittedKeys.containsKey(tag)) {
											Log.d(logTag, resemble.StringDecoder.decode("", "")
													+ tag
													+ resemble.StringDecoder.decode("", "")
													+ values.optString(finalI)
													+ resemble.StringDecoder.decode("", "")
													+ finalI);
											// finalI is the URL's position in the group's array,
											// not in the suffixed URL list.
											HostSelector.getInstance().setWorkingIndex(tag, finalI);
											submittedKeys.put(tag, true);
										}
									} else {
										result.put(resemble.StringDecoder.decode("", ""), resultCode);
									}
								} else {
									result.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
									result.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
									noFailures = false;
								}

								// Skipped if a put above threw, since the catch below swallows it.
								result.put(resemble.StringDecoder.decode("", ""), runningTime);
							} catch (Exception e) {
								/* ignore */ }
							// Runs even when building the record failed, so every reply advances
							// the count exactly once.
							addResult(result);
						}

						@Override
						public void onFailure(String errorCode, String exInfo) {
							long runningTime = System.currentTimeMillis() - startTime;
							// Three error codes are merged into one before being recorded.
							if (errorCode.equals(resemble.StringDecoder.decode("", ""))
									|| errorCode.equals(resemble.StringDecoder.decode("", ""))
									|| errorCode.equals(resemble.StringDecoder.decode("", ""))) {
								errorCode = resemble.StringDecoder.decode("", "");
							}
							try {
								result.put(resemble.StringDecoder.decode("", ""), errorCode);
								result.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
								result.put(resemble.StringDecoder.decode("", ""), runningTime);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Any failed request counts against noFailures, regardless of its
							// code.
							noFailures = false;
							addResult(result);

							Log.d(logTag, resemble.StringDecoder.decode("", "")
									+ tag
									+ resemble.StringDecoder.decode("", "")
									+ values.optString(finalI)
									+ resemble.StringDecoder.decode("", "")
									+ finalTag1
									+ resemble.StringDecoder.decode("", "")
									+ errorCode
									+ resemble.StringDecoder.decode("", "")
									+ exInfo
									+ resemble.StringDecoder.decode("", "")
									+ runningTime);
						}
					});
			} catch (JSONException e) {
				// A record that cannot be built aborts the loop, so the remaining URLs of this
				// group and later groups in reset are never requested.
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Drops records after a timeout; otherwise appends and checks for the end of the round.
	 */
	public final void addResult(JSONObject result) {
		if (finished) {
			return;
		}

		results.put(result);

		completedCount = results.length();
		if (completedCount < expectedCount) {
			// Integer division: with 24 expected and 7 done, 700 / 24 gives 29. Not reached when
			// expectedCount is 0, but then no record arrives and only the timeout ends the round.
			int completedPercentage = completedCount * 100 / expectedCount;
			loadingView.setText(art.ResourceHelper.formatString(R.string.app_network_loading,
					completedPercentage + "", resemble.StringDecoder.decode("", "")));
		} else {
			// Starts the probe thread, the info query and the HostConfig notice in this order,
			// without waiting for any of them.
			runConnectivityCheck();
			submit();
			HostConfig.getInstance().onCheckFinished();
		}
	}

	/**
	 * Three outcomes: no failures gives status3; failures but every group reachable gives status2
	 * with the same positive colors; otherwise status1 with warning colors and tips2.
	 */
	public final void applyResult(JSONObject jso) {
		if (noFailures) {
			statusText = art.ResourceHelper.getString(R.string.app_network_status3);
			titleView7.setTextColor(getResources().getColor(R.color.color_chart_a));
			tipsView.setTextColor(getResources().getColor(R.color.color_b));
			tipsView.setText(art.ResourceHelper.getString(R.string.app_network_ok_tips1));
			tipsView.setBackgroundColor(getResources().getColor(R.color.color_ECFCD7));
		} else {
			// Requires all twelve group flags; each Boolean from checkResults is unboxed.
			if (checkResults.get(resemble.StringDecoder.decode("", ""))
					&& checkResults.get(resemble.StringDecoder.decode("", ""))
					&& checkResults.get(resemble.StringDecoder.decode("", ""))
					&& checkResults.get(resemble.StringDecoder.decode("", ""))
					&& checkResults.get(resemble.StringDecoder.decode("", ""))
					&& checkResults.get(resemble.StringDecoder.decode("", ""))
					&& checkResults.get(resemble.StringDecoder.decode("", ""))
					&& checkResults.get(resemble.StringDecoder.decode("", ""))
					&& checkResults.get(resemble.StringDecoder.decode("", ""))
					&& checkResults.get(resemble.StringDecoder.decode("", ""))
					&& checkResults.get(resemble.StringDecoder.decode("", ""))
					&& checkResults.get(resemble.StringDecoder.decode("", ""))) {
				statusText = art.ResourceHelper.getString(R.string.app_network_status2);
				titleView7.setTextColor(getResources().getColor(R.color.color_chart_a));
				tipsView.setTextColor(getResources().getColor(R.color.color_b));
				tipsView.setText(art.ResourceHelper.getString(R.string.app_network_ok_tips1));
				tipsView.setBackgroundColor(getResources().getColor(R.color.color_ECFCD7));
			} else {
				statusText = art.ResourceHelper.getString(R.string.app_network_status1);
				titleView7.setTextColor(getResources().getColor(R.color.color_chart_b));
				tipsView.setTextColor(getResources().getColor(R.color.color_e));
				tipsView.setText(art.ResourceHelper.getString(R.string.app_network_ok_tips2));
				tipsView.setBackgroundColor(getResources().getColor(R.color.color_p));
			}
		}
		titleView7.setText(art.ResourceHelper.formatString(R.string.app_network_status, statusText));
		// Stops the pending timeout so it cannot replace the result panel with the failure panel
		// later.
		cancelTimeout();
		titleView3.setText(jso.optString(resemble.StringDecoder.decode("", "")));
		titleView4.setText(jso.optString(resemble.StringDecoder.decode("", "")));
		titleView6.setText(jso.optString(resemble.StringDecoder.decode("", "")));
		loadingView.setVisibility(View.GONE);
		resultLayout.setVisibility(View.VISIBLE);

		especially.EventTracker.getInstance().logEvent(resemble.StringDecoder.decode("",
				""), false, false);
	}

	/**
	 * Types 1 and 2 show a single-button notice that closes the screen; any other type offers a
	 * retry of the upload or customer service.
	 */
	public final void showResultDialog(int type) {
		if (type == 1) {
			attract.ActionDialog dialog = attract.ActionDialog.create(this, "",
					art.ResourceHelper.getString(R.string.app_network_tips1),
					art.ResourceHelper.getString(R.string.btn_ok), "", null);
			dialog.setListener(new activity.ButtonListener() {
				@Override
				public void onButtonClick(int id) {
					finish();
				}
			});
			dialog.show();
		} else if (type == 2) {
			attract.ActionDialog dialog = attract.ActionDialog.create(this, "",
					art.ResourceHelper.getString(R.string.app_network_tips3),
					art.ResourceHelper.getString(R.string.btn_ok), "", null);
			dialog.setListener(new activity.ButtonListener() {
				@Override
				public void onButtonClick(int id) {
					finish();
				}
			});
			dialog.show();
		} else {
			attract.ActionDialog.create(this, "",
					art.ResourceHelper.getString(R.string.app_network_tips2),
					art.ResourceHelper.getString(R.string.btn_again_sbumit),
					art.ResourceHelper.getString(R.string.dialog_to_btn_contact_2), new activity.ButtonListener() {
						@Override
						public void onButtonClick(int id) {
							// The positive button retries the upload; the other one opens customer
							// service.
							if (id == R.id.action_btn_pos) {
								startSignIn();
							} else {
								new struggle.CustomerService().open(context);
							}
						}
					}).show();
		}
	}

	/**
	 * Created with the no-argument constructor during field setup, so it runs on the thread that
	 * builds the activity and moves the timer's signal onto it.
	 */
	@SuppressLint("HandlerLeak")
	public Handler timeoutHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			try {
				// Only message 1, sent by the timeout task, ends the round.
				if (message.what == 1) {
					// Set first, so records still arriving afterwards are dropped by addResult.
					finished = true;
					cancelTimeout();
					loadingView.setVisibility(View.GONE);
					resultLayout.setVisibility(View.GONE);
					resultFailLayout.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				french.ErrorLogger.logException(resemble.StringDecoder.decode("", ""), "", e);
			}
		}
	};

	/**
	 * Schedules a one-shot task after 20000 ms. Timer.schedule throws once the timer has been
	 * cancelled, as onDestroy does; the empty catch then leaves the round without a timeout.
	 */
	public void startTimeout() {
		try {
			timeoutTask = new TimerTask() {
				@Override
				public void run() {
					timeoutHandler.sendEmptyMessage(1);
				}
			};
			timer.schedule(timeoutTask, 20000);
		} catch (Exception e) {
		}
	}

	/**
	 * Safe to call repeatedly; only the first call after startTimeout cancels anything.
	 */
	public void cancelTimeout() {
		if (timeoutTask != null) {
			timeoutTask.cancel();
			timeoutTask = null;
		}
	}

	/**
	 * Runs one extra request on its own thread with 8-second connect and read timeouts and appends
	 * its record straight to results. It bypasses addResult, so neither completedCount nor
	 * finished affects it, and it may finish before or after the user uploads.
	 */
	public final void runConnectivityCheck() {
		final long startTime = System.currentTimeMillis();
		new Thread(new Runnable() {

			@Override
			public void run() {
				HttpURLConnection httpURLConnection = null;
				try {
					URL url = new URL(resemble.StringDecoder.decode(
							"", ""));
					httpURLConnection = (HttpURLConnection) url.openConnection();
					httpURLConnection.setRequestMethod(resemble.StringDecoder.decode(
							"", "")); 
					httpURLConnection.setConnectTimeout(8000); 
					httpURLConnection.setReadTimeout(8000); 
					httpURLConnection.connect();
					Log.d(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", "")
							+ httpURLConnection.getResponseCode());
					// Measured from before the thread started, so it includes thread start,
					// connection and the first response.
					long runningTime = System.currentTimeMillis() - startTime;
					JSONObject jso = new JSONObject();
					jso.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
					jso.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
					jso.put(resemble.StringDecoder.decode("", ""), runningTime);

					Log.d(logTag, resemble.StringDecoder.decode("", "")
							+ httpURLConnection.getResponseCode()
							+ resemble.StringDecoder.decode("", "")
							+ runningTime);
					// A 2xx status stores one fixed pair; any other status stores the numeric
					// code.
					if (httpURLConnection.getResponseCode() >= 200
							&& httpURLConnection.getResponseCode() < 300) {
						jso.put(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode(
								"", ""));
						jso.put(resemble.StringDecoder.decode("", ""),
								resemble.StringDecoder.decode("", ""));
					} else {
						jso.put(resemble.StringDecoder.decode("", ""),
								httpURLConnection.getResponseCode());
						jso.put(resemble.StringDecoder.decode("", ""),
								resemble.StringDecoder.decode("", ""));
					}
					results.put(jso);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					httpURLConnection.disconnect();
				}
			}
		}).start();

	}

	/**
	 * Routes the sign-in button and the two failure-panel buttons.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.sign_in_button) {
			startSignIn();
		} else if (v.getId() == R.id.error_tips_btn2) {
			reset();
		} else if (v.getId() == R.id.error_tips_btn1) {
			new struggle.CustomerService().open(context);
		}
	}

	/**
	 * Cancels the pending task and the timer's thread so no timeout message is posted after the
	 * screen is gone.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelTimeout();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

}
