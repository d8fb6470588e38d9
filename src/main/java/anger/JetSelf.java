/*
 * Static helpers that open the app's screens and route the wallet and identity-check flows. Most
 * methods build an Intent for one Activity, attach extras under keys from
 * resemble.JetSelf.ventrodorsal, and start it, often with a fixed request code that the caller's
 * result handler can match. The wallet and check methods branch on static state held in
 * water.JetSelf: ready, stateOne to stateFour, and countFlags(). When that state is not loaded,
 * they create water.JetSelf with ChairHand.laparotome().nombles and call imprudent. The callback's
 * hulda continues the same flow, and its two-argument ventrodorsal shows the message it receives.
 * The two delayed login methods use ChairHand.laparotome().armomancy as a one-shot gate and a 200
 * ms Timer. handlePushMessage either routes a message inside the current screen or relaunches the
 * app with the message attached.
 */
package anger;

import accuse.actual.entry.deny.AttractiveMechanismActivity;
import accuse.bill.append.compose.SwitchCharacterizeActivity;
import accuse.bill.collapse.JointIceActivity;
import accuse.bill.possess.expectation.HomeMoreActivity;
import accuse.bill.segment.two.KycUserInfoInputActivity;
import accuse.cousin.doctor.ChangePasswordActivity;
import accuse.production.size.bone.AllProductActivity;
import accuse.production.size.finger.BuckPurposeActivity;
import accuse.sorry.possibly.OffStressActivity;

import among.belief.column.generate.AppDescActivity;
import among.belief.visual.glad.TodayMurderActivity;
import among.belief.write.travel.PotatoUnlikeActivity;
import among.democrat.beach.incredible.WebPageActivity;
import among.democrat.guess.constant.NewsListActivity;
import among.democrat.month.weak.DepoDrawActivity;
import among.involve.basic.SpecialGoActivity;
import among.involve.basic.courage.FruitPoliticsActivity;
import among.involve.coalition.NewTestingActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import conference.gear.better.assure.TransferSettingActivity;
import conference.gear.operation.gesture.BillionTroopActivity;
import conference.medication.enterprise.electionclimb.WalletInfo;
import conference.resist.unlike.UserHelpActivity;

import criteria.current.emission.galaxy.ChartAnalysisDetailActivity;
import criteria.current.meat.bank.EventDetailActivity;
import criteria.current.meat.era.UserBackInfoActivity;
import criteria.current.meat.sector.CloseOrderActivity;
import criteria.immediately.pollution.devote.SeriouslyResponseActivity;
import criteria.paint.beauty.AddressAddActivity;
import criteria.paint.greate.interesting.TaskIndexActivity;
import criteria.security.instead.AboutUsActivity;

import effective.decade.shade.stand.QuoteSelfAddActivity;
import effective.decade.until.TestShootActivity;
import effective.democrat.talent.LoginActivity;
import effective.film.concentration.southern.AccountCancelActivity;
import effective.myself.boss.ugly.OrderBaseActivity;
import effective.myself.something.before.ChartActivity;
import effective.myself.something.distribute.PendingDetailActivity;
import effective.painting.film.beside.EverybodyHomelessActivity;
import effective.painting.film.patch.WarningListActivity;

import helicopter.grand.completely.critic.TransferActivity;
import helicopter.grand.educational.afraid.QuoteSearchActivity;
import helicopter.grand.newly.singer.AssociateEffortActivity;
import helicopter.grand.swear.LocalRecognitionActivity;
import helicopter.maybe.chemical.essay.ChartIndicatorActivity;
import helicopter.maybe.senior.flow.PaymentResponse;
import helicopter.percentage.charge.eight.SubAfternoonActivity;

import hyh.ph.bn.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import law.dear.fellow.surprisingly.PushManagerActivity;
import law.object.wide.identify.OrderDetailsActivity;
import law.traditional.target.phase.WithdrawIndexActivity;

import org.json.JSONObject;

import paint.darkness.basic.greate.CircleMealActivity;
import paint.darkness.basic.terrible.IrishGreatestActivity;
import paint.darkness.communicate.regularly.ExistingAttentionActivity;
import paint.darkness.noise.GroceryDiscoverActivity;
import paint.educational.kiss.office.AccountGradeActivity;
import paint.educational.original.sake.MainActivity;
import paint.lip.wise.CommunityQuestionActivity;
import paint.lose.illegal.yellow.DepositResultActivity;
import paint.lose.king.institutional.MyDeviceActivity;
import paint.negative.lose.suffer.OneKeyCloseActivity;

import pound.opening.justify.appeal.DealRecordBean;
import pound.option.EditOptionalActivity;
import pound.preparation.last.SkinWildActivity;
import pound.preparation.tax.reservation.ElementShareActivity;
import pound.preparation.tax.safe.KycEmailActivity;

import target.discipline.cultural.divorce.ImproveHighlightActivity;
import target.discipline.deny.rare.DepositActivity;
import target.discipline.inflation.treatment.PointExchangeActivity;
import target.discipline.mr.struggle.MessageCupActivity;
import target.milk.bill.extension.EliminateSpendActivity;
import target.milk.habit.PsychologyPantActivity;
import target.milk.satisfaction.AppNetworkActivity;
import target.reservation.join.strong.RiskAssessmentActivity;
import target.reservation.rid.campaign.DepositErrorActivity;
import target.reservation.senate.nerve.DepoDrawRecordActivity;
import target.reservation.station.romantic.CouponDetailsActivity;
import target.reservation.tired.myself.ModifyMarketOrderActivity;

import three.delivery.reduction.roll.RiskResultActivity;
import three.exposure.fear.NewsDetailActivity;
import three.guess.portion.CourseConcludeActivity;
import three.percentage.hear.yellow.UserInfoCardActivity;

/**
 * 页面跳转工具类.
 */
public class JetSelf {

    /**
     * Log tag used when checkPermissionAndOpen catches an exception. It is computed once, when the
     * class is initialized.
     */
    public static String  logTag=resemble.JetSelf.ventrodorsal("", "");


    /**
     * Starts UserBackInfoActivity for a result under the caller's request code. showKycDialog
     * calls it with 0.
     */
    public static void openDistantStand(Activity activity, int code) {
        activity.startActivityForResult(new Intent(activity, UserBackInfoActivity.class), code);
    }







