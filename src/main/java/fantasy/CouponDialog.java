/*
 * Shows a full-screen coupon dialog filled from a key-value data item, and routes follow-up
 * actions to other screens. The constructor inflates and binds the layout before any model exists.
 * setModel then stores the item, wires the button to redeemCoupon, and defers filling the text
 * views until the dialog is shown. Redeeming reads an integer code from the model, prepares a
 * request object and sends the exchange; a matching response shows a success toast, dismisses, and
 * passes the model's action string to handleAction. handleAction is static: it picks a destination
 * from the action string, or from the url when the action is empty or equals the first excluded
 * value.
 */
package fantasy;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import anger.AppState;
import anger.RequestCallback;

import childbirth.digs.AppGlobals;

import com.google.gson.Gson;

import effective.democrat.talent.LoginActivity;

import hyh.ph.bn.R;

import org.json.JSONObject;

import paint.educational.original.sake.MainActivity;

import struggle.SettingModel;

import three.percentage.satisfy.money.StatusResponse;

public class CouponDialog  extends Dialog {

    /**
     * Cast from the constructor's Activity argument, so any activity that is not a
     * FragmentActivity throws ClassCastException at construction.
     */
    public FragmentActivity activity;
   	public ImageView adsImageView;
    public TextView moneyView1;
   	public TextView moneyView2;

    public TextView titleView;
    public TextView moneyView3;
    public TextView btnView1;

    /**
     * Null until setModel stores it; setTexts skips when it is null, but redeemCoupon dereferences
     * it directly.
     */
    public for_.DataItem model;

    /**
     * inflateLayout runs here so every view field is assigned before setModel or setTexts can
     * touch them.
     */
    public CouponDialog(Activity context) {
        super(context, R.style.dialog_loading_bar_no_frame);
        this.activity = (FragmentActivity) context;
        inflateLayout();
    }

