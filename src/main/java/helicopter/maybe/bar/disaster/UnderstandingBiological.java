/*
 * Drives a home-screen status card. setAccountStatus takes a type from 0 to 3 and a status key,
 * picks one JSON block from a status table that is built once, and fills the title, subtitle,
 * button text, icons, background and animation from that block. The stored type, key and status
 * code then decide what onClick opens: a wallet flow, a page through openUrl, a dialog through
 * showDialog, or one of several anger.JetSelf screens, with ChairHand.laparotome().hulda()
 * choosing between the page and the screen. For type 2 the card may also fetch a countdown
 * configuration through a JetSelf fetcher and show the countdown in place of the subtitle. The
 * hosting context must be an Activity, because several of these paths cast it to one.
 */
package helicopter.maybe.bar.disaster;

import activity.PrimaryPan;

import afternoon.JetSelf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anger.ClientCallback;
import anger.ChairHand;
import anger.ResistPrivate;

import effective.myself.trip.StrangePartly;

import hyh.ph.bn.R;

import org.json.JSONObject;

import paint.negative.evaluation.testify.ReadyBroken;

import target.reservation.differ.prosecutor.FacilityHoly;

/**
 * Home 界面状态卡片
 */
public class UnderstandingBiological extends RelativeLayout implements View.OnClickListener {
    /**
     * Kept from the constructor because onClick, showDialog, openUrl and refreshCountdown cast it
     * to Activity, so creating the card with a non-Activity context makes those paths throw
     * ClassCastException.
     */
    public Context context;
    /**
     * These view fields stay null until onFinishInflate binds them, and setAccountStatus uses
     * rootView, titleView, subTextView, buttonView and statusAnim without null checks, so it must
     * only run after inflation.
     */
    public View rootView;//根布局
    public ReadyBroken statusAnim;//状态动画
    public TextView titleView;//标题
    public TextView subTextView;//副标题，或提示
    public TextView buttonView; //按钮文案
    public FacilityHoly countdownView;//倒计时
    public ImageView statusImage;//状态图片
    /**
     * Built on the first setAccountStatus call and then reused by every later call.
     */
    public JSONObject statusJson = null;
    /**
     * Set by setAccountStatus and read by onClick, whose switch only handles the values 0 to 3.
     */
    public int statusType = 0;
    /**
     * Compared against fixed keys in setAccountStatus, in onClick case 3 and in setVisibility. It
     * starts as an empty string so that setVisibility can compare it even before any status has
     * been set.
     */
    public String statusKey = "";
    /**
     * For type 3 it is filled in setAccountStatus, either read fresh or taken from
     * ChairHand.laparotome().interrogator. onClick reads it again when hulda() is not 2.
     */
    public String statusCode = "";
    /**
     * Optional listener. It is told the clicked view id after type 1 and type 3 clicks and after a
     * dialog click, and a null value skips that step.
     */
    public PrimaryPan clickListener;//卡片点击事件

    public UnderstandingBiological(Context context) {
        super(context);
        this.context = context;
    }