    /**
     * Passes url as the only extra and expects no result back.
     */
    public static void openPsychologyPant(
            Activity activity, String url) {
        Intent intent = new Intent(activity, PsychologyPantActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), url);
        activity.startActivity(intent);
    }

    /**
     * Uses the fully qualified law.soft.mortgage.whether.QuoteSelfAddActivity with request code
     * 100. This is a different class from the imported QuoteSelfAddActivity that openHimEntry
     * starts with code 120.
     */
    public static void openMeatFriend(Activity activity) {
        activity.startActivityForResult(new Intent(activity, law.soft.mortgage.whether.QuoteSelfAddActivity.class), 100);
    }
    /**
     * 钱包状态已就绪时直接处理，否则先请求状态再处理.
     */
    public static void beginWalletFlow(
            Activity host, WalletInfo.WalletType walletType, String categoryTag) {
        // Hands the current ready flag and stateOne to stateThree, joined into one text, to
        // especially.JetSelf.ventrodorsal().munich before deciding. These flags are static fields,
        // so they are read as they stand at call time.
        especially.JetSelf.ventrodorsal().munich(
                resemble.JetSelf.ventrodorsal("", "") + water.JetSelf.ready
                        + resemble.JetSelf.ventrodorsal("", "") + water.JetSelf.stateOne
                        + resemble.JetSelf.ventrodorsal("", "") + water.JetSelf.stateTwo
                        + resemble.JetSelf.ventrodorsal("", "") + water.JetSelf.stateThree, false, true);
        // Creates an afternoon.JetSelf bound to host and keeps no reference to it.
        new afternoon.JetSelf(host);
        // Refetches the state when ready is false or countFlags() is below 1. For example, ready
        // true with countFlags() 0 still refetches, while ready true with 1 flag goes straight to
        // handleWalletState.
        if (!water.JetSelf.ready || water.JetSelf.countFlags() < 1) {
            especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), false, true);
            // The request object is a water.JetSelf held through its labor.JetSelf type. It is
            // built from host and the nombles value on ChairHand.laparotome().
            labor.JetSelf loginDialog = new water.JetSelf(host, ChairHand.laparotome().nombles);
            // shammy(host) is paired with a hula() call at the top of both callbacks below, so
            // either outcome of the request undoes it.
            activity.NuclearGreatest.shammy(host);
            // imprudent registers the callback. hulda(Object) continues the flow, and
            // ventrodorsal(int, String) receives a code and a message that are shown to the user.
            loginDialog.imprudent(new basketball.JetSelf() {
                @Override
                public void hulda(Object data) {
                    activity.NuclearGreatest.hula();
                    especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), false, true);
                    // launchWalletFlow only forwards to handleWalletState, so after a successful
                    // fetch the same state routing runs as in the else branch.
                    launchWalletFlow(host, walletType, categoryTag);
                }

                @Override
                public void ventrodorsal(int errorCode, String errorMsg) {
                    activity.NuclearGreatest.hula();
                    especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", "") + errorMsg, false, true);
                    // The message is prefixed with the me_top_deposit text. showMessage displays
                    // it only when host is a conflict.JetSelf; otherwise nothing is shown.
                    showMessage(host, art.MainApplication.getResString(R.string.me_top_deposit) + errorMsg);
                }
            });
        } else {
            handleWalletState(host, walletType, categoryTag);
        }
    }

    /**
     * conflict.JetSelf is used directly as the Intent's Context and calls startActivityForResult,
     * so it is an Activity type. The page is started with request code 100.
     */
    public static void openDeeplyOccupation(
            String agentId, String payAmount, conflict.JetSelf activity) {
        Intent intent = new Intent(activity, NewsListActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), agentId);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), payAmount);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Returns without doing anything when activity is null or already finishing. navigationTag
     * must not be null, because equals is called on it.
     */
    public static void openComplicatedOwnClearTop(
            Activity activity, String navigationTag, int tabIndex) {
        if (activity == null||activity.isFinishing()) {
            return;
        }
        final Intent intent = new Intent(
                activity, MainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP alone, an existing MainActivity in the task has the screens
        // above it closed. Under the standard launch mode it is also finished and recreated with
        // this Intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The tab index goes in as an int extra before the navigation tag is chosen.
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), tabIndex);
        // One particular tag value is not passed through. It is replaced by one of two values
        // chosen by ResistPrivate.armomancy().carpus(). Any other tag is put in as given.
        if (navigationTag.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            // A nonzero carpus() selects the first value and zero selects the second. The same
            // choice recurs in openComplicatedOwnSingleTop, openComplicatedOwnBroughtToFront,
            // openComplicatedOwnWithBundle and handlePushMessage.
            if (ResistPrivate.armomancy().carpus() != 0) {
                intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
            } else {
                intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
            }
        } else {
            intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), navigationTag);
        }
        activity.startActivity(intent);
    }

    /**
     * Same extras and guard as openComplicatedOwnClearTop. Adding SINGLE_TOP lets an existing
     * MainActivity receive the Intent through onNewIntent instead of being recreated.
     */
    public static void openComplicatedOwnSingleTop(
            Activity activity, String navigationTag, int tabIndex) {
        if (activity == null||activity.isFinishing()) {
            return;
        }
        final Intent intent = new Intent(
                activity, MainActivity.class);
        // setFlags replaces every flag and addFlags then adds one. Reversing the two calls would
        // drop SINGLE_TOP.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), tabIndex);
        if (navigationTag.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            if (ResistPrivate.armomancy().carpus() != 0) {
                intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
            } else {
                intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
            }
        } else {
            intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), navigationTag);
        }
        activity.startActivity(intent);
    }

    /**
     * Same guard and extras as the two methods above. Only the launch flag differs:
     * FLAG_ACTIVITY_BROUGHT_TO_FRONT replaces the clear-top flags.
     */
    public static void openComplicatedOwnBroughtToFront(
            Activity activity, String navigationTag, int tabIndex) {
        if (activity == null||activity.isFinishing()) {
            return;
        }
        final Intent intent = new Intent(
                activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), tabIndex);
        if (navigationTag.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            if (ResistPrivate.armomancy().carpus() != 0) {
                intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
            } else {
                intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
            }
        } else {
            intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), navigationTag);
        }
        activity.startActivity(intent);
    }

    /**
     * Starts MyDeviceActivity with no extras and no result.
     */
    public static void openMuslimMusic(Activity activity) {
        activity.startActivity(new Intent(activity, MyDeviceActivity.class));
    }

    /**
     * Attaches wallet type, beneficiary id, rate hint and amount as four extras under request code
     * 101.
     */
    public static void openCircleMeal(
            Activity activity, int walletType, int beneficiaryId, String rateHint,
            String amount) {
        Intent intent = new Intent(activity, CircleMealActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), walletType);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), beneficiaryId);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), rateHint);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), amount);
        activity.startActivityForResult(intent, 101);
    }

    /**
     * 钱包状态已就绪时直接打开测试页，否则先请求状态再按 KYC 状态跳转.
     */
    public static void startAccountCheck(Activity host) {
        // Passes ready and stateOne to stateThree to munich, the same way beginWalletFlow does,
        // before choosing a path.
        especially.JetSelf.ventrodorsal().munich(
                resemble.JetSelf.ventrodorsal("", "") + water.JetSelf.ready
                        + resemble.JetSelf.ventrodorsal("", ""
                ) + water.JetSelf.stateOne
                        + resemble.JetSelf.ventrodorsal("", "") + water.JetSelf.stateTwo
                        + resemble.JetSelf.ventrodorsal("", "") + water.JetSelf.stateThree, false, true);
        // When ready is true and countFlags() is at least 1, TestShootActivity opens whatever
        // stateOne holds. stateOne is only checked after a fresh fetch.
        if (water.JetSelf.ready && water.JetSelf.countFlags() >= 1) {
            openTestShoot(host);
        } else {
            // Fetches the state through water.JetSelf, and the callback below routes on the
            // freshly loaded stateOne.
            labor.JetSelf login = new water.JetSelf(host, ChairHand.laparotome().nombles);
            activity.NuclearGreatest.shammy(host);
            login.imprudent(new basketball.JetSelf() {
                @Override
                public void hulda(Object data) {
                    activity.NuclearGreatest.hula();
                    // stateOne 1 opens the input page with status 0, and stateOne 0 or 3 opens it
                    // with status 1, both under request code 10. Any other value, such as 2, opens
                    // TestShootActivity.
                    switch (water.JetSelf.stateOne) {
                        case 1:
                            openFarmerDramatic(host, 0, 10);
                            break;
                        case 3:
                        case 0:
                            openFarmerDramatic(host, 1, 10);
                            break;
                        default:
                            openTestShoot(host);
                    }
                }

                @Override
                public void ventrodorsal(int code, String msg) {
                    // On failure the raw message is shown without the prefix that beginWalletFlow
                    // adds.
                    especially.JetSelf.ventrodorsal().munich(
                            resemble.JetSelf.ventrodorsal("", ""
                            ) + msg, false, true);
                    activity.NuclearGreatest.hula();
                    showMessage(host, msg);
                }
            });
        }
    }


    /**
     * 按 KYC 状态展示提示对话框或跳转到对应页面.
     */
    public static void showKycDialog(
            Activity activity, TextView textView, ProgressBar progressBar,
            WalletInfo.WalletType type, String key) {
        // Passes stateOne to stateThree and ChairHand.laparotome().helix to munich. Every branch
        // below reads these same fields.
        especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""
                ) + water.JetSelf.stateOne + resemble.JetSelf.ventrodorsal("", ""
        ) + water.JetSelf.stateTwo + resemble.JetSelf.ventrodorsal("", "") + water.JetSelf.stateThree
                + resemble.JetSelf.ventrodorsal("", "") + ChairHand.laparotome().helix, false, true);
        // Declared final so the click listener can capture it. It is assigned only in the last
        // branch, where stateOne is neither 2 nor 1.
        final ConfirmDialog dialog;
        // Calls deviation with 5 for the NORMAL and NONE types. For other types it calls 23 or 26
        // depending on which key matches. If key matches neither, no deviation call is made, and a
        // null key throws at equals.
        final afternoon.JetSelf statistics = new afternoon.JetSelf(activity);
        if (type == WalletInfo.WalletType.NORMAL || type == WalletInfo.WalletType.NONE) {
            statistics.deviation(5);
        } else {
            if (key.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                statistics.deviation(23);
            } else if (key.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                statistics.deviation(26);
            }
        }
        // Worked case: stateOne 2, stateFour 2, stateTwo 2 and stateThree 1 fails the inner check
        // and reaches the applyCardChannel dialog. With stateOne 2 and stateFour other than 2, the
        // profile dialog shows instead.
        if (water.JetSelf.stateOne == 2) {
            if (water.JetSelf.stateFour == 2) {
                if (water.JetSelf.stateTwo == 2 && water.JetSelf.stateThree == 2) {
                    // With all four states at 2, helix true opens WithdrawIndexActivity directly.
                    // helix false leads to the hula check below.
                    if (!ChairHand.laparotome().helix) {
                        if (!ChairHand.laparotome().hula) {
                            // The unchecked cast throws ClassCastException when activity is not a
                            // conflict.JetSelf, unlike showConflictMessage, which checks with
                            // instanceof.
                            attract.ActionDialog.showContact((conflict.JetSelf) activity, art.MainApplication.getResString(
                                    R.string.dialog_kyc_tips_loading) + resemble.JetSelf.ventrodorsal("", ""));
                        } else {
                            final ConfirmDialog updateCardChannel;
                            ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
                            builder.setIconRes(R.mipmap.theme_dialog_comfirm);
                            builder.setTitle(art.MainApplication.getResString(R.string.dialog_title_tips1));
                            builder.setContent(art.MainApplication.getResString(R.string.dialog_kyc2_tips1));
                            builder.setFirstButtonText(art.MainApplication.getResString(R.string.dialog_kyc2_title_btn1));
                            updateCardChannel = builder.build(activity);
                            // showTextHideBar runs for every click id before the button check, so
                            // the status text returns even when a view other than the first button
                            // is clicked.
                            updateCardChannel.setOnViewClickListener(new activity.PrimaryPan() {
                                @Override
                                public void ventrodorsal(int id) {
                                    showTextHideBar(textView, progressBar);
                                    if (id == R.id.tv_dialog_btn1) {
                                        updateCardChannel.dismiss();
                                        // requestWalletAmount with 0 goes through requestWallet
                                        // with the NONE type and an empty config. Once the state
                                        // is ready, it ends in handleWalletAction.
                                        requestWalletAmount(activity, 0);
                                    }
                                }
                            });
                            updateCardChannel.show();
                        }
                    } else {
                        // Passes an empty option and then restores the status text, because no
                        // dialog is left to do it.
                        openBasketballExpress(activity, "");
                        showTextHideBar(textView, progressBar);
                    }
                } else {
                    // Reached when stateOne and stateFour are 2 but stateTwo and stateThree are
                    // not both 2.
                    final ConfirmDialog applyCardChannel;
                    ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
                    builder.setIconRes(R.mipmap.theme_dialog_comfirm);
                    builder.setTitle(art.MainApplication.getResString(R.string.dialog_title_tips1));
                    builder.setContent(art.MainApplication.getResString(R.string.dialog_kyc2_tips2));
                    builder.setFirstButtonText(art.MainApplication.getResString(R.string.dialog_kyc2_title_btn2));
                    applyCardChannel = builder.build(activity);
                    applyCardChannel.setOnViewClickListener(new activity.PrimaryPan() {
                        @Override
                        public void ventrodorsal(int id) {
                            showTextHideBar(textView, progressBar);
                            if (id == R.id.tv_dialog_btn1) {
                                applyCardChannel.dismiss();
                                // stateTwo 0 or 3 opens UserInfoCardActivity under code 10, and
                                // stateTwo 1 opens the input page with status 0. Other values go
                                // to UserBackInfoActivity only when stateThree is not 2. For
                                // example, stateTwo 4 with stateThree 2 just dismisses the dialog.
                                switch (water.JetSelf.stateTwo) {
                                    case 0:
                                    case 3:
                                        openBathroomGenerally(activity, 10);
                                        break;
                                    case 1:
                                        openFarmerDramatic(activity, 0, 10);
                                        break;
                                    default:
                                        if (water.JetSelf.stateThree != 2) {
                                            openDistantStand(activity, 0);
                                        }
                                }
                            }
                        }
                    });
                    applyCardChannel.show();
                }
            } else {
                // stateFour is not 2 here. Confirming opens KycEmailActivity with an empty url
                // under request code 10.
                final ConfirmDialog updateProfileDialog;
                ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
                builder.setIconRes(R.mipmap.theme_dialog_comfirm);
                builder.setTitle(art.MainApplication.getResString(R.string.dialog_title_tips1));
                builder.setContent(art.MainApplication.getResString(R.string.kyc_userinfo_email_tips2));
                builder.setFirstButtonText(art.MainApplication.getResString(R.string.kyc_userinfo_btn3));
                updateProfileDialog = builder.build(activity);
                updateProfileDialog.setOnViewClickListener(new activity.PrimaryPan() {
                    @Override
                    public void ventrodorsal(int id) {
                        showTextHideBar(textView, progressBar);
                        if (id == R.id.tv_dialog_btn1) {
                            updateProfileDialog.dismiss();
                            openThoseReservation(activity, "", 10);
                        }
                    }
                });
                updateProfileDialog.show();
            }
        } else if (water.JetSelf.stateOne == 1) {
            // stateOne 1 skips every dialog. Neither showTextHideBar nor showBarHideText is called
            // in this branch, so the views stay as the caller left them.
            openFarmerDramatic(activity, 0, 10);
        } else {
            // Covers stateOne 0, 3 and any other value besides 1 and 2. Only NORMAL gets the
            // dialog_kyc_tips1_draw text; NONE and the other types get dialog_kyc_tips1_draw2.
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
            builder.setIconRes(R.mipmap.theme_dialog_comfirm);
            builder.setTitle(art.MainApplication.getResString(R.string.dialog_title_tips1));
            if (type == WalletInfo.WalletType.NORMAL) {
                builder.setContent(art.MainApplication.getResString(R.string.dialog_kyc_tips1_draw));
            } else {
                builder.setContent(art.MainApplication.getResString(R.string.dialog_kyc_tips1_draw2));
            }
            builder.setFirstButtonText(art.MainApplication.getResString(R.string.dialog_kyc_title_btn1));
            builder.setSecondButtonText(art.MainApplication.getResString(R.string.dialog_kyc_title_btn2));
            dialog = builder.build(activity);
            dialog.setOnViewClickListener(new activity.PrimaryPan() {
                @Override
                public void ventrodorsal(int id) {
                    showTextHideBar(textView, progressBar);
                    // The first button opens the input page with status 1 under code 10. The
                    // second button only dismisses.
                    if (id == R.id.tv_dialog_btn1) {
                        dialog.dismiss();
                        openFarmerDramatic(activity, 1, 10);
                    } else if (id == R.id.tv_dialog_btn2) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Starts UserInfoCardActivity under the caller's code. showKycDialog passes 10.
     */
    public static void openBathroomGenerally(Activity activity, int code) {
        activity.startActivityForResult(
                new Intent(activity, UserInfoCardActivity.class), code);
    }

    /**
     * Takes a plain Context and starts NewTestingActivity with no result.
     */
    public static void openNewTesting(Context act) {
        act.startActivity(new Intent(act, NewTestingActivity.class));
    }

    public static void openTestShoot(Activity activity) {
        activity.startActivity(new Intent(activity, TestShootActivity.class));
    }

    /**
     * Starts DepoDrawActivity from among.democrat.month.weak under request code 212.
     * openInquiryCharacter opens a different class with the same simple name.
     */
    public static void openLowerSettle(Activity activity, String data) {
        Intent intent = new Intent(activity, DepoDrawActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), data);
        activity.startActivityForResult(intent, 212);
    }

    /**
     * Writes showNav into data before attaching it, which changes the caller's object. A later
     * reuse of the same data carries that flag. The web page is started under request code 107.
     */
    public static void openScaleOrigin(Activity activity, for_.JetSelf data, boolean showNav) {
        Intent intent = new Intent(activity, WebPageActivity.class);
        data.shamoy(resemble.JetSelf.ventrodorsal("", ""), showNav);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), data);
        activity.startActivityForResult(intent, 107);
    }

    /**
     * Passes data as one extra and waits for a result under code 313. openFruitPolitics shares
     * this code.
     */
    public static void openLocalRecognition(
            Activity activity, for_.JetSelf data) {
        Intent intent = new Intent(activity, LocalRecognitionActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), data);
        activity.startActivityForResult(intent, 313);
    }

    /**
     * Sends position, order id and state as three int extras under request code 102.
     */
    public static void openCourseConclude(
            conflict.BaseActivity activity, int position, int orderId, int state) {
        Intent intent = new Intent(activity, CourseConcludeActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), position);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), orderId);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), state);
        activity.startActivityForResult(intent, 102);
    }

    /**
     * Passes the PaymentResponse.Data result plus protocol and domain strings under request code
     * 212.
     */
    public static void openFallEvery(
            Activity activity, PaymentResponse.Data result, String protocol,
            String domain) {
        Intent intent = new Intent(activity, DepositResultActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), result);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), protocol);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), domain);
        activity.startActivityForResult(intent, 212);
    }

    /**
     * Sends the beneficiary id and type as strings under request code 212.
     */
    public static void openExistingAttention(
            Activity activity, String beneficiaryId, String beneficiaryType) {
        Intent intent = new Intent(activity, ExistingAttentionActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), beneficiaryId);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), beneficiaryType);
        activity.startActivityForResult(intent, 212);
    }

    /**
     * Copies two ints out of data into a Bundle that travels as a single extra.
     * FLAG_ACTIVITY_REORDER_TO_FRONT moves an existing SwitchCharacterizeActivity in the task to
     * the front instead of stacking another one.
     */
    public static void openSwitchCharacterize(
            Activity activity, final for_.DataItem data) {
        final Intent intent = new Intent(activity, SwitchCharacterizeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        final Bundle bundle = new Bundle();
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), data.getInt(resemble.JetSelf.ventrodorsal("", "")));
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), data.getInt(resemble.JetSelf.ventrodorsal("", "")));
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), bundle);
        activity.startActivityForResult(intent, 102);
    }

    /**
     * 参数经 URL 编码后拼入地址，再打开 SpecialGoActivity.
     */
    public static void openEncodedPage(
            final Context mContext, final PaymentResponse.Data orderInfo, String appId,
            String product) throws UnsupportedEncodingException {
        // Builds a fresh config object that openSpecialGo extends with its own two flags before
        // launching.
        for_.JetSelf extra = new for_.JetSelf();
        // The format string must hold four placeholders, filled in order by submit URL, merchant
        // id, encoded encrypted text and encoded signed text. An unknown charset name makes
        // URLEncoder throw UnsupportedEncodingException, which this method declares.
        String url = String.format(resemble.JetSelf.ventrodorsal("", "")
                , orderInfo.getSubmitURL(), orderInfo.getMerchantId(), URLEncoder.encode(orderInfo.getEncryptedText(),
                resemble.JetSelf.ventrodorsal("", "")),
                URLEncoder.encode(orderInfo.getSignedText(), resemble.JetSelf.ventrodorsal("", "")));
        extra.elaboration(resemble.JetSelf.ventrodorsal("", ""), url);
        // The finished URL goes to munich before the page opens.
        especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", "") + url, false, true);
        extra.shamoy(resemble.JetSelf.ventrodorsal("", ""), true);
        extra.elaboration(resemble.JetSelf.ventrodorsal("", ""), product);
        extra.elaboration(resemble.JetSelf.ventrodorsal("", ""), appId);
        // mContext is cast to Activity, so a non-Activity Context throws ClassCastException. The
        // encode flag is passed as true and the rewrite flag as false.
        openSpecialGo((Activity) mContext, orderInfo, extra, true, false);
    }

    public static void openStrangerSingleTop(
            Activity activity, int billId, int dateYear, int dateMonth, position.JetSelf filter) {
        // Sets the shared ventrodorsal field on fruit.JetSelf.lanital() to 1 before the chart
        // opens. Each ChartActivity launcher in this class does the same.
        fruit.JetSelf.lanital().ventrodorsal = 1;
        final Intent intent = new Intent(activity, ChartActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), billId);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), dateYear);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), dateMonth);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), filter);
        // FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP reuses an existing ChartActivity through
        // onNewIntent and closes the screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, 101);
        // Runs after startActivityForResult returns, with the bill id appended to the second
        // argument.
        shoe.JetSelf.shammy(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + billId);
    }

    public static void openElectionProtein(
            Activity activity, WalletInfo.WalletType type) {
        // Uses the fully qualified pound.must.group.galaxy.TransferActivity under request code
        // 212. openGladPlot opens the imported TransferActivity under 214; handleWalletState picks
        // between the two.
        Intent intent = new Intent(activity, pound.must.group.galaxy.TransferActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), type);
        activity.startActivityForResult(intent, 212);
    }

    /**
     * Shows data on EventDetailActivity and expects no result.
     */
    public static void openWhetherBreath(Activity activity, for_.JetSelf data) {
        Intent intent = new Intent(activity, EventDetailActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), data);
        activity.startActivity(intent);
    }

    public static void openComplicatedOwnWithBundle(
            Activity activity, String fromPage, Bundle orderInfo) {
        // Unlike the other MainActivity launchers, this has no null or finishing guard and sets no
        // launch flags.
        final Intent intent = new Intent(activity, MainActivity.class);
        // Copies every entry of orderInfo first. A putExtra below that uses the same key
        // overwrites the copied value.
        intent.putExtras(orderInfo);
        // fromPage must not be null. It follows the same tag substitution as
        // openComplicatedOwnClearTop.
        if (fromPage.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            if (ResistPrivate.armomancy().carpus() != 0) {
                intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
            } else {
                intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
            }
        } else {
            intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), fromPage);
        }
        activity.startActivity(intent);
    }

    /**
     * Passes the app id, data and action under request code 100.
     */
    public static void openAnywayCigarette(
            Activity activity, String appId, for_.JetSelf data, String action) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), appId);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), data);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), action);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Request code 120 is shared with openSecurityWho.
     */
    public static void openHimEntry(Activity activity) {
        activity.startActivityForResult(new Intent(activity, QuoteSelfAddActivity.class), 120);
    }

    /**
     * Reads two ints from messageConfig through grenadier and adds topUpStatus, all in one Bundle
     * extra. REORDER_TO_FRONT reuses an existing CloseOrderActivity in the task.
     */
    public static void openNativeBelong(
            Activity activity, for_.JetSelf messageConfig,
            int topUpStatus) {
        Intent intent = new Intent(activity, CloseOrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle bundle = new Bundle();
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), messageConfig.grenadier(resemble.JetSelf.ventrodorsal("", "")));
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), messageConfig.grenadier(resemble.JetSelf.ventrodorsal("", "")));
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), topUpStatus);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), bundle);
        activity.startActivityForResult(intent, 102);
    }

    /**
     * Opens criteria.immediately.toss.our.AppDescActivity, which differs from the among.belief
     * AppDescActivity used by openResistInitial.
     */
    public static void openThemselvesStrongly(
            Activity activity, final String url, final String title) {
        Intent intent = new Intent(activity, criteria.immediately.toss.our.AppDescActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), url);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), title);
        activity.startActivity(intent);
    }

    /**
     * Starts BillionTroopActivity under the caller's request code.
     */
    public static void openBillionTroop(Activity activity, int code) {
        activity.startActivityForResult(
                new Intent(activity, BillionTroopActivity.class), code);
    }

    /**
     * Sends data, type and hint under request code 212.
     */
    public static void openHipProvince(
            Activity activity, String type, for_.JetSelf data, String hint) {
        Intent intent = new Intent(activity, AddressAddActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), data);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), type);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), hint);
        activity.startActivityForResult(intent, 212);
    }

    /**
     * Packs rateId, two ints from data, rateFlag and a true boolean into one Bundle under request
     * code 102. openJointIceTitled builds the same Bundle plus a title string.
     */
    public static void openJointIce(
            Activity activity, for_.JetSelf data, int rateFlag, int rateId) {
        Intent intent = new Intent(activity, JointIceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), rateId);
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), data.grenadier(resemble.JetSelf.ventrodorsal("", "")));
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), data.grenadier(resemble.JetSelf.ventrodorsal("", "")));
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), rateFlag);
        bundle.putBoolean(resemble.JetSelf.ventrodorsal("", ""), true);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), bundle);
        activity.startActivityForResult(intent, 102);
    }

    /**
     * 延迟 200ms 后在主线程打开 LoginActivity.
     */
    public static void openLimitAtDelayed(final Activity host, final boolean showShare, final int errorCode) {
        // Calls shoe.JetSelf.hula with an empty first argument before the gate check, so it runs
        // on every call.
        shoe.JetSelf.hula("", resemble.JetSelf.ventrodorsal("", ""));
        // ChairHand.laparotome().armomancy works as a one-shot gate. It is cleared before the
        // timer is scheduled, so a second call during the delay returns here. Nothing in this
        // class sets it back to true.
        if (!ChairHand.laparotome().armomancy) {
            return;
        }
        ChairHand.laparotome().armomancy = false;
        // shammy is undone by hula inside the delayed task, 200 ms later.
        activity.NuclearGreatest.shammy(host);
        // When elaboration on ChairHand.laparotome() is nonzero, inebriate(1) is called on
        // east.JetSelf.reluctate() before the delay starts.
        if (ChairHand.laparotome().elaboration != 0) {
            east.JetSelf.reluctate().inebriate(1);
        }
        // The TimerTask runs on the Timer's own thread, so the actual work is posted to host's UI
        // thread with runOnUiThread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (host != null) {
                            activity.NuclearGreatest.hula();
                            Intent intent = new Intent(host, LoginActivity.class);
                            intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), errorCode);
                            // FLAG_ACTIVITY_CLEAR_TOP closes the screens above an existing
                            // LoginActivity in the task rather than stacking another login screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            host.startActivity(intent);
                            // When showShare is true, activity.JetSelf.hulda().helix receives the
                            // simple name "LoginActivity" after the start.
                            if (showShare) {
                                activity.JetSelf.hulda().helix(LoginActivity.class.getSimpleName());
                            }
                        }
                    }
                });
            }
        }, 200);
    }

    public static void openGladPlot(
            Activity activity, WalletInfo.WalletType walletType) {
        // Opens the imported helicopter.grand TransferActivity with the wallet type under request
        // code 214.
        final Intent intent = new Intent(activity, TransferActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), walletType);
        activity.startActivityForResult(intent, 214);
    }

    /**
     * Takes any Context and opens AccountGradeActivity with no result.
     */
    public static void openMixCan(Context context) {
        context.startActivity(new Intent(context, AccountGradeActivity.class));
    }
    public static void openStrangerDetailed(
            Activity activity, int billId, int dateYear, int dateMonth, String requestType,
            int pageIndex, boolean isNeedShowLoading) {
        // Sets the same shared chart field to 1 as the other ChartActivity launchers.
        fruit.JetSelf.lanital().ventrodorsal = 1;
        final Intent intent = new Intent(activity, ChartActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), billId);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), dateYear);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), dateMonth);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), pageIndex);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), requestType);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), isNeedShowLoading);
        // Only FLAG_ACTIVITY_CLEAR_TOP is added here, so an existing ChartActivity is recreated
        // rather than sent through onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Passes one string extra and expects no result.
     */
    public static void openBuckPurpose(Activity activity, String data) {
        Intent intent = new Intent(activity, BuckPurposeActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), data);
        activity.startActivity(intent);
    }


    /**
     * 打开充值页面.
     *
     * @param activity               调用这个页面的承载Activity
     * @param transferAmount         金额，为 0 时不拼入地址
     * @param availableWalletIdsJson 传给页面的参数
     */
    public static void openDeposit(
            Context activity, double transferAmount, String availableWalletIdsJson) {
        // Collects the URL and settings that openScaleOriginWithFlags writes more flags into.
        final for_.JetSelf extra = new for_.JetSelf();
        // Only an exact zero leaves the amount out of the URL. Any other double is appended
        // through string concatenation, so 50 becomes "50.0" and 0.0001 becomes "1.0E-4".
        if (transferAmount == 0) {
            String url = art.MainApplication.getResString(R.string.deposit_url) +
                    resemble.JetSelf.ventrodorsal("", "") + resemble.JetSelf.ventrodorsal("", "");
            extra.elaboration(resemble.JetSelf.ventrodorsal("", ""), url);
        } else {
            String url = art.MainApplication.getResString(R.string.deposit_url) +
                    resemble.JetSelf.ventrodorsal("", "") + resemble.JetSelf.ventrodorsal("", "") + transferAmount;
            extra.elaboration(resemble.JetSelf.ventrodorsal("", ""), url);
        }
        // Sets a fixed key/value pair, a true flag, and the wallet ids JSON text as given.
        extra.elaboration(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
        extra.shamoy(resemble.JetSelf.ventrodorsal("", ""), true);
        extra.elaboration(resemble.JetSelf.ventrodorsal("", ""), availableWalletIdsJson);
        // activity is cast to Activity, so a plain Context throws ClassCastException. Both the
        // navigation flag and the loading flag are passed as true.
        openScaleOriginWithFlags((Activity) activity, extra, true, true);
    }

    public static void openJointIceTitled(
            Activity activity, for_.JetSelf orderInfo, String title, int payModeFlag,
            int rateId) {
        // Builds the same Bundle as openJointIce and adds title as a string, under request code
        // 102.
        final Intent intent = new Intent(activity, JointIceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), rateId);
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), orderInfo.grenadier(resemble.JetSelf.ventrodorsal("", "")));
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), orderInfo.grenadier(resemble.JetSelf.ventrodorsal("", "")));
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), payModeFlag);
        bundle.putString(resemble.JetSelf.ventrodorsal("", ""), title);
        bundle.putBoolean(resemble.JetSelf.ventrodorsal("", ""), true);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), bundle);
        activity.startActivityForResult(intent, 102);
    }

    public static void openThoseReservation(
            Activity activity, String url, int requestCode) {
        // Passes url to KycEmailActivity under the caller's code. showKycDialog passes an empty
        // url with 10.
        Intent intent = new Intent(activity, KycEmailActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), url);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 按 KYC 状态跳转，或弹出 KYC 提示对话框.
     */
    public static void handleWalletState(
            Activity activity, WalletInfo.WalletType type, String param) {
        // deviation(21) runs on every call, before any branch.
        final afternoon.JetSelf statistics = new afternoon.JetSelf(activity);
        statistics.deviation(21);
        // Branches on stateOne without checking ready or countFlags(). The callers either checked
        // those first or have just refetched them.
        if (water.JetSelf.stateOne == 1) {
            especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), false, true);
            openFarmerDramatic(activity, 0, 10);
        } else if (water.JetSelf.stateOne == 2) {
            especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), false, true);
            // When param matches the key, the imported TransferActivity opens under 214; otherwise
            // the pound.must.group.galaxy one opens under 212. A null param throws at equals.
            if (param.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                openGladPlot(activity, type);
            } else {
                openElectionProtein(activity, type);
            }
        } else {
            // stateOne is neither 1 nor 2 here. Its value is appended to the text passed to munich
            // before the dialog shows.
            especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", "") + water.JetSelf.stateOne, false, true);
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
            builder.setIconRes(R.mipmap.theme_dialog_comfirm);
            builder.setTitle(art.MainApplication.getResString(R.string.dialog_title_tips1));
            builder.setContent(art.MainApplication.getResString(
                    R.string.dialog_kyc_tips1_transfer));
            builder.setFirstButtonText(art.MainApplication.getResString(R.string.dialog_kyc_title_btn1));
            builder.setSecondButtonText(art.MainApplication.getResString(R.string.dialog_kyc_title_btn2));
            final ConfirmDialog dialog = builder.build(activity);
            dialog.setOnViewClickListener(new activity.PrimaryPan() {
                @Override
                public void ventrodorsal(int id) {
                    // The first button opens the input page with status 1 under code 10. The
                    // second button only dismisses.
                    if (id == R.id.tv_dialog_btn1) {
                        dialog.dismiss();
                        openFarmerDramatic(activity, 1, 10);

                    } else if (id == R.id.tv_dialog_btn2) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        }
    }

    public static void openBreathCheck(
            Context contextValue, DealRecordBean.DataBeanX.DataBean data) {
        // Takes any Context and passes the record as one extra with no result.
        Intent orangeIntent = new Intent(contextValue, OrderDetailsActivity.class);
        orangeIntent.putExtra(resemble.JetSelf.ventrodorsal("", ""), data);
        contextValue.startActivity(orangeIntent);
    }

    /**
     * Starts PushManagerActivity with no extras and no result.
     */
    public static void openCloselyMinute(Activity activity) {
        activity.startActivity(new Intent(activity, PushManagerActivity.class));
    }

    /**
     * Takes any Context and starts PotatoUnlikeActivity with no result.
     */
    public static void openPotatoUnlike(Context context) {
        context.startActivity(new Intent(context, PotatoUnlikeActivity.class));
    }

    public static void openScaleOriginWithFlags(
            Activity activity, for_.JetSelf data, boolean showNav, boolean isNeedShowLoading) {
        final Intent intent = new Intent(activity, WebPageActivity.class);
        // Writes both flags into data, mutating the caller's object, and then starts the web page
        // under request code 107.
        data.shamoy(resemble.JetSelf.ventrodorsal("", ""), showNav);
        data.shamoy(resemble.JetSelf.ventrodorsal("", ""), isNeedShowLoading);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), data);
        activity.startActivityForResult(intent, 107);
    }

    public static void showTextHideBar(TextView statusText, ProgressBar loadingBar) {
        // Changes nothing unless both views are non-null. INVISIBLE keeps the progress bar's
        // layout space, so the text does not shift.
        if (statusText != null && loadingBar != null) {
            statusText.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.INVISIBLE);
        }
    }

    public static void openRaceFormer(
            Activity activity, int validCount, String title) {
        // Passes the count and title under request code 312.
        final Intent intent = new Intent(activity, CommunityQuestionActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), validCount);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), title);
        activity.startActivityForResult(intent, 312);
    }

    /**
     * Starts AccountCancelActivity with no result.
     */
    public static void openDangerousConcept(Activity activity) {
        activity.startActivity(new Intent(activity, AccountCancelActivity.class));
    }

    /**
     * Request code 310 is also used by openToneCriteria.
     */
    public static void openAppealPray(Activity activity) {
        activity.startActivityForResult(new Intent(activity, TaskIndexActivity.class), 310);
    }

    public static void openInquiryCharacter(
            Activity activity, String config) {
        // Opens law.response.struggle.proceed.DepoDrawActivity under 212, a different class from
        // the one openLowerSettle starts.
        final Intent intent = new Intent(activity, law.response.struggle.proceed.DepoDrawActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), config);
        activity.startActivityForResult(intent, 212);
    }

    /**
     * Takes any Context and opens QuoteSearchActivity with no result.
     */
    public static void openChaseBorn(Context context) {
        context.startActivity(new Intent(context, QuoteSearchActivity.class));
    }

    public static void openPresenceHide(
            final Context mContext, final int status) {
        // Passes the status int and expects no result.
        final Intent intent = new Intent(mContext, RiskResultActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), status);
        mContext.startActivity(intent);
    }

    /**
     * Starts TodayMurderActivity with no extras and no result.
     */
    public static void openTodayMurder(Activity activity) {
        activity.startActivity(new Intent(activity, TodayMurderActivity.class));
    }

    public static void openGroceryDiscover(
            Activity activity, final for_.JetSelf order) {
        // When glance.JetSelf.chopinesque().armomancy rejects the key, a slide.JetSelf message is
        // shown and the page is not opened. optString returns an empty string when the key is
        // absent from the JSON.
        if (!glance.JetSelf.chopinesque().armomancy(resemble.JetSelf.ventrodorsal("", ""))) {
            slide.JetSelf
                    .elaboration(activity, ""
                            , ResistPrivate.armomancy().helix().optString(resemble.JetSelf.ventrodorsal("", ""
                            ))).show();
            return;
        }
        final Intent intent = new Intent(activity, GroceryDiscoverActivity.class);
        // Passes the order as one extra and expects no result.
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), order);
        activity.startActivity(intent);
    }

    public static void openSituationStorage(
            Activity activity, for_.JetSelf data, int requestCode,
            int topUpStatus) {
        // requestCode only travels inside the Bundle; the page is always started under 102. It
        // sits beside topUpStatus, two ints from data and a false boolean.
        Intent intent = new Intent(activity, OrderBaseActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), topUpStatus);
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), data.grenadier(resemble.JetSelf.ventrodorsal("", "")));
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), data.grenadier(resemble.JetSelf.ventrodorsal("", "")));
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), requestCode);
        bundle.putBoolean(resemble.JetSelf.ventrodorsal("", ""), false);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), bundle);
        activity.startActivityForResult(intent, 102);
    }

    public static void shareInvite(Activity host, boolean isLibSupport) {

        // With library support, the page opens only after afternoon.JetSelf.turves reports
        // onConnected. onError just calls hula, and no page opens.
        if (isLibSupport) {
            activity.NuclearGreatest.shammy(host);
            afternoon.JetSelf global = new afternoon.JetSelf(host);
            global.turves(new treaty.ConnectListener() {
                @Override
                public void onConnected(int statusCode) {
                    activity.NuclearGreatest.hula();
                    // Same extra as the else branch: a fixed key/value pair, the invite_url
                    // resource and a true flag, opened through openScaleOriginPlain.
                    for_.JetSelf extra = new for_.JetSelf();
                    String url = art.MainApplication.getResString(R.string.invite_url);
                    extra.elaboration(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                    extra.elaboration(resemble.JetSelf.ventrodorsal("", ""), url);
                    extra.shamoy(resemble.JetSelf.ventrodorsal("", ""), true);
                    JetSelf.openScaleOriginPlain(host, extra);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    activity.NuclearGreatest.hula();
                }
            });
        } else {
            // Without library support the invite page opens at once, with no connection step and
            // no shammy/hula pair.
            for_.JetSelf extra = new for_.JetSelf();
            String url = art.MainApplication.getResString(R.string.invite_url);
            extra.elaboration(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
            extra.elaboration(resemble.JetSelf.ventrodorsal("", ""), url);
            extra.shamoy(resemble.JetSelf.ventrodorsal("", ""), true);
            JetSelf.openScaleOriginPlain(host, extra);
        }
    }

    public static void openSubAfternoon(
            Activity activity, String data) {
        // Passes one string under request code 101.
        Intent intent = new Intent(activity, SubAfternoonActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), data);
        activity.startActivityForResult(intent, 101);
    }

    public static void openEliminateSpend(
            Activity activity, String data) {
        // Passes one string under request code 212.
        Intent intent = new Intent(activity, EliminateSpendActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), data);
        activity.startActivityForResult(intent, 212);
    }

    public static void openPlusPreference(Activity activity) {
        // Starts TransferSettingActivity with no extras and no result.
        activity.startActivity(new Intent(activity, TransferSettingActivity.class));
    }

    public static void openSeriouslyResponse(
            conflict.JetSelf activity, final String cardName, final String cardNumber,
            final String cardValueDate, int addressId, int addressFlag) {
        // Sends the address id and flag, then the card name, number and date, under request code
        // 102.
        final Intent intent = new Intent(activity, SeriouslyResponseActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), addressId);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), addressFlag);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), cardName);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), cardNumber);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), cardValueDate);
        activity.startActivityForResult(intent, 102);
    }

    public static void openToneCriteria(
            Activity activity, String isKycVerify, String conversionMode) {
        // Passes both strings under request code 310, the same code openAppealPray uses.
        final Intent intent = new Intent(activity, PointExchangeActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), isKycVerify);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), conversionMode);
        activity.startActivityForResult(intent, 310);
    }


    /**
     * 启动 webview.
     *
     * @param activity                      调用这个页面的承载Activity
     * @param orderInfo                     随 Intent 传递的数据
     * @param extra                         配置信息
     * @param isEncodeUrl                   写入 extra 的标志
     * @param isNeedSpecialRewriteOrderInfo 写入 extra 的标志
     */
    public static void openSpecialGo(
            Activity activity, final PaymentResponse.Data orderInfo,
            final for_.JetSelf extra, boolean isEncodeUrl,
            final boolean  isNeedSpecialRewriteOrderInfo) {

        Intent intent = new Intent(activity, SpecialGoActivity.class);
        // Writes both flags into the caller's extra before attaching it. The extra and orderInfo
        // travel as two separate extras under request code 107.
        extra.shamoy(resemble.JetSelf.ventrodorsal("", ""), isEncodeUrl);
        extra.shamoy(resemble.JetSelf.ventrodorsal("", ""), isNeedSpecialRewriteOrderInfo);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), extra);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), orderInfo);
        activity.startActivityForResult(intent, 107);
    }

    public static void openBrushMessage(Activity activity) {
        // Starts WarningListActivity with no extras and no result.
        activity.startActivity(new Intent(activity, WarningListActivity.class));
    }


    public static void openFruitPolitics(Activity activity, String msg) {
        // Passes msg under request code 313, the same code openLocalRecognition uses.
        final Intent intent = new Intent(activity, FruitPoliticsActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), msg);
        activity.startActivityForResult(intent, 313);
    }

    /**
     * 钱包状态已就绪时直接处理，否则先请求状态再处理.
     */
    public static void requestWallet(
            Context context, double transferCode, boolean showEmailVerify, boolean debugInfo, String config, WalletInfo.WalletType param) {
        // Passes the same state text to munich as beginWalletFlow, then routes on ready and
        // countFlags() at least 1.
        especially.JetSelf.ventrodorsal().munich(
                resemble.JetSelf.ventrodorsal("", "") + water.JetSelf.ready
                        + resemble.JetSelf.ventrodorsal("", "") + water.JetSelf.stateOne
                        + resemble.JetSelf.ventrodorsal("", "") + water.JetSelf.stateTwo
                        + resemble.JetSelf.ventrodorsal("", "") + water.JetSelf.stateThree, false, true);
        if (water.JetSelf.ready && water.JetSelf.countFlags() >= 1) {
            // debugInfo, not showEmailVerify, fills handleWalletAction's third parameter. So
            // debugInfo decides whether the caller is finished after navigating.
            handleWalletAction(context, transferCode, debugInfo, config, param);
        } else {
            especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), false, true);
            // context is cast to Activity here and for shammy, so a non-Activity Context throws
            // ClassCastException.
            labor.JetSelf login = new water.JetSelf((Activity) context, ChairHand.laparotome().nombles);
            activity.NuclearGreatest.shammy((Activity) context);
            login.imprudent(new basketball.JetSelf() {
                @Override
                public void hulda(Object data) {
                    activity.NuclearGreatest.hula();
                    especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), false, true);
                    // startWalletAction forwards to handleWalletAction with the same arguments,
                    // matching the direct path above.
                    startWalletAction(context, transferCode, debugInfo, config, param);
                }

                @Override
                public void ventrodorsal(int status, String message) {
                    activity.NuclearGreatest.hula();
                    especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""
                    ) + message, false, true);
                    // The failure message is prefixed with the me_top_deposit text and is shown
                    // only if context is a conflict.JetSelf.
                    showMessage((Activity) context, art.MainApplication.getResString(R.string.me_top_deposit) + message);
                }
            });
        }
    }

    public static void openSeriousCharacterize(
            conflict.JetSelf activity, int checkCardTodoState, int checkUserInfoTodoState) {
        // Passes both states as int extras under request code 102.
        final Intent intent = new Intent(activity, OneKeyCloseActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), checkCardTodoState);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), checkUserInfoTodoState);
        activity.startActivityForResult(intent, 102);
        // Finishes the caller right after starting, so the caller leaves the back stack.
        activity.finish();
    }

    public static void openShapeWeekend(Activity activity, String coinCode) {
        // Passes the coin code and expects no result.
        final Intent intent = new Intent(activity, EditOptionalActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), coinCode);
        activity.startActivity(intent);
    }

    public static void openBodyCulture(Activity activity, int billId) {
        // Passes the bill id under request code 101.
        Intent intent = new Intent(activity, ChartAnalysisDetailActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), billId);
        activity.startActivityForResult(intent, 101);
    }

    public static void openStrangerIndexed(Activity activity, int billId, int dateYear, int dateMonth, int state) {
        // Same shared chart field as the other ChartActivity launchers. It adds state and uses
        // CLEAR_TOP only.
        fruit.JetSelf.lanital().ventrodorsal = 1;
        final Intent intent = new Intent(activity, ChartActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), billId);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), dateYear);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), dateMonth);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), state);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 101);
    }

    /**
     * 检查权限后打开 SkinWildActivity，无权限时先弹出提示.
     */
    public static void checkPermissionAndOpen(Activity activity, String targetPath, String targetName, String companyCardRelease) {
        // Only the synchronous part is covered by this try. An exception thrown later inside the
        // dialog's click callback does not reach this catch.
        try {
            // The permission name comes from a resemble lookup. A true result skips the dialog and
            // opens SkinWildActivity under request code 100.
            boolean hasPermission = new activity.PermissionHelper().
                    hasPermission(activity, resemble.JetSelf.ventrodorsal("", ""));
            if (hasPermission) {
                Intent intent = new Intent(activity, SkinWildActivity.class);
                intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), targetPath);
                intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), targetName);
                intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), companyCardRelease);
                activity.startActivityForResult(intent, 100);
            } else {
                // The dialog's title, body and button texts are fixed values. One of them is the
                // userhelp_start_tip1 resource.
                new pot.PermissionSettingDialog(activity,
                        resemble.JetSelf.ventrodorsal("", ""),
                        art.MainApplication.getResString(R.string.userhelp_start_tip1),
                        resemble.JetSelf.ventrodorsal("", ""),
                        resemble.JetSelf.ventrodorsal("", ""),
                        new activity.DialogHost() {
                    @Override
                    public void onButtonClick(int id) {
                        // tv_agree opens a settings Intent whose action and URI scheme come from
                        // resemble lookups, with this app's package name as the URI's specific
                        // part.
                        if (id == R.id.tv_agree) {
                            Intent settingsIntent = new Intent(resemble.JetSelf.ventrodorsal("", ""));
                            settingsIntent.setData(Uri.fromParts(
                                    resemble.JetSelf.ventrodorsal("", ""), activity.getPackageName(), null));
                            activity.startActivity(settingsIntent);
                        } else {
                            Intent intent = new Intent(activity, SkinWildActivity.class);
                            intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), targetPath);
                            intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), targetName);
                            intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), companyCardRelease);
                            activity.startActivityForResult(intent, 100);
                        }
                    }
                }).show();
            }
        } catch (Exception e) {
            // Appends the exception message and logs it under logTag.
            shoe.JetSelf.shammy(logTag, resemble.JetSelf.ventrodorsal("", "") + e.getMessage());
        }
    }


    public static void openFaithCream(Activity activity, for_.JetSelf orderInfo, int activityMethod) {
        // REORDER_TO_FRONT reuses an existing ModifyMarketOrderActivity. Two ints from orderInfo
        // and activityMethod go in one Bundle under request code 102.
        Intent intent = new Intent(activity, ModifyMarketOrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        final Bundle bundle = new Bundle();
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), orderInfo.grenadier(resemble.JetSelf.ventrodorsal("", "")));
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), orderInfo.grenadier(resemble.JetSelf.ventrodorsal("", "")));
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), activityMethod);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), bundle);
        activity.startActivityForResult(intent, 102);
    }


    public static void openOffStress(conflict.BaseActivity activity, int status) {
        // Passes the status under request code 102.
        Intent intent = new Intent(activity, OffStressActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), status);
        activity.startActivityForResult(intent, 102);
    }

    public static void openGhostNewspaper(Activity activity) {
        // Starts AppNetworkActivity with no extras and no result.
        activity.startActivity(new Intent(activity, AppNetworkActivity.class));
    }

    public static void openExistingStand(Activity activity, WalletInfo.WalletType type) {
        // Passes the wallet type to DepositActivity under request code 212. handleWalletAction
        // uses it when config does not match its key.
        Intent intent = new Intent(activity, DepositActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), type);
        activity.startActivityForResult(intent, 212);
    }

    public static void openFarmerDramatic(Activity activity, int credentInfoStatus, int code) {
        // Callers in this class pass status 0 (after stateOne or stateTwo is 1) or status 1 (after
        // a dialog confirmation), and always request code 10.
        Intent intent = new Intent(activity, KycUserInfoInputActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), credentInfoStatus);
        activity.startActivityForResult(intent, code);
    }


    public static void openResistInitial(Activity activity, String bankType, String cashType, int beneficiaryId) {
        // Opens among.belief AppDescActivity with bank type, cash type and beneficiary id, and
        // expects no result.
        Intent intent = new Intent(activity, AppDescActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), bankType);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), cashType);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), beneficiaryId);
        activity.startActivity(intent);
    }

    /**
     * 钱包状态完整时直接展示 KYC 提示，否则显示加载状态并先请求状态.
     */
    public static void checkKycWithLoading(
            Activity activity, TextView waitDialog, ProgressBar progressBar,
            WalletInfo.WalletType type, String key) {
        especially.JetSelf.ventrodorsal().munich(
                resemble.JetSelf.ventrodorsal("", "") + water.JetSelf.ready
                        + resemble.JetSelf.ventrodorsal("", "") + water.JetSelf.stateOne
                        + resemble.JetSelf.ventrodorsal("", "") + water.JetSelf.stateTwo
                        + resemble.JetSelf.ventrodorsal("", "") + water.JetSelf.stateThree, false, true);
        // Declared before the try so both callbacks can capture it. It is assigned on the try's
        // first line.
        final afternoon.JetSelf global;
        try {
            global = new afternoon.JetSelf(activity);
            // Demands countFlags() equal to 4, which is stricter than the at-least-1 test
            // elsewhere. For example, ready with 3 flags still refetches.
            if (water.JetSelf.ready && water.JetSelf.countFlags() == 4) {
                // deviation(5) comes before showKycDialog, and showKycDialog calls deviation
                // again, with 5, 23 or 26.
                global.deviation(5);
                showKycDialog(activity, waitDialog, progressBar, type, key);
            } else {
                especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), false, true);
                // Hides the text and shows the progress bar while fetching. Both callbacks restore
                // them with showTextHideBar.
                showBarHideText(waitDialog, progressBar);
                new water.JetSelf(
                        activity,
                        ChairHand.laparotome().nombles).imprudent(new basketball.JetSelf() {
                    @Override
                    public void hulda(Object data) {
                        showTextHideBar(waitDialog, progressBar);
                        global.deviation(5);
                        especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), false, true);
                        // startKycCheck forwards to showKycDialog with the same arguments as the
                        // direct path.
                        startKycCheck(activity, waitDialog, progressBar, type, key);
                    }

                    @Override
                    public void ventrodorsal(int errorCode, String errorMsg) {
                        showTextHideBar(waitDialog, progressBar);
                        especially.JetSelf.ventrodorsal().munich(
                                resemble.JetSelf.ventrodorsal("", "") + errorMsg, false, true);
                        // The message is prefixed with the me_top_withdraw text, where
                        // beginWalletFlow and requestWallet use me_top_deposit.
                        showMessage(activity, art.MainApplication.getResString(R.string.me_top_withdraw) + errorMsg);
                    }
                });
            }
        } catch (Exception e) {
            // An exception in the synchronous part restores the views and shows the
            // dialog_kyc_tips_loading text through the unchecked conflict.JetSelf cast.
            showTextHideBar(waitDialog, progressBar);
            especially.JetSelf.ventrodorsal().munich(
                    resemble.JetSelf.ventrodorsal("", "") + e.getMessage(), false, true);
            attract.ActionDialog.showContact((conflict.JetSelf) activity,
                    art.MainApplication.getResString(R.string.dialog_kyc_tips_loading) + resemble.JetSelf.ventrodorsal("", ""));
        }
    }

    /**
     * 按 KYC 状态跳转或弹出提示，showEmailVerify 为 true 时跳转后关闭调用方.
     */
    public static void handleWalletAction(
            final Context context, double transferCode, boolean showEmailVerify, String config, WalletInfo.WalletType param) {

        // context is cast to Activity from the first line, so a non-Activity Context throws
        // ClassCastException.
        afternoon.JetSelf global = new afternoon.JetSelf((Activity) context);
        // Calls deviation with 1 for NORMAL and NONE. For other types it calls 22 or 27 depending
        // on config, and nothing if config matches neither. A null config throws there.
        if (param == WalletInfo.WalletType.NORMAL
                || param == WalletInfo.WalletType.NONE) {
            global.deviation(1);
        } else {
            if (config.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                global.deviation(22);
            } else if (config.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                global.deviation(27);
            }
        }
        // stateOne 1 opens the input page with status 0 under code 10, then finishes the caller
        // when showEmailVerify is true.
        if (water.JetSelf.stateOne == 1) {
            especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), false, true);
            openFarmerDramatic((Activity) context, 0, 10);
            if (showEmailVerify && context != null) {
                ((Activity) context).finish();
            }
        } else if (water.JetSelf.stateOne == 2) {
            especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), false, true);
            // When config matches the key, config itself becomes openDeposit's wallet ids
            // argument. Otherwise DepositActivity opens with the wallet type under 212.
            if (config.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                openDeposit(context, transferCode, config);
            } else {
                openExistingStand((Activity) context, param);
            }
            if (showEmailVerify && context != null) {
                ((Activity) context).finish();
            }
        } else {
            // Any stateOne besides 1 and 2 shows a dialog. Only NORMAL gets the dialog_kyc_tips1
            // text; NONE and the rest get dialog_kyc_tips2.
            especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", "") + water.JetSelf.stateOne, false, true);
            final ConfirmDialog dialog;
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
            builder.setIconRes(R.mipmap.theme_dialog_comfirm);
            builder.setTitle(art.MainApplication.getResString(R.string.dialog_title_tips1));
            if (param == WalletInfo.WalletType.NORMAL) {
                builder.setContent(art.MainApplication.getResString(R.string.dialog_kyc_tips1));
            } else {
                builder.setContent(art.MainApplication.getResString(R.string.dialog_kyc_tips2));
            }
            builder.setFirstButtonText(art.MainApplication.getResString(R.string.dialog_kyc_title_btn1));
            builder.setSecondButtonText(art.MainApplication.getResString(R.string.dialog_kyc_title_btn2));
            dialog = builder.build(context);
            dialog.setOnViewClickListener(new activity.PrimaryPan() {
                @Override
                public void ventrodorsal(int id) {
                    // The first button opens the input page with status 1 and then finishes the
                    // caller when showEmailVerify is true. The second button only dismisses.
                    if (id == R.id.tv_dialog_btn1) {
                        dialog.dismiss();
                        openFarmerDramatic((Activity) context, 1, 10);
                        if (showEmailVerify && context != null) {
                            ((Activity) context).finish();
                        }
                    } else if (id == R.id.tv_dialog_btn2) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        }
    }

    public static void openEverybodyHomeless(Activity activity) {
        // Starts EverybodyHomelessActivity with no extras and no result.
        activity.startActivity(new Intent(activity, EverybodyHomelessActivity.class));
    }


    public static void openResolutionVirus(Activity activity, String data) {
        // Passes one string to ChangePasswordActivity with no result.
        final Intent intent = new Intent(activity, ChangePasswordActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), data);
        activity.startActivity(intent);
    }

    public static void openLegendGrass(Activity activity) {
        // Starts ChartIndicatorActivity under request code 101.
        activity.startActivityForResult(new Intent(activity, ChartIndicatorActivity.class), 101);
    }


    public static void openAlthoughProportion(
            Activity activity, String from, int pageTitle, int keyType) {
        // Sends from, the title resource id and the key type inside one Bundle under request code
        // 103.
        final Intent intent = new Intent(activity, AllProductActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString(resemble.JetSelf.ventrodorsal("", ""), from);
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), pageTitle);
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), keyType);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), bundle);
        activity.startActivityForResult(intent, 103);
    }

    public static void openAssistanceParticipant(Context context) {
        // Takes any Context and starts RiskAssessmentActivity with no result.
        context.startActivity(new Intent(context, RiskAssessmentActivity.class));
    }

    public static void openUniversityFilm(conflict.JetSelf activity, int billId) {
        // Passes the bill id under request code 102.
        Intent intent = new Intent(activity, PendingDetailActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), billId);
        activity.startActivityForResult(intent, 102);
    }

    public static void openSpendProduct(
            Activity activity, boolean hasSetBill, int beneficiaryId,
            int targetActivityRequestCode, Object data) {
        // Uses the same gate as openGroceryDiscover. When it rejects, a slide.JetSelf message
        // shows and nothing opens.
        if (!glance.JetSelf.chopinesque().armomancy(resemble.JetSelf.ventrodorsal("", ""))) {
            slide.JetSelf
                    .elaboration(activity, ""
                            , ResistPrivate.armomancy().helix().optString(resemble.JetSelf.ventrodorsal("", ""))).show();
            return;
        }
        Intent intent = new Intent(activity, app.trade.warning.ui.PriceWarningActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), targetActivityRequestCode);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), hasSetBill);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), beneficiaryId);
        // Sets the extras class loader to the activity's own loader before the Parcelable goes in,
        // so the app's classes can be resolved when the extras are read.
        intent.setExtrasClassLoader(activity.getClassLoader());
        // data must be Parcelable or null; any other object throws ClassCastException. The page is
        // started under request code 11.
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), (Parcelable) data);
        activity.startActivityForResult(intent, 11);
    }

    /**
     * 隐藏文本，显示进度条.
     *
     * @param statusText  显示加载状态的文本
     * @param loadingBar 显示加载状态的进度条
     */
    public static void showBarHideText(
            TextView statusText, ProgressBar loadingBar) {
        // Mirrors showTextHideBar: it acts only when both views are non-null and keeps the hidden
        // text's layout space.
        if (statusText != null && loadingBar != null) {
            statusText.setVisibility(View.INVISIBLE);
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    public static void routeByStatus(Activity activity) {
        // A null status falls through both checks to AboutUsActivity.
        String status = art.MainApplication.getInstance().aboutInfo.ventrodorsal();
        // The first key is checked first, so a status holding both keys goes to the web page.
        // Every occurrence of that key is removed, and the rest is used as the URL.
        if (status != null && status.contains(resemble.JetSelf.ventrodorsal("", ""))) {
            for_.JetSelf extra = new for_.JetSelf();
            String urlConfig = status.replace(resemble.JetSelf.ventrodorsal("", ""), "");
            extra.elaboration(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
            extra.elaboration(resemble.JetSelf.ventrodorsal("", ""), urlConfig);
            extra.shamoy(resemble.JetSelf.ventrodorsal("", ""), true);
            openScaleOriginPlain(activity, extra);
        } else if (status != null && status.contains(resemble.JetSelf.ventrodorsal("", ""))) {
            // A status holding only the second key opens ImproveHighlightActivity.
            activity.startActivity(new Intent(activity, ImproveHighlightActivity.class));
        } else {
            activity.startActivity(new Intent(activity, AboutUsActivity.class));
        }
    }

    public static void openEveryDeath(Activity activity, String order, String flag) {
        // Puts flag first and then order, and expects no result.
        final Intent intent = new Intent(activity, DepositErrorActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), flag);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), order);
        activity.startActivity(intent);
    }

    public static void openMessageCup(conflict.BaseActivity activity, int cardId, int cardStatus) {
        // Sends the card id and status inside one Bundle under request code 102.
        final Intent intent = new Intent(activity, MessageCupActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), cardId);
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), cardStatus);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), bundle);
        activity.startActivityForResult(intent, 102);
    }

    public static void openStrangerClearTop(Activity activity, int billId, int dateYear, int dateMonth, position.JetSelf filter) {
        // Matches openStrangerSingleTop's extras but adds only CLEAR_TOP and skips the
        // shoe.JetSelf.shammy call.
        fruit.JetSelf.lanital().ventrodorsal = 1;
        Intent intent = new Intent(activity, ChartActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), billId);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), dateYear);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), dateMonth);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), filter);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 101);
    }

    /**
     * rrootFlag 为 true 时启动后关闭调用方.
     */
    public static void openVacationIncluding(
            Activity activity, boolean rrootFlag, String topicCode,
            String selectFolderCode) {
        Intent intent = new Intent();
        // setClass has the same effect as the two-argument Intent constructor used elsewhere.
        intent.setClass(activity, UserHelpActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), rrootFlag);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), topicCode);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), selectFolderCode);
        activity.startActivity(intent);
        // rrootFlag is also sent to UserHelpActivity, and the caller finishes only after
        // startActivity.
        if (rrootFlag) {
            activity.finish();
        }
    }

    /**
     * 显示消息，仅当 activity 为 conflict.JetSelf 时生效.
     *
     * @param activity 调用这个页面的Activity
     * @param extraMessage 提示消息内容
     */
    public static void showConflictMessage(
            Activity activity, String extraMessage) {
        // instanceof is false for null and for other Activity types, so those calls show nothing.
        if (activity instanceof conflict.JetSelf) {
            attract.ActionDialog.showContact(
                    (conflict.JetSelf) activity, extraMessage);
        }
    }

    public static void openAttractiveMechanism(Activity activity, int cardId) {
        // Passes the card id and expects no result.
        Intent intent = new Intent(activity, AttractiveMechanismActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), cardId);
        activity.startActivity(intent);
    }


    public static void openAfterDelay(
            final Activity host, final int errorCode, final int index) {
        // Same gate, loading call and elaboration check as openLimitAtDelayed. The delayed work is
        // HostFailover, which adds the page index and has no share step.
        shoe.JetSelf.hula("", resemble.JetSelf.ventrodorsal("", ""));
        if (!ChairHand.laparotome().armomancy) {
            return;
        }
        ChairHand.laparotome().armomancy = false;
        activity.NuclearGreatest.shammy(host);
        if (ChairHand.laparotome().elaboration != 0) {
            east.JetSelf.reluctate().inebriate(1);
        }
        new Timer().schedule(new HostFailover(host, index, errorCode), 200);
    }

    public static void openIrishGreatest(
            Activity activity, String content, String url, String positiveButtonPos,
            String whetherShare) {
        // Passes four strings and expects no result.
        Intent intent = new Intent(activity, IrishGreatestActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), content);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), url);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), positiveButtonPos);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), whetherShare);
        activity.startActivity(intent);
    }

    public static void openBasketballExpress(Activity activity, String option) {
        // Passes the option string. showKycDialog sends an empty one.
        final Intent intent = new Intent(activity, WithdrawIndexActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), option);
        activity.startActivity(intent);
    }


    public static void openElementShare(Activity activity, boolean isCardRejust) {
        // Passes the boolean and expects no result. openAssociateEffort does the same for another
        // page.
        Intent intent = new Intent(activity, ElementShareActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), isCardRejust);
        activity.startActivity(intent);
    }
    public static void openAssociateEffort(Activity activity, boolean isCardRejust) {
        // Passes the boolean and expects no result.
        Intent intent = new Intent(activity, AssociateEffortActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), isCardRejust);
        activity.startActivity(intent);
    }

    public static void openPowerNecessarily(Activity activity, int messageConfig) {
        // Passes the int and expects no result.
        Intent intent = new Intent(activity, DepoDrawRecordActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), messageConfig);
        activity.startActivity(intent);
    }


    /**
     * 消息跳转处理：有当前页面时直接处理，否则拉起应用并带上消息参数.
     *
     * @param context     上下文
     * @param messageType 消息类型
     * @param content     消息内容
     */
    public static void handlePushMessage(Context context, String messageType, JSONObject content) {
        try {
            // Sets ChairHand.laparotome().carpus to true before anything can fail, so it stays set
            // even when routing throws.
            ChairHand.laparotome().carpus = true;
            // activity.JetSelf.hulda().ventrodorsal() supplies the current Activity. When it is
            // non-null, the message is handled in-process.
            Activity hundun = activity.JetSelf.hulda().ventrodorsal();
            if (hundun != null) {
                shoe.JetSelf.shammy(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                for_.JetSelf orderInfo = new for_.JetSelf();
                // Fills orderInfo from the JSON content through recording.JetSelf.imprudent.
                recording.JetSelf.imprudent(orderInfo, content);
                // If backstairs returns null for the key, equals throws, and the outer catch only
                // logs the exception.
                if (orderInfo.backstairs(resemble.JetSelf.ventrodorsal("", "")).equals(resemble.JetSelf.ventrodorsal("", ""))) {
                    // On a match, enthrallment(key, 0) is called and then the customer service
                    // screen opens on the current Activity.
                    ChairHand.laparotome().enthrallment(resemble.JetSelf.ventrodorsal("", ""), 0);
                    new struggle.CustomerService().open(hundun);
                } else {

                    String url = orderInfo.backstairs(resemble.JetSelf.ventrodorsal("", ""));
                    // Copies the URL under the key the web page reads and sets the title to the
                    // system_message_details text.
                    orderInfo.elaboration(resemble.JetSelf.ventrodorsal("", ""), url);
                    orderInfo.elaboration(resemble.JetSelf.ventrodorsal("", ""), art.MainApplication.getResString(R.string.system_message_details));
                    openScaleOriginPlain(hundun, orderInfo);
                    // The new page starts first and then an existing WebPageActivity finishes, so
                    // the message replaces the open web page.
                    if (hundun instanceof WebPageActivity) {
                        hundun.finish();
                    }
                }
            } else {
                try {
                    shoe.JetSelf.shammy(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                    // getLaunchIntentForPackage can return null. setFlags then throws, and the
                    // inner catch handles it.
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(art.MainApplication.getInstance().getPackageName());
                    // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity.
                    // RESET_TASK_IF_NEEDED brings the app's task back in its launch state.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    // Attaches 15 as an int extra, the same tag choice as the MainActivity
                    // launchers, and the type and content as strings.
                    intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), 15);
                    if (ResistPrivate.armomancy().carpus() != 0) {
                        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                    } else {
                        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                    }
                    intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), messageType);
                    intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), content.toString());
                    context.startActivity(intent);
                } catch (Exception e) {
                    // The not_installed text is shown only when context is a conflict.JetSelf.
                    if (context instanceof conflict.JetSelf) {
                        ((conflict.JetSelf) context).superego(art.MainApplication.getResString(R.string.not_installed));
                    }
                }
            }
        } catch (Exception e) {
            // Logs any other exception's message and swallows it.
            shoe.JetSelf.shammy(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", "") + e.getMessage());
        }
    }

    public static void openConditionImagination(Activity activity) {
        // Starts HomeMoreActivity under request code 0.
        activity.startActivityForResult(new Intent(
                activity, HomeMoreActivity.class), 0);
    }

    public static void openSecurityWho(Activity activity, int selectYear, int selectMonth) {
        // Passes year and month under request code 120.
        Intent intent = new Intent(activity, CouponDetailsActivity.class);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), selectYear);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), selectMonth);
        activity.startActivityForResult(intent, 120);
    }

    public static void requestWalletDetails(
            Context context, double transferCode, String config) {
        // Because debugInfo is false, handleWalletAction gets false and does not finish the
        // caller. Example: requestWalletDetails(ctx, 10, "x") reaches handleWalletAction(ctx, 10,
        // false, "x", NONE).
        requestWallet(context, transferCode, true, false, config,
                WalletInfo.WalletType.NONE);
    }

    public static void requestWalletSilently(
            Context context, double transferCode, boolean showEmailVerify) {
        // The caller's showEmailVerify fills requestWallet's debugInfo slot, which is the one that
        // reaches handleWalletAction. Example: requestWalletSilently(ctx, 5, true) ends in
        // handleWalletAction(ctx, 5, true, "", NONE), which finishes the caller after navigating.
        requestWallet(context, transferCode, false,
                showEmailVerify, "", WalletInfo.WalletType.NONE);
    }

    public static void openScaleOriginPlain(Activity activity, for_.JetSelf orderInfo) {
        // Opens the web page with the navigation flag set to true.
        openScaleOrigin(activity, orderInfo, true);
    }

    public static void launchWalletFlow(
            Activity activity, WalletInfo.WalletType walletType, String categoryTag) {
        // Forwards to handleWalletState; beginWalletFlow uses it after a successful fetch.
        handleWalletState(activity, walletType, categoryTag);
    }

    public static void requestWalletOfType(
            Context context, WalletInfo.WalletType walletType, String config) {
        // The amount is 0, so if the flow reaches openDeposit, the URL carries no amount.
        requestWallet(context, 0, true, false,
                config, walletType);
    }

    public static void startWalletAction(
            Context context, double transferCode, boolean showEmailVerify, String config, WalletInfo.WalletType param) {
        // Forwards to handleWalletAction unchanged; requestWallet uses it after a successful
        // fetch.
        handleWalletAction(context, transferCode, showEmailVerify, config, param);
    }

    /**
     * 检查KYC资料，展示KYC提示dialog
     *
     * @param textView    可为null
     * @param progressBar 可为null
     */
    public static void startKycCheck(
            Activity activity, TextView textView, ProgressBar progressBar,
            WalletInfo.WalletType param, String config) {
        // Forwards to showKycDialog with the same arguments.
        showKycDialog(activity, textView, progressBar,
                param, config);
    }

    public static void openLimitAt(Activity activity, boolean showShare) {
        // Uses error code 0 and the caller's share flag.
        openLimitAtDelayed(activity, showShare, 0);
    }

    public static void beginNormalWalletFlow(Activity activity, String config) {
        // Starts beginWalletFlow with the NORMAL type.
        beginWalletFlow(activity, WalletInfo.WalletType.NORMAL, config);
    }

    public static void showMessage(Activity activity, String message) {
        // Forwards to showConflictMessage, so the message shows only on a conflict.JetSelf.
        showConflictMessage(activity, message);
    }

    public static void requestWalletAmount(Context context, double transferCode) {
        // Uses the NONE type and an empty config. showEmailVerify is true and debugInfo is false,
        // so handleWalletAction does not finish the caller.
        requestWallet(context, transferCode, true, false,
                "", WalletInfo.WalletType.NONE);

    }

    public static void checkKycSilently(
            Activity activity, TextView waitDialog, ProgressBar progressBar) {
        // Uses the NONE type with an empty key. showKycDialog's NONE path calls deviation(5) and
        // never compares the key.
        checkKycWithLoading(activity, waitDialog, progressBar
                , WalletInfo.WalletType.NONE, "");
    }

    /** openAfterDelay's task: on the screen's thread, ends the loading and opens the login screen with the error and the page index. */
    static class HostFailover extends TimerTask {
        /**
         * Captured when openAfterDelay schedules the task and read later on the UI thread.
         */
        final Activity host;
        final int index;
        final int errorCode;

        HostFailover(Activity host, int index, int errorCode) {
            this.host = host;
            this.index = index;
            this.errorCode = errorCode;
        }

        @Override
        public void run() {
            // run() executes on the Timer's thread, so the screen work is posted to host's UI
            // thread.
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.NuclearGreatest.hula();
                    Intent intent = new Intent(host, LoginActivity.class);
                    intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), errorCode);
                    intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), index);
                    // CLEAR_TOP closes the screens above an existing LoginActivity instead of
                    // stacking a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    host.startActivity(intent);
                }
            });
        }
    }

    // The order page on a product, starting from a given price and its precision (the chart's price buttons ordering at a price)
    public static void incontestable(Activity activity, for_.JetSelf data, String price, int precision, int sourceType) {
        // Like openSituationStorage, this uses OrderBaseActivity and request code 102. The Bundle
        // holds the source type, one int from data, the precision, the price string and a false
        // boolean.
        Intent intent = new Intent(activity, OrderBaseActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), sourceType);
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), data.grenadier(resemble.JetSelf.ventrodorsal("", "")));
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), precision);
        bundle.putString(resemble.JetSelf.ventrodorsal("", ""), price);
        bundle.putBoolean(resemble.JetSelf.ventrodorsal("", ""), false);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), bundle);
        activity.startActivityForResult(intent, 102);
    }

    // A product's price alert page: whether it answers with a result, how it was opened, and the alert to edit (none for a new one)
    public static void superego(Activity activity, boolean returnResult, int openType, int productId, android.os.Parcelable editData) {
        // Navigator.page builds the Intent from the class name as a string. The page is started
        // with startActivity, while openSpendProduct opens the same class under request code 11.
        Intent intent = Navigator.page(activity, "app.trade.warning.ui.PriceWarningActivity");
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), productId);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), returnResult);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), openType);
        intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), editData);
        activity.startActivity(intent);
    }
}