    /**
     * Branches compare the action against provider strings in order, and the first match wins.
     * Many branches depend on the AppState show type: 0 opens login with request code 200, 2
     * starts an account switch, and any other value opens the branch's own target. isFinish
     * finishes the caller only in some branches, and the activity is null-checked only before
     * finish, not before the navigation calls.
     */
    public static void handleAction(Activity activity,String action,String url,boolean isFinish) {
        // The else path below is taken when the action is empty or equals this provider value;
        // there the url decides what happens.
        if (!action.equals("") && !action.equals(resemble.StringProvider.getString("", ""))) {
            if (action.equals(resemble.StringProvider.getString("", ""))) {
                // Only show type 0 navigates in this branch; other types just finish the activity
                // when isFinish is set.
                if (AppState.getInstance().getShowType()==0) {
                    anger.JetSelf.openPsychologyPant(activity,resemble.StringProvider.getString("", ""));
                }
                if (isFinish && activity!=null) {
                    activity.finish();
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                if (AppState.getInstance().getShowType()==0) {
                    anger.Navigator.openLogin(activity,200,1);
                }
                if (isFinish && activity!=null) {
                    activity.finish();
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                if (AppState.getInstance().getShowType()==0) {
                    anger.Navigator.openLogin(activity,200,1);
                    if (isFinish && activity!=null) {
                        activity.finish();
                    }
                } else if (AppState.getInstance().getShowType()==2) {
                    new approval.AccountSwitchHelper(activity).startSwitch(1,resemble.StringProvider.getString("", ""));
                } else {
                    anger.JetSelf.openFarmerDramatic(activity,1,10);
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                if (AppState.getInstance().getShowType()==0) {
                    anger.Navigator.openLogin(activity,200,1);
                    if (isFinish && activity!=null) {
                        activity.finish();
                    }
                } else if (AppState.getInstance().getShowType()==2) {
                    new approval.AccountSwitchHelper(activity).startSwitch(1,resemble.StringProvider.getString("", ""));
                } else {
                    anger.JetSelf.openDeposit(activity,0,"");
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                // The main screen is looked up in a registry keyed by its simple class name plus
                // AppGlobals.mainNum; if none is registered, the tab switch is skipped but
                // finishing still happens.
                MainActivity infoModel = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                if (infoModel != null) {
                    infoModel.switchTab(resemble.StringProvider.getString("", ""), "");
                }
                if (isFinish && activity!=null) {
                    activity.finish();
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                // This branch never finishes the caller, whatever isFinish is.
                anger.JetSelf.openVacationIncluding(activity,false,"","");
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                MainActivity infoModel2 = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                if (infoModel2 != null) {
                    infoModel2.switchTab(resemble.StringProvider.getString("", ""), "");
                }
                if (isFinish && activity!=null) {
                    activity.finish();
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                if (AppState.getInstance().getShowType()==0) {
                    anger.Navigator.openLogin(activity,200,1);
                    if (isFinish && activity!=null) {
                        activity.finish();
                    }
                } else if (AppState.getInstance().getShowType()==2) {
                    new approval.AccountSwitchHelper(activity).startSwitch(1,resemble.StringProvider.getString("", ""));
                } else {
                    anger.JetSelf.openBasketballExpress(activity,"");
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                // Unlike the branches around it, show type 0 is not sent to login here; it opens
                // the same target as type 1.
                if (AppState.getInstance().getShowType()==2) {
                    new approval.AccountSwitchHelper(activity).startSwitch(1,resemble.StringProvider.getString("", ""));
                } else {
                    anger.JetSelf.openAssistanceParticipant(activity);
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                MainActivity infoModel3 = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                if (infoModel3 != null) {
                    infoModel3.switchTab(resemble.StringProvider.getString("", ""), resemble.StringProvider.getString("", ""));
                }
                if (isFinish && activity!=null) {
                    activity.finish();
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                MainActivity infoModel4 = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                if (infoModel4 != null) {
                    infoModel4.switchTab(resemble.StringProvider.getString("", ""), resemble.StringProvider.getString("", ""));
                }
                if (isFinish && activity!=null) {
                    activity.finish();
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                new SettingModel().openChat(activity,false);
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                // In this branch the caller is never finished, even when login is opened.
                if (AppState.getInstance().getShowType()==0) {
                    anger.Navigator.openLogin(activity,200,1);
                } else if (AppState.getInstance().getShowType()==2) {
                    new approval.AccountSwitchHelper(activity).startSwitch(1,resemble.StringProvider.getString("", ""));
                } else {
                    anger.JetSelf.startAccountCheck(activity);
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                if (AppState.getInstance().getShowType()==0) {
                    anger.Navigator.openLogin(activity,200,1);
                    if (isFinish && activity!=null) {
                        activity.finish();
                    }
                } else if (AppState.getInstance().getShowType()==2) {
                    new approval.AccountSwitchHelper(activity).startSwitch(1,resemble.StringProvider.getString("", ""));
                } else {
                    // Requires the activity to be a conflict.BaseActivity. Loading is shown before
                    // the request and hidden in both callbacks.
                    conflict.BaseActivity loadingActivity = (conflict.BaseActivity) activity;
                    loadingActivity.showLoading();
                    final conflict.BaseActivity loadingActivity1 = loadingActivity;
                    new afternoon.RequestModel(activity).requestStatus(0, new RequestCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            loadingActivity1.hideLoading();
                            try {
                                // Any exception here, such as a null object, missing data or
                                // malformed JSON, ends in the network error message instead of a
                                // crash.
                                StatusResponse response = new Gson().fromJson(obj.toString(), StatusResponse.class);
                                if (response.getData().isEnabled()) {
                                    anger.PageRouter.openPayment(activity, response.getData().getContent());
                                } else {
                                    anger.PageRouter.showPaymentClosed(activity,false);
                                }
                            } catch (Exception e) {
                                loadingActivity1.showMessage(art.ResourceUtils.getString(R.string.no_network_error3));
                            }
                        }

                        @Override
                        public void onFailure(String errorType, String msg) {
                            loadingActivity1.showMessage(art.ResourceUtils.getString(R.string.no_network_error3));
                            loadingActivity1.hideLoading();
                        }
                    });
                }
            }
        } else {
            // A null or empty url does nothing.
            if (url==null || "".equals(url)) {
            } else if (url.contains(resemble.StringProvider.getString("", "")) || url.contains(resemble.StringProvider.getString("", ""))) {
                // Show types 1 and any value other than 2 both share the invite; only type 2
                // starts an account switch.
                if (AppState.getInstance().getShowType()==1) {
                    anger.JetSelf.shareInvite(activity,false);
                } else if (AppState.getInstance().getShowType()==2) {
                    new approval.AccountSwitchHelper(activity).startSwitch(1,resemble.StringProvider.getString("", ""));
                } else {
                    anger.JetSelf.shareInvite(activity,false);
                }
            } else {
                // Builds a web page request with fixed keys and values, the url stored under the
                // last key, then hands it to openWeb.
                for_.DataItem infoModel = new for_.DataItem();
                infoModel.put(resemble.StringProvider.getString("", ""), resemble.StringProvider.getString("", ""));
                infoModel.put(resemble.StringProvider.getString("", ""), "");
                infoModel.put(resemble.StringProvider.getString("", ""), resemble.StringProvider.getString("", ""));
                infoModel.put(resemble.StringProvider.getString("", ""), "");
                infoModel.put(resemble.StringProvider.getString("", ""), url);
                anger.Navigator.openWeb(activity,infoModel);
            }
        }
    }

    /**
     * Inside a LoginActivity this returns at once, so the model stays null, the button gets no
     * click listener and no show listener is set. Texts are filled on show, so they reflect
     * whatever model is stored at that moment.
     */
    public void setModel(for_.DataItem model) {
        if (activity instanceof LoginActivity) {
            return;
        }
        this.model = model;
        btnView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redeemCoupon();
            }
        });
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                setTexts();
            }
        });
    }

    /**
     * Reads four string values from the model by key, one each for the two amount views, the title
     * and the button.
     */
    public final void setTexts() {
        if (model!=null) {
            String text1 = model.getString(resemble.StringProvider.getString("", ""));
            moneyView1.setText(text1);
            text1 = model.getString(resemble.StringProvider.getString("", ""));
            moneyView2.setText(text1);
            text1 = model.getString(resemble.StringProvider.getString("", ""));
            titleView.setText(text1);
            text1 = model.getString(resemble.StringProvider.getString("", ""));
            btnView1.setText(text1);
        }
    }

    /**
     * Both the outer layout and the cancel button dismiss the dialog. Typefaces are applied only
     * when contentTypeface is non-null, yet the title and button take titleTypeface.
     */
    public final void bindViews(View view) {
        view.findViewById(R.id.list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adsImageView = (ImageView) view.findViewById(R.id.ads_imageview);
        moneyView1 = (TextView) view.findViewById(R.id.money_view1);
        moneyView2 = (TextView) view.findViewById(R.id.money_view2);
        moneyView3 = (TextView) view.findViewById(R.id.money_view3);
        titleView = (TextView) view.findViewById(R.id.title_view);
        btnView1 = (TextView) view.findViewById(R.id.btn_view1);
        if (AppState.getInstance().contentTypeface!=null) {
            titleView.setTypeface(AppState.getInstance().titleTypeface);
            moneyView1.setTypeface(AppState.getInstance().contentTypeface);
            moneyView2.setTypeface(AppState.getInstance().contentTypeface);
            moneyView3.setTypeface(AppState.getInstance().contentTypeface);
            btnView1.setTypeface(AppState.getInstance().titleTypeface);
        }
    }

    /**
     * If getLayoutInflater returns null, nothing is inflated and every view field stays null.
     */
    public final void inflateLayout() {
        LayoutInflater inflater = getLayoutInflater();
        if (inflater!=null) {
            // Inflated with no parent, then added as content filling the window.
            View view = inflater.inflate(R.layout.dialog_ads2_red_image, null,false);
            bindViews(view);
        	addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    // 兑换优惠券
    public final void redeemCoupon() {
        // Needs a non-null model; it is reached only through the click listener that setModel
        // installs after storing one.
        final int code = model.getInt(resemble.StringProvider.getString("", ""));
        final afternoon.RequestModel dataModel = new afternoon.RequestModel(activity);
        // The exchange is sent only after prepare reports ready; a prepare failure shows the
        // failure toast and dismisses.
        dataModel.prepare(new treaty.PrepareCallback() {
            @Override
            public void onReady(int type) {
                dataModel.exchangeCode(code, new RequestCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        // The dialog closes only when the response is valid JSON and the checked
                        // field matches; other responses and parse errors leave it open with no
                        // message.
                        String response = (String) obj;
                        if (recording.JsonHelper.isValid(response)) {
                            try {
                                if (new JSONObject(response).optString(resemble.StringProvider.getString("", "")).equals(resemble.StringProvider.getString("", ""))) {
                                    discussion.ToastUtils.show(activity, art.ResourceUtils.getString(R.string.dialog_coupon2_suc_tips));
                                    dismiss();
                                    // Passes an empty url and isFinish false, so the hosting
                                    // activity is never finished by this route.
                                    handleAction(activity, model.getString(resemble.StringProvider.getString("", "")), "",false);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorType, String msg) {
                        discussion.ToastUtils.show(activity, art.ResourceUtils.getString(R.string.dialog_coupon2_fail_tips));
                        dismiss();
                    }
                });
            }

            @Override
            public void onFailed(int type, String obj) {
                discussion.ToastUtils.show(activity, art.ResourceUtils.getString(R.string.dialog_coupon2_fail_tips));
                dismiss();
            }
        });
    }


    /**
     * Sets a translucent black backdrop (alpha 0x4D, about 30 percent) and stretches the window to
     * fill the screen.
     */
    @Override
    public void onStart() {
        getWindow().setBackgroundDrawable(new ColorDrawable(0x4D000000));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

}
