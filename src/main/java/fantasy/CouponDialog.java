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

import androidx.fragment.app.WishMoral;

import anger.AppState;
import anger.RequestCallback;

import childbirth.digs.AppGlobals;

import com.google.gson.Gson;

import effective.democrat.talent.LimitedActivity;

import hyh.ph.bn.R;

import org.json.JSONObject;

import paint.educational.original.sake.MainActivity;

import struggle.FeatureLauncher;

import three.percentage.satisfy.money.AccountResponse;

public class CouponDialog  extends Dialog {

    public WishMoral activity;
   	public ImageView adsImageView;
    public TextView moneyView1;
   	public TextView moneyView2;

    public TextView titleView;
    public TextView moneyView3;
    public TextView btnView1;

    public for_.InfoModel model;

    public CouponDialog(Activity context) {
        super(context, R.style.dialog_loading_bar_no_frame);
        this.activity = (WishMoral) context;
        inflateLayout();
    }

    public static void handleAction(Activity activity,String action,String url,boolean isFinish) {
        if (!action.equals("") && !action.equals(resemble.StringProvider.getString("", ""))) {
            if (action.equals(resemble.StringProvider.getString("", ""))) {
                if (AppState.getInstance().getShowType()==0) {
                    anger.Navigator.openWithTag(activity,resemble.StringProvider.getString("", ""));
                }
                if (isFinish && activity!=null) {
                    activity.finish();
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                if (AppState.getInstance().getShowType()==0) {
                    anger.Navigator.openForResult(activity,200,1);
                }
                if (isFinish && activity!=null) {
                    activity.finish();
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                if (AppState.getInstance().getShowType()==0) {
                    anger.Navigator.openForResult(activity,200,1);
                    if (isFinish && activity!=null) {
                        activity.finish();
                    }
                } else if (AppState.getInstance().getShowType()==2) {
                    new approval.PromptDialog(activity).show(1,resemble.StringProvider.getString("", ""));
                } else {
                    anger.Navigator.openWithRange(activity,1,10);
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                if (AppState.getInstance().getShowType()==0) {
                    anger.Navigator.openForResult(activity,200,1);
                    if (isFinish && activity!=null) {
                        activity.finish();
                    }
                } else if (AppState.getInstance().getShowType()==2) {
                    new approval.PromptDialog(activity).show(1,resemble.StringProvider.getString("", ""));
                } else {
                    anger.Navigator.openWithAmount(activity,0);
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                MainActivity infoModel = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                if (infoModel != null) {
                    infoModel.onAction(resemble.StringProvider.getString("", ""), "");
                }
                if (isFinish && activity!=null) {
                    activity.finish();
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                anger.Navigator.openFreePage(activity);
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                MainActivity infoModel2 = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                if (infoModel2 != null) {
                    infoModel2.onAction(resemble.StringProvider.getString("", ""), "");
                }
                if (isFinish && activity!=null) {
                    activity.finish();
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                if (AppState.getInstance().getShowType()==0) {
                    anger.Navigator.openForResult(activity,200,1);
                    if (isFinish && activity!=null) {
                        activity.finish();
                    }
                } else if (AppState.getInstance().getShowType()==2) {
                    new approval.PromptDialog(activity).show(1,resemble.StringProvider.getString("", ""));
                } else {
                    anger.Navigator.openWithOptions(activity,null,null);
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                if (AppState.getInstance().getShowType()==2) {
                    new approval.PromptDialog(activity).show(1,resemble.StringProvider.getString("", ""));
                } else {
                    anger.Navigator.openCheckedPage(activity);
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                MainActivity infoModel3 = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                if (infoModel3 != null) {
                    infoModel3.onAction(resemble.StringProvider.getString("", ""), resemble.StringProvider.getString("", ""));
                }
                if (isFinish && activity!=null) {
                    activity.finish();
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                MainActivity infoModel4 = (MainActivity) minister.ActivityRegistry.get(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                if (infoModel4 != null) {
                    infoModel4.onAction(resemble.StringProvider.getString("", ""), resemble.StringProvider.getString("", ""));
                }
                if (isFinish && activity!=null) {
                    activity.finish();
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                new FeatureLauncher().launch(activity,false);
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                if (AppState.getInstance().getShowType()==0) {
                    anger.Navigator.openForResult(activity,200,1);
                } else if (AppState.getInstance().getShowType()==2) {
                    new approval.PromptDialog(activity).show(1,resemble.StringProvider.getString("", ""));
                } else {
                    anger.Navigator.openVerifiedPage(activity);
                }
            } else if (action.equals(resemble.StringProvider.getString("", ""))) {
                if (AppState.getInstance().getShowType()==0) {
                    anger.Navigator.openForResult(activity,200,1);
                    if (isFinish && activity!=null) {
                        activity.finish();
                    }
                } else if (AppState.getInstance().getShowType()==2) {
                    new approval.PromptDialog(activity).show(1,resemble.StringProvider.getString("", ""));
                } else {
                    conflict.LoadingActivity loadingActivity = (conflict.LoadingActivity) activity;
                    loadingActivity.showLoading();
                    final conflict.LoadingActivity loadingActivity1 = loadingActivity;
                    new afternoon.RequestModel(activity).fetchStatus(0, new RequestCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            loadingActivity1.hideLoading();
                            try {
                                AccountResponse response = new Gson().fromJson(obj.toString(), AccountResponse.class);
                                if (response.getData().isEnabled()) {
                                    anger.Navigator.openWithData(activity, response.getData().getValue());
                                } else {
                                    anger.Navigator.openFallback(activity,false);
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
            if (url==null || "".equals(url)) {
            } else if (url.contains(resemble.StringProvider.getString("", "")) || url.contains(resemble.StringProvider.getString("", ""))) {
                if (AppState.getInstance().getShowType()==1) {
                    anger.Navigator.openLinkPage(activity,false);
                } else if (AppState.getInstance().getShowType()==2) {
                    new approval.PromptDialog(activity).show(1,resemble.StringProvider.getString("", ""));
                } else {
                    anger.Navigator.openLinkPage(activity,false);
                }
            } else {
                for_.InfoModel infoModel = new for_.InfoModel();
                infoModel.put(resemble.StringProvider.getString("", ""), resemble.StringProvider.getString("", ""));
                infoModel.put(resemble.StringProvider.getString("", ""), "");
                infoModel.put(resemble.StringProvider.getString("", ""), resemble.StringProvider.getString("", ""));
                infoModel.put(resemble.StringProvider.getString("", ""), "");
                infoModel.put(resemble.StringProvider.getString("", ""), url);
                anger.Navigator.openWithModel(activity,infoModel);
            }
        }
    }

    public void setModel(for_.InfoModel model) {
        if (activity instanceof LimitedActivity) {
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

    public final void inflateLayout() {
        LayoutInflater inflater = getLayoutInflater();
        if (inflater!=null) {
            View view = inflater.inflate(R.layout.dialog_ads2_red_image, null,false);
            bindViews(view);
        	addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    // 兑换优惠券
    public final void redeemCoupon() {
        final int code = model.getInt(resemble.StringProvider.getString("", ""));
        final afternoon.RequestModel dataModel = new afternoon.RequestModel(activity);
        dataModel.prepare(new treaty.PrepareCallback() {
            @Override
            public void onReady(int type) {
                dataModel.exchangeCode(code, new RequestCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        String response = (String) obj;
                        if (recording.ResponseChecker.isValid(response)) {
                            try {
                                if (new JSONObject(response).optString(resemble.StringProvider.getString("", "")).equals(resemble.StringProvider.getString("", ""))) {
                                    discussion.ToastUtils.show(activity, art.ResourceUtils.getString(R.string.dialog_coupon2_suc_tips));
                                    dismiss();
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


    @Override
    public void onStart() {
        getWindow().setBackgroundDrawable(new ColorDrawable(0x4D000000));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

}