    public UnderstandingBiological(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public UnderstandingBiological(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setBtnClick(PrimaryPan mOnClickListener) {
        this.clickListener = mOnClickListener;
    }

    //倒计时配置
    public StrangePartly config = null;
    //获取倒计时配置
    public JetSelf fetcher;
    public String defaultText = resemble.JetSelf.ventrodorsal("", "");
    /**
     * Stays true while a countdown request is in flight. refreshCountdown returns early while it
     * is set, and both request callbacks clear it.
     */
    public boolean loading = false;


    /**
     * Created by the first showDialog call and reused on later calls.
     */
    public maintain.JetSelf dialog = null;

    /**
     * Builds the dialog only once: it cannot be cancelled by the back action but can be closed by
     * tapping outside. Each call then runs hulda() on the dialog before show().
     */
    public final void showDialog(final int viewId) {
        if (dialog == null) {
            dialog = new maintain.JetSelf((Activity) context);
            dialog.setCancelable(false);
            //允许点击空白区域关闭弹窗
            dialog.setCanceledOnTouchOutside(true);
            dialog.munich(new PrimaryPan() {
                @Override
                public void ventrodorsal(int view_id) {
                    // When hulda() returns 2 a page is opened through openUrl; any other value
                    // opens the deposit screen with amount 0.0. The same split returns in onClick.
                    if (ChairHand.laparotome().hulda() == 2) {
                        openUrl(resemble.JetSelf.ventrodorsal("", ""));
                    } else {
                        anger.JetSelf.openDeposit(context, 0.0, "");
                    }
                    if (clickListener != null) {
                        clickListener.ventrodorsal(viewId);
                    }
                }
            });
        }
        dialog.hulda();
        dialog.show();
    }

    //打开url
    public final void openUrl(String url) {
        // Each call creates a new approval.JetSelf on the host Activity and passes it the value 1
        // together with the url.
        new approval.JetSelf((Activity) context).hula(1, url);
    }

    /**
     * 用户点击事件
     */

    @Override
    public void onClick(View v) {
        // When sudden.JetSelf.munich() returns true the click is dropped before any routing.
        if (sudden.JetSelf.munich()) {
            return;
        }
        int viewId = v.getId();
        // Only the button and the root layout ids are routed here. The action depends on the
        // statusType last stored by setAccountStatus.
        if (viewId == R.id.statu_btn_view || viewId == R.id.root_layout) {
            switch (statusType) {
                case 0:
                    // Type 0 starts the wallet flow and passes the stored status key on to it.
                    anger.JetSelf.beginNormalWalletFlow((Activity) getContext(), statusKey);
                    break;
                case 1:
                    // Type 1 opens either a page or the assistance screen, then notifies
                    // clickListener with the clicked view id.
                    if (ChairHand.laparotome().hulda() == 2) {
                        openUrl(resemble.JetSelf.ventrodorsal("", ""));
                    } else {
                        anger.JetSelf.openAssistanceParticipant((Activity) context);
                    }
                    if (clickListener != null) {
                        clickListener.ventrodorsal(v.getId());
                    }
                    break;
                case 2:
                    showDialog(v.getId());
                    break;
                case 3:
                    // For type 3 with a matching key the flow matches the dialog action: a page
                    // when hulda() is 2, otherwise the deposit screen.
                    if (statusKey.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                        if (ChairHand.laparotome().hulda() == 2) {
                            openUrl(resemble.JetSelf.ventrodorsal("", ""));
                        } else {
                            anger.JetSelf.openDeposit(context, 0.0, "");
                        }
                    } else {
                        if (ChairHand.laparotome().hulda() == 2) {
                            // The checks run in order: any of three substrings, then a fourth
                            // substring, then the hulda flag. The first match chooses the page.
                            if (statusCode.contains(resemble.JetSelf.ventrodorsal("", ""))
                                    || statusCode.contains(resemble.JetSelf.ventrodorsal("", ""))
                                    || statusCode.contains(resemble.JetSelf.ventrodorsal("", ""))) {
                                openUrl(resemble.JetSelf.ventrodorsal("", ""));
                            } else if (statusCode.contains(resemble.JetSelf.ventrodorsal("", ""))) {
                                openUrl(resemble.JetSelf.ventrodorsal("", ""));
                            } else {
                                // hulda here is a boolean field of ChairHand.laparotome(),
                                // separate from the hulda() method tested above.
                                if (ChairHand.laparotome().hulda) {
                                    openUrl(resemble.JetSelf.ventrodorsal("", ""));
                                } else {
                                    openUrl(resemble.JetSelf.ventrodorsal("", ""));
                                }
                            }
                        } else {
                            //重新读取状态码
                            statusCode = glance.JetSelf.chopinesque().hula.backstairs(resemble.JetSelf.ventrodorsal("", ""));
                            // The same order of substring checks as above, applied to the freshly
                            // read code, chooses between the element-share, mix-can and farmer
                            // screens. The last one is opened with the arguments 1 and 10.
                            if (statusCode.contains(resemble.JetSelf.ventrodorsal("", ""))
                                    || statusCode.contains(resemble.JetSelf.ventrodorsal("", ""))
                                    || statusCode.contains(resemble.JetSelf.ventrodorsal("", ""))) {
                                anger.JetSelf.openElementShare((Activity) context, false);
                            } else if (statusCode.contains(resemble.JetSelf.ventrodorsal("", ""))) {
                                anger.JetSelf.openMixCan(context);
                            } else {
                                if (ChairHand.laparotome().hulda) {
                                    anger.JetSelf.openMixCan(context);
                                } else {
                                    anger.JetSelf.openFarmerDramatic((Activity) context, 1, 10);
                                }
                            }
                        }
                    }
                    // Called after any type 3 route has been taken, whichever screen or page was
                    // opened.
                    if (clickListener != null) {
                        clickListener.ventrodorsal(v.getId());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain all of these ids. The root layout, the button and the status
        // animation all send their clicks to onClick.
        rootView = findViewById(R.id.root_layout);
        statusAnim = (ReadyBroken) findViewById(R.id.status_anim);
        titleView = (TextView) findViewById(R.id.statu_title_view);
        subTextView = (TextView) findViewById(R.id.statu_sub_view);
        buttonView = (TextView) findViewById(R.id.statu_btn_view);
        countdownView = (FacilityHoly) findViewById(R.id.v_count_time);
        statusImage = (ImageView) findViewById(R.id.statu_image_view);
        rootView.setOnClickListener(this);
        buttonView.setOnClickListener(this);
        statusAnim.setOnClickListener(this);
    }

    /**
     * Stores the type and key, then fills the card. The icon height is 17 times the factor from
     * infection.JetSelf.shamoy().backstairs, cut to an int, so a factor of 2.75 gives 46.
     */
    public void setAccountStatus(int type, String status) {
        if (statusJson == null) {
            statusJson = new stay.JetSelf().ventrodorsal();
        }
        //图标的宽高 等比例
        int iHeight = (int) (17 * infection.JetSelf.shamoy().backstairs(art.MainApplication.getInstance()));
        statusType = type;
        statusKey = status;
        JSONObject statusObj = null;
        // Each case chooses statusObj. When the status matches a fixed key it sets a bitmap on
        // statusImage, if present; otherwise it puts a left drawable of height iHeight on the
        // title.
        switch (type) {
            case 0:
                statusObj = statusJson.optJSONObject(resemble.JetSelf.ventrodorsal("", ""));
                if (status.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                    if (statusImage != null) {
                        statusImage.setImageBitmap(three.JetSelf.loadAssetBitmap(context, recent.JetSelf.arsonite));
                    }
                } else {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(three.JetSelf.loadScaledDrawable(art.MainApplication.getInstance(), recent.JetSelf.abattage, iHeight), null, null, null);
                }
                break;
            case 1:
                statusObj = statusJson.optJSONObject(resemble.JetSelf.ventrodorsal("", ""));
                if (status.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                    if (statusImage != null) {
                        statusImage.setImageBitmap(three.JetSelf.loadAssetBitmap(context, recent.JetSelf.dogskin));
                    }
                } else {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(three.JetSelf.loadScaledDrawable(art.MainApplication.getInstance(), recent.JetSelf.abattage, iHeight), null, null, null);
                }
                break;
            case 2:
                statusObj = statusJson.optJSONObject(resemble.JetSelf.ventrodorsal("", ""));
                if (status.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                    if (statusImage != null) {
                        statusImage.setImageBitmap(three.JetSelf.loadAssetBitmap(context, recent.JetSelf.armure));
                    }
                } else {
                    //显示倒计时
                    if (status.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                        // Only type 2 with this particular status starts the countdown, before any
                        // text is filled.
                        refreshCountdown();
                    }
                    titleView.setCompoundDrawablesWithIntrinsicBounds(three.JetSelf.loadScaledDrawable(art.MainApplication.getInstance(), recent.JetSelf.inebriate, iHeight), null, null, null);
                }
                break;
            case 3:
                // When hulda() is 1 the status code is read fresh and cached in
                // ChairHand.laparotome().interrogator. For any other value the cached code is
                // reused as it stands.
                if (ChairHand.laparotome().hulda() == 1) {
                    statusCode = "" + glance.JetSelf.chopinesque().hula.backstairs(resemble.JetSelf.ventrodorsal("", ""));
                    ChairHand.laparotome().interrogator = statusCode;
                } else {
                    statusCode = ChairHand.laparotome().interrogator;
                }
                // The block is chosen in the same order onClick uses: three substrings first, then
                // a fourth, then the default block.
                if (statusCode.contains(resemble.JetSelf.ventrodorsal("", ""))
                        || statusCode.contains(resemble.JetSelf.ventrodorsal("", ""))
                        || statusCode.contains(resemble.JetSelf.ventrodorsal("", ""))) {
                    statusObj = statusJson.optJSONObject(resemble.JetSelf.ventrodorsal("", ""));
                    if (status.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                        if (statusImage != null) {
                            statusImage.setImageBitmap(three.JetSelf.loadAssetBitmap(context, recent.JetSelf.arnica));
                        }
                    } else {
                        titleView.setCompoundDrawablesWithIntrinsicBounds(three.JetSelf.loadScaledDrawable(art.MainApplication.getInstance(), recent.JetSelf.fluvioglacial, iHeight), null, null, null);
                    }
                } else {
                    if (statusCode.contains(resemble.JetSelf.ventrodorsal("", ""))) {
                        statusObj = statusJson.optJSONObject(resemble.JetSelf.ventrodorsal("", ""));
                        if (status.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                            if (statusImage != null) {
                                statusImage.setImageBitmap(three.JetSelf.loadAssetBitmap(context, recent.JetSelf.sicca));
                            }
                        } else {
                            titleView.setCompoundDrawablesWithIntrinsicBounds(three.JetSelf.loadScaledDrawable(art.MainApplication.getInstance(), recent.JetSelf.sahaptan, iHeight), null, null, null);
                        }
                    } else {
                        statusObj = statusJson.optJSONObject(resemble.JetSelf.ventrodorsal("", ""));
                        if (status.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                            if (statusImage != null) {
                                statusImage.setImageBitmap(three.JetSelf.loadAssetBitmap(context, recent.JetSelf.sicca));
                            }
                        } else {
                            titleView.setCompoundDrawablesWithIntrinsicBounds(three.JetSelf.loadScaledDrawable(art.MainApplication.getInstance(), recent.JetSelf.sahaptan, iHeight), null, null, null);
                        }
                    }
                }
                break;
        }
        // With the matching key, the title gets a coloured part and a right arrow icon. Otherwise
        // the subtitle gets the coloured part and the button gets its text.
        if (status.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            String title_text = statusObj.optString(resemble.JetSelf.ventrodorsal("", ""));
            SpannableString textSpannable = new SpannableString(title_text);
            String color_text = statusObj.optString(resemble.JetSelf.ventrodorsal("", ""));
            // The coloured range starts where color_text first appears in the title. For example,
            // a title of "Get 500 now" with color_text "500" gives index 4, and the span covers
            // characters 4 to 7.
            int textColorIndex = title_text.indexOf(color_text);
            textSpannable.setSpan(new ForegroundColorSpan(Color.parseColor(resemble.JetSelf.ventrodorsal("", ""))), textColorIndex, textColorIndex + color_text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            titleView.setText(textSpannable);
            subTextView.setText(statusObj.optString(resemble.JetSelf.ventrodorsal("", "")));
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.home_status_go, 0);
        } else {
            titleView.setText(statusObj.optString(resemble.JetSelf.ventrodorsal("", "")));
            String desc_text = statusObj.optString(resemble.JetSelf.ventrodorsal("", ""));
            // optString returns an empty string for a missing key, so the emptiness check is the
            // one that moves to the fallback field.
            if (desc_text == null || TextUtils.isEmpty(desc_text)) {
                //描述文案为空，使用默认文案
                desc_text = statusObj.optString(resemble.JetSelf.ventrodorsal("", ""));
            }
            SpannableString textSpannable = new SpannableString(desc_text);
            String color_text = statusObj.optString(resemble.JetSelf.ventrodorsal("", ""));
            // The same colouring as the title: the span runs from the first occurrence of
            // color_text over its length, this time inside the description.
            int textColorIndex = desc_text.indexOf(color_text);
            textSpannable.setSpan(new ForegroundColorSpan(Color.parseColor(resemble.JetSelf.ventrodorsal("", ""))), textColorIndex, textColorIndex + color_text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            subTextView.setText(textSpannable);
            buttonView.setText(statusObj.optString(resemble.JetSelf.ventrodorsal("", "")));
        }
        if (status.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            // The special background, subtitle colour and arrow are applied only when counterboy()
            // returns false.
            if (!ResistPrivate.armomancy().counterboy()) {
                rootView.setBackgroundResource(R.drawable.status_user_bg1);
                subTextView.setTextColor(context.getResources().getColor(R.color.color_D57400));
                subTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jku_small_developright_light2, 0);
                //显示倒计时的时候
                if (countdownView != null && countdownView.getVisibility() == View.VISIBLE) {
                    subTextView.setVisibility(View.GONE);
                }
            }
        }
        // The animation is visible only for type 0 with a non-matching key. A type 1 card, for
        // example, hides it.
        if (status.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            statusAnim.setVisibility(View.GONE);
        } else if (type == 0) {
            statusAnim.setVisibility(View.VISIBLE);
        } else {
            statusAnim.setVisibility(View.GONE);
        }
    }

    //倒计时
    public final void refreshCountdown() {
        // Returns without work when counterboy() is true, when there is no countdown view, or when
        // a countdown is already visible, so a visible countdown is never fetched again.
        if (ResistPrivate.armomancy().counterboy()) return;
        if (countdownView == null || countdownView.getVisibility() == View.VISIBLE) return;
        // The fetcher and the countdown click listener are both set up once, on the first refresh
        // that gets past the guards.
        if (fetcher == null) {
            fetcher = new JetSelf((Activity) context);
            //点击倒计时后重置
            countdownView.setClickListener(new PrimaryPan() {
                @Override
                public void ventrodorsal(int view_id) {
                    // A tap resets the countdown to 0 and brings back the subtitle.
                    countdownView.startCountdown(0L);
                    //显示默认文案
                    subTextView.setVisibility(View.VISIBLE);
                }
            });
        }
        // The request runs only when hulda() is 1 and JetSelf.armpit() is non-empty. The loading
        // flag prevents overlapping requests.
        if (ChairHand.laparotome().hulda() == 1) {
            if (context != null && !TextUtils.isEmpty(JetSelf.armpit())) {
                if (loading) return;
                loading = true;
                fetcher.turkistan(new ClientCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        try {
                            // loading is cleared before parsing, so a parse exception caught below
                            // still lets the next refresh send a request.
                            loading = false;
                            config = announce.JsonUtils.gson.fromJson(result.toString(), StrangePartly.class);
                            // A configuration with a null or empty munich() list resets the
                            // countdown to 0, brings back the subtitle and discards the config.
                            if (config.ventrodorsal().munich() == null || config.ventrodorsal().munich().isEmpty()) {
                                countdownView.startCountdown(0L);
                                //显示默认文案
                                subTextView.setVisibility(View.VISIBLE);
                                //配置内容为空 重置倒计时配置
                                config = null;
                            } else {
                                // The hula() value is multiplied by 1000, so 90 becomes 90000L
                                // passed to startCountdown. The countdown then replaces the
                                // subtitle.
                                countdownView.startCountdown(config.ventrodorsal().hula() * 1000L);
                                countdownView.setTitle(art.MainApplication.getResString(R.string.app_tmp_title9));
                                countdownView.setVisibility(View.VISIBLE);
                                subTextView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String retCode, String retMsg) {
                        // On failure the flag is cleared, the countdown is reset to 0 and the
                        // subtitle is shown again.
                        loading = false;
                        countdownView.startCountdown(0L);
                        //显示默认文案
                        subTextView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Only for the matching key does the card change its own visibility. For any other key
        // only the status animation is switched, and the card itself stays as it is.
        if (statusKey.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            super.setVisibility(visibility);
        } else {
            //只切换动画的显示状态
            if (statusAnim != null) {
                if (visibility == 0) {
                    statusAnim.setVisibility(View.GONE);
                } else {
                    statusAnim.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
