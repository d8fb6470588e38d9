/*
 * Receives server responses through the two onServerResponse overloads, switches on the command
 * id, updates shared stores such as glance.JetSelf.chopinesque(), east.JetSelf.reluctate() and
 * hypothesis.Hypothesis, and republishes the outcome as a Bundle, Boolean or object through the
 * hula or munich calls of idea.JetSelf.ventrodorsal(). One lazily created instance holds the
 * per-request map seqList, keyed by nErrcode as a string; addSeqList fills it, cases 7000 and 7001
 * read it to choose a path, and only 7000 removes the entry. Dialogs, push messages and the
 * delayed version check run on the current BaseActivity's UI thread. subscribe and unsubscribe
 * attach and detach mReceiver, whose callback publishes connection changes and updates the same
 * shared flags.
 */
package childbirth.digs;

import accuse.cousin.doctor.ChangePasswordActivity;
import accuse.cousin.yellow.PageAnnual;

import activity.NuclearGreatest;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import anger.ChairHand;
import anger.ResistPrivate;
import anger.SilentGate;

import charity.article.among.former.ApplicationEvaluation;
import charity.article.block.guess.CountChange;
import charity.article.principle.belief.ClusterShe;

import com.networkbench.agent.impl.NBSAppAgent;

import conflict.BaseActivity;

import effective.democrat.talent.LoginActivity;
import effective.film.concentration.southern.AccountCancelActivity;

import foot.FileStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import pound.preparation.tax.reservation.ElementShareActivity;

import preparation.only.prisoner.disorder.LovelyHallReceiver;

import prominent.affect.reduction.ask.FavorPrison;

import scale.decade.derive.resort.DiscoverMouth;

/**
 * 接收和分发服务端返回的事件通知
 */
public class ArtisticGrowing extends PageAnnual {
    /**
     * The single instance, created on the first instance() call and kept afterwards; it is public
     * and static, so other code can also read it directly.
     */
    public static ArtisticGrowing instance = null;
    /**
     * Text looked up by nErrno in case 1000 and read by the Runnable that case posts; because it
     * is a field, the Runnable uses the value the field holds when it runs, not when it was
     * posted.
     */
    public String mContent = "";
    
    /**
     * Maps a request key (nErrcode turned into a string) to a tag; case 7000 and case 7001 compare
     * the tag to decide which path a response takes, and a missing key makes get return null, so
     * every equals test fails and the fallback paths run.
     */
    public HashMap<String, String> seqList = new HashMap<String, String>();
    /**
     * Receiver registered in subscribe and released in unsubscribe, both against the application
     * instance.
     */
    public LovelyHallReceiver mReceiver = new LovelyHallReceiver();
    /**
     * Cases 10001 and 12000 declare a local CountChange with this same name, which shadows this
     * static int inside those blocks, so they never change it.
     */
    public static int mainNum = 0;
    public static int curSeq = 100;
    
    /**
     * Creates the instance on the first call and returns the same object on every later call; no
     * lock guards the null check.
     */
    public static ArtisticGrowing instance() {
        if (instance == null) {
            instance = new ArtisticGrowing();
        }
        return instance;
    }
    
    /**
     * 构建事件通知的数据
     */
    private synchronized Bundle bundleRxBus(int nErrcode, int nReqType, String strContent) {
        Bundle bundle = new Bundle();
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrcode);
        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), nReqType);
        bundle.putString(resemble.JetSelf.ventrodorsal("", ""), strContent);
        return bundle;
    }
    
    /**
     * Handles responses that carry a header object; only command ids 10005, 10002 and 10001 are
     * handled, and any other id leaves the Bundle unused and posts nothing.
     */
    @Override
    public void onServerResponse(final int nCMDID, final int nErrcode, final Object pHeader, final int nErrno,
            final int nMsgCode) {
        // One Bundle is shared by whichever case runs and is posted once at the end of that case.
        Bundle bundle = new Bundle();
        switch (nCMDID) {
            case 10005: {
                // Logs the command id, nErrno and nMsgCode before the header is inspected.
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nCMDID
                        + resemble.JetSelf.ventrodorsal("", "") + nErrno
                        + resemble.JetSelf.ventrodorsal("", "") + nMsgCode);
                // instanceof is false for a null header too, so a missing or foreign header takes
                // the short log path and the Bundle carries only the two ints.
                if (pHeader instanceof ApplicationEvaluation) {
                    ApplicationEvaluation head = (ApplicationEvaluation) pHeader;
                    shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nCMDID
                            + resemble.JetSelf.ventrodorsal("", "") + head.uiCodeID
                            + resemble.JetSelf.ventrodorsal("", "") + head.uiInterval
                            + resemble.JetSelf.ventrodorsal("", "") + head.uiParam
                            + resemble.JetSelf.ventrodorsal("", "") + head.uiStartTime
                            + resemble.JetSelf.ventrodorsal("", "") + head.nShNum
                            + resemble.JetSelf.ventrodorsal("", "") + nErrno
                            + resemble.JetSelf.ventrodorsal("", "") + nMsgCode);
                } else {
                    shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nCMDID
                            + resemble.JetSelf.ventrodorsal("", "") + nErrcode
                            + resemble.JetSelf.ventrodorsal("", "") + nErrno);
                }
                
                // Both header paths end by adding nErrcode and nErrno, so receivers always find
                // these two ints even when nothing else was added.
                bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrcode);
                bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrno);
                
                idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundle);
            }
            break;
            case 10002: {
                // Raw list filled by toluate; it stays empty, and is not put in the Bundle, when
                // the header is missing.
                ArrayList listNumInfo = new ArrayList<>();
                if (pHeader instanceof ApplicationEvaluation) {
                    ApplicationEvaluation head = (ApplicationEvaluation) pHeader;
                    // toluate receives the header's uiCodeID and uiStartTime and appends its
                    // results to listNumInfo, whose size is logged next.
                    east.JetSelf.reluctate().toluate(head.uiCodeID, head.uiStartTime, listNumInfo);
                    shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + listNumInfo.size());
                    
                    // The header itself and the filled list go in as Serializable values, so
                    // receivers get both the request fields and the results.
                    bundle.putSerializable(resemble.JetSelf.ventrodorsal("", ""), head);
                    bundle.putSerializable(resemble.JetSelf.ventrodorsal("", ""), listNumInfo);
                } else {
                    shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nCMDID + resemble.JetSelf.ventrodorsal("", "")
                            + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno);
                }
                bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrcode);
                bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrno);
                idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundle);
            }
            break;
            // Without braces around this case, head and the two counters are scoped to the if
            // block below.
            case 10001:
                if (pHeader instanceof ApplicationEvaluation) {
                    ApplicationEvaluation head = (ApplicationEvaluation) pHeader;
                    // Fresh counters; they are filled only when the heart list is non-empty,
                    // otherwise they are put into the Bundle as newly constructed objects.
                    CountChange mainNum = new CountChange();
                    CountChange seqNum = new CountChange();
                    
                    shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nCMDID + resemble.JetSelf.ventrodorsal("", "") + head.uiCodeID + resemble.JetSelf.ventrodorsal("", "")
                            + head.uiInterval + resemble.JetSelf.ventrodorsal("", "") + head.uiParam + resemble.JetSelf.ventrodorsal("", "") + head.uiStartTime
                            + resemble.JetSelf.ventrodorsal("", "") + head.nShNum + resemble.JetSelf.ventrodorsal("", "") + nErrno + resemble.JetSelf.ventrodorsal("", "") + nMsgCode);
                    
                    ArrayList listHeart = new ArrayList<>();
                    // biedermeier receives all five header fields and appends its results to
                    // listHeart.
                    east.JetSelf.reluctate().biedermeier(head.uiCodeID, head.uiInterval, head.uiParam,
                            head.uiStartTime, head.nShNum, listHeart);
                    
                    // Entered only when nShNum is non-zero and either nErrno is 0 or uiAppend is
                    // 0; for example nShNum 3, nErrno 5 and uiAppend 1 skips the block, while the
                    // same values with uiAppend 0 enter it.
                    if (head.nShNum != 0 && (nErrno == 0 || head.uiAppend == 0)) {
                        shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + listHeart.size());
                        if (listHeart.size() > 0) {
                            // The list size is passed negated, so four entries in listHeart give
                            // -4 as the second argument, together with the header's uiCodeID and
                            // uiStartTime and a last argument of 1.
                            FavorPrison ext = dangerous.JetSelf.hula().munich(head.uiCodeID, -listHeart.size(), head.uiStartTime,
                                    1);
                            // mainNum is filled and then has hula() called on it before seqNum is
                            // filled; both are read through nous with an index of 0 and the values
                            // fruit.JetSelf.lanital() supplies.
                            east.JetSelf.reluctate().nous(fruit.JetSelf.lanital().imprudent(), mainNum, 0);
                            mainNum.hula();
                            east.JetSelf.reluctate().nous(fruit.JetSelf.lanital().helix(), seqNum, 0);
                            // ext is only present in the Bundle when listHeart had entries;
                            // receivers must handle its absence.
                            bundle.putSerializable(resemble.JetSelf.ventrodorsal("", ""), ext);
                        }
                    }
                    
                    // These four values are put whenever the header is present, whether or not the
                    // block above ran.
                    bundle.putSerializable(resemble.JetSelf.ventrodorsal("", ""), head);
                    bundle.putSerializable(resemble.JetSelf.ventrodorsal("", ""), mainNum);
                    bundle.putSerializable(resemble.JetSelf.ventrodorsal("", ""), seqNum);
                    bundle.putSerializable(resemble.JetSelf.ventrodorsal("", ""), listHeart);
                } else {
                    shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nCMDID + resemble.JetSelf.ventrodorsal("", "")
                            + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno);
                }
                // As in the other two cases, nErrcode and nErrno are added on every path before
                // the Bundle is posted through hula.
                bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrcode);
                bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrno);
                idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundle);
            break;
        }
    }
    
    /**
     * Handles responses whose payload is a string; for each command id it logs, updates the
     * matching store when recording.JetSelf.ventrodorsal(pData) allows it, and then in most cases
     * forwards the three values through bundleRxBus; ids without a case are ignored.
     */
    @Override
    public void onServerResponse(int nCMDID, int nErrcode, int nErrno, int requestType, String pData) {
        switch (nCMDID) {
            case 5001: {
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", ""));
                // This case checks pData for null itself before the recording.JetSelf.ventrodorsal
                // gate, then hands the payload to backstairs before scanning it.
                if (pData != null && recording.JetSelf.ventrodorsal(pData)) {
                    glance.JetSelf.chopinesque().backstairs(nErrcode, pData);
                    try {
                        JSONArray array = new JSONArray(pData);
                        // Stops at the first element whose int field is non-zero and calls daraf
                        // once with nErrcode; for [{v:0},{v:2},{v:5}] daraf runs at index 1 only.
                        // A non-object element makes optJSONObject return null, and the exception
                        // that follows ends the scan through the empty catch.
                        for (int index = 0; index < array.length(); index++) {
                            if (array.optJSONObject(index).getInt(resemble.JetSelf.ventrodorsal("", "")) != 0) {
                                glance.JetSelf.chopinesque().daraf("" + nErrcode, true);
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // The event is posted only when nErrcode is 14 and armomancy returns true for its
                // key; other values post nothing.
                if (nErrcode == 14 && glance.JetSelf.chopinesque().armomancy(resemble.JetSelf.ventrodorsal("", ""))) {
                    idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
                }
            }
            break;
            case 5002: {
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno + resemble.JetSelf.ventrodorsal("", "") + pData);
                // Nothing is posted when the gate fails; inside it, an empty array or a parse
                // error leaves list null and null is posted.
                if (recording.JetSelf.ventrodorsal(pData)) {
                    Object list = null;
                    try {
                        JSONArray array = new JSONArray(pData);
                        if (array.length() > 0) {
                            // Only the first array element is used, and snowcap gets its int field
                            // and the object.
                            JSONObject json = array.getJSONObject(0);
                            list = glance.JetSelf.chopinesque().snowcap(json.optInt(resemble.JetSelf.ventrodorsal("", "")), json);
                        }
                    } catch (Exception e) {
                    }
                    idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), list);
                }
            }
            break;
            // Stores pData when the gate passes, then sets the per-nErrcode flag only if armomancy
            // reports it unset, sets a second flag, calls fog, and posts the Bundle; all steps
            // after the first run even when pData fails the gate.
            case 5005:
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno + resemble.JetSelf.ventrodorsal("", ""));
                if (recording.JetSelf.ventrodorsal(pData)) {
                    glance.JetSelf.chopinesque().ventrodorsal(pData);
                }
                if (!glance.JetSelf.chopinesque().armomancy("" + nErrcode)) {
                    glance.JetSelf.chopinesque().daraf("" + nErrcode, true);
                }
                glance.JetSelf.chopinesque().daraf(resemble.JetSelf.ventrodorsal("", ""), true);
                glance.JetSelf.chopinesque().fog();
                idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
                break;
            case 5006: {
                // Unlike 5002, this case posts even when the gate fails, so receivers can get null
                // here.
                Object list = null;
                if (recording.JetSelf.ventrodorsal(pData)) {
                    try {
                        JSONArray array = new JSONArray(pData);
                        if (array.length() > 0) {
                            JSONObject json = array.getJSONObject(0);
                            // arsonite builds an object from the first element; when it returns
                            // null, list stays null and null is posted.
                            for_.JetSelf myInfo1 = glance.JetSelf.chopinesque().arsonite(json.optInt(resemble.JetSelf.ventrodorsal("", "")), json);
                            if (null != myInfo1) {
                                list = myInfo1.ventrodorsal();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), list);
            }
            break;
            // Both ids share one path: store the payload, then post the store's hula field rather
            // than a Bundle.
            case 6002:
            case 6003:
                if (recording.JetSelf.ventrodorsal(pData)) {
                    glance.JetSelf.chopinesque().inauthentic(pData);
                }
                idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), glance.JetSelf.chopinesque().hula);
                break;
            case 7000: {
                // Logs the tag stored for this request key along with the ids and payload.
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nCMDID + resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno + resemble.JetSelf.ventrodorsal("", "") + seqList.get("" + nErrcode) + resemble.JetSelf.ventrodorsal("", "") + pData);
                // When the tag matches this first value the raw payload is forwarded with 0 as the
                // second int, and the seqList entry is kept.
                if (resemble.JetSelf.ventrodorsal("", "").equals(seqList.get("" + nErrcode))) {
                    idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, 0, pData));
                } else {
                    for_.JetSelf myInfo = null;
                    if (recording.JetSelf.ventrodorsal(pData)) {
                        try {
                            // A new info object is created only after pData parses as a JSON
                            // object; a parse failure leaves myInfo null, while a failure inside
                            // imprudent is caught by the inner try and keeps the partly filled
                            // object.
                            JSONObject json = new JSONObject(pData);
                            myInfo = new for_.JetSelf();
                            try {
                                recording.JetSelf.imprudent(myInfo, json);
                            } catch (Exception e) {
                            }
                        } catch (Exception e) {
                        }
                    }
                    // When parsing gave nothing or nous() reports false, the tag decides which
                    // store lookup supplies the info, each keyed by nErrno; an unmatched tag only
                    // logs, leaving myInfo as it was.
                    if (null == myInfo || !myInfo.nous()) {
                        if (resemble.JetSelf.ventrodorsal("", "").equals(seqList.get("" + nErrcode))) {
                            myInfo = glance.JetSelf.chopinesque().reluctate(nErrno);
                        } else if (resemble.JetSelf.ventrodorsal("", "").equals(seqList.get("" + nErrcode))) {
                            myInfo = glance.JetSelf.chopinesque().toluate(nErrno);
                        } else if (resemble.JetSelf.ventrodorsal("", "").equals(seqList.get("" + nErrcode))) {
                            myInfo = glance.JetSelf.chopinesque().biform(nErrno);
                        } else if (resemble.JetSelf.ventrodorsal("", "").equals(seqList.get("" + nErrcode))) {
                            myInfo = glance.JetSelf.chopinesque().reluctate(nErrno);
                        } else if (resemble.JetSelf.ventrodorsal("", "").equals(seqList.get("" + nErrcode))) {
                            myInfo = glance.JetSelf.chopinesque().toluate(nErrno);
                        } else {
                            shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("", "") + seqList.get("" + nErrcode));
                        }
                    }
                    
                    // baseInfo starts as an empty object, so a Parcelable is always posted even
                    // when no info was found and the miss was logged.
                    for_.JetSelf baseInfo = new for_.JetSelf();
                    if (null != myInfo) {
                        baseInfo = myInfo.ventrodorsal();
                    } else {
                        shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("", ""));
                    }
                    // hula is called on baseInfo before it is posted, whether it came from myInfo
                    // or is the empty default.
                    baseInfo.hula();
                    // The entry is removed only on this branch, so a later response with the same
                    // key finds no tag.
                    removeSeqList(nErrcode + "");
                    Bundle bundle = new Bundle();
                    bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrcode);
                    bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrno);
                    bundle.putParcelable(resemble.JetSelf.ventrodorsal("", ""), baseInfo);
                    idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundle);
                }
                break;
            }
            case 7001: {
                // Logs the tag together with requestType, which only this case puts into its own
                // Bundle.
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nCMDID + resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno + resemble.JetSelf.ventrodorsal("", "") + seqList.get("" + nErrcode) + resemble.JetSelf.ventrodorsal("", "") + requestType + resemble.JetSelf.ventrodorsal("", "") + pData);
                // The first chain posts through munich for up to one matching tag; the block after
                // it runs independently, so a single response can be posted twice.
                if (resemble.JetSelf.ventrodorsal("", "").equals(seqList.get("" + nErrcode))) {
                    idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
                } else if (resemble.JetSelf.ventrodorsal("", "").equals(seqList.get("" + nErrcode))) {
                    idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
                } else if (resemble.JetSelf.ventrodorsal("", "").equals(seqList.get("" + nErrcode))) {
                    idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
                }
                // With the key present, the tag picks one of three hula posts, and only the final
                // else builds a Bundle with requestType; this case never removes the entry.
                if (seqList.containsKey("" + nErrcode)) {
                    if (seqList.get("" + nErrcode).equals(resemble.JetSelf.ventrodorsal("", ""))) {
                        idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
                    } else if (!seqList.get("" + nErrcode).equals(resemble.JetSelf.ventrodorsal("", ""))
                            && !seqList.get("" + nErrcode).equals(resemble.JetSelf.ventrodorsal("", ""))) {
                        idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrcode);
                        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrno);
                        bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), requestType);
                        idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundle);
                    }
                } else if (nErrno == 39) {
                    // Assumes the current activity is a BaseActivity; the cast throws for any
                    // other type, and a null result is handled on the next line.
                    final BaseActivity activity1 = (BaseActivity) activity.JetSelf.hulda().ventrodorsal();
                    if (null != activity1) {
                        shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + activity1.getClass().getSimpleName());
                        // The dialog is skipped for a finishing activity or one whose foreground
                        // flag is false, and is shown through runOnUiThread so it runs on that
                        // activity's UI thread.
                        if (!activity1.isFinishing() && activity1.foreground) {
                            activity1.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Any exception from the dialog is logged with its message
                                        // and dropped, so the response handling is not affected.
                                        activity1.showAccountStateDialog();
                                    } catch (Exception e) {
                                        shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + e.getMessage());
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            }
            case 8000:
                shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno);
                // nErrcode is read as a result code here: 0 refreshes the store via nombles, posts
                // TRUE and passes true to interrogator; any other value posts FALSE, passes false
                // and also posts the full Bundle.
                if (nErrcode == 0) {
                    glance.JetSelf.chopinesque().nombles();
                    idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), Boolean.TRUE);
                    arrival.JetSelf.shammy().interrogator(true);
                } else {
                    idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), Boolean.FALSE);
                    arrival.JetSelf.shammy().interrogator(false);
                    idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
                }
                break;
            case 8001:
                shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno);
                // Same split on nErrcode as 8000 but through nous, and without the full Bundle on
                // failure.
                if (nErrcode == 0) {
                    idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), Boolean.TRUE);
                    arrival.JetSelf.shammy().nous(true);
                } else {
                    idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), Boolean.FALSE);
                    arrival.JetSelf.shammy().nous(false);
                }
                // hulda runs after either branch, so it is called on success and failure alike.
                ChairHand.laparotome().hulda();
                break;
            case 10003:
                // Logs and forwards the three values unchanged; 10004 below does the same with the
                // payload logged first.
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nCMDID + resemble.JetSelf.ventrodorsal("", "") + nErrcode);
                idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
                break;
            case 10004:
                shoe.JetSelf.grenadier(nCMDID + resemble.JetSelf.ventrodorsal("", "") + pData + resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno);
                idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
                break;
            case 4004:
            case 4006:
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno + resemble.JetSelf.ventrodorsal("", ""));
                // compendium receives nErrcode before the forward; both ids share this path.
                glance.JetSelf.chopinesque().compendium(nErrcode);
                idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
                break;
            case 4001:
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno + resemble.JetSelf.ventrodorsal("", ""));
                // A payload that fails the gate clears the imprudent collection instead, so stale
                // entries do not survive an empty response; the flag and forward steps run on both
                // paths.
                if (recording.JetSelf.ventrodorsal(pData)) {
                    glance.JetSelf.chopinesque().grenadier(pData);
                } else {
                    glance.JetSelf.chopinesque().imprudent.imprudent();
                }
                glance.JetSelf.chopinesque().daraf(resemble.JetSelf.ventrodorsal("", ""), true);
                idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
                break;
            case 4003:
            {
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno + resemble.JetSelf.ventrodorsal("", "") + pData);
                // Stores the payload only when the gate passes and forwards the event either way;
                // 4002 and 4005 below follow the same pattern with other store methods.
                if (recording.JetSelf.ventrodorsal(pData)) {
                    glance.JetSelf.chopinesque().helix(pData);
                }
                idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
            }
            break;
            case 4002:
            {
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno + resemble.JetSelf.ventrodorsal("", "") + pData);
                if (recording.JetSelf.ventrodorsal(pData)) {
                    glance.JetSelf.chopinesque().decompressor(pData);
                }
                idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
            }
            break;
            case 4005:
                if (recording.JetSelf.ventrodorsal(pData)) {
                    glance.JetSelf.chopinesque().intort(pData);
                }
                idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
                break;
            case 2004:
            {
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno + resemble.JetSelf.ventrodorsal("", "") + pData);
                // rooted receives nErrcode, then the three values are forwarded whatever the
                // payload holds.
                glance.JetSelf.chopinesque().rooted(nErrcode);
                idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
            }
            break;
            case 2003:
            {
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno + resemble.JetSelf.ventrodorsal("", "") + pData);
                // Same store-then-forward pattern through lanital.
                if (recording.JetSelf.ventrodorsal(pData)) {
                    glance.JetSelf.chopinesque().lanital(pData);
                }
                idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
            }
            break;
            case 2001:
            {
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno + resemble.JetSelf.ventrodorsal("", ""));
                // 保存消息
                if (recording.JetSelf.ventrodorsal(pData)) {
                    // Either stores the payload or clears the hulda collection, then sets a flag
                    // and forwards, like case 4001.
                    glance.JetSelf.chopinesque().shammy(pData);
                } else {
                    glance.JetSelf.chopinesque().hulda.imprudent();
                }
                glance.JetSelf.chopinesque().daraf(resemble.JetSelf.ventrodorsal("", ""), true);
                idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
            }
            break;
            case 2002:
            {
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno + resemble.JetSelf.ventrodorsal("", "") + pData);
                if (recording.JetSelf.ventrodorsal(pData)) {
                    // Unlike its neighbours, this result is posted through hula rather than
                    // munich.
                    glance.JetSelf.chopinesque().parkinsonism(pData);
                }
                idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
            }
            break;
            case 2005:
            {
                // Stays null when the gate fails; putIntegerArrayList accepts null, so the key is
                // present in the Bundle with a null value.
                ArrayList<Integer> listDeletedSeqNum = null;
                if (recording.JetSelf.ventrodorsal(pData)) {
                    listDeletedSeqNum = glance.JetSelf.chopinesque().disaccord(nErrcode, pData);
                }
                Bundle bundle2 = new Bundle();
                bundle2.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrcode);
                bundle2.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrno);
                bundle2.putIntegerArrayList(resemble.JetSelf.ventrodorsal("", ""), listDeletedSeqNum);
                idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundle2);
            }
            break;
            case 2007:
            {
                ArrayList<Integer> listDeletedSeqNum = null;
                if (recording.JetSelf.ventrodorsal(pData)) {
                    // Same shape as 2005, but the id list comes from
                    // hypothesis.Hypothesis.parseIds instead of the glance store.
                    listDeletedSeqNum = hypothesis.Hypothesis.getInstance().parseIds(nErrcode, pData);
                }
                Bundle bundle2 = new Bundle();
                bundle2.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrcode);
                bundle2.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrno);
                bundle2.putIntegerArrayList(resemble.JetSelf.ventrodorsal("", ""), listDeletedSeqNum);
                idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundle2);
            }
            break;
            case 2006:
            {
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno + resemble.JetSelf.ventrodorsal("", "") + pData);
                // Either loads the payload into Hypothesis or clears its entries, so its contents
                // always follow the latest response before the flag is set and the event
                // forwarded.
                if (recording.JetSelf.ventrodorsal(pData)) {
                    hypothesis.Hypothesis.getInstance().load(pData);
                } else {
                    hypothesis.Hypothesis.getInstance().entries.clear();
                }
                glance.JetSelf.chopinesque().daraf(resemble.JetSelf.ventrodorsal("", ""), true);
                idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
            }
            break;
            case 3001:
            {
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno + resemble.JetSelf.ventrodorsal("", ""));
                // Stores or clears the helix collection, then sets a flag and forwards, like 4001
                // and 2001.
                if (recording.JetSelf.ventrodorsal(pData)) {
                    glance.JetSelf.chopinesque().munich(pData);
                } else {
                    glance.JetSelf.chopinesque().helix.imprudent();
                }
                glance.JetSelf.chopinesque().daraf(resemble.JetSelf.ventrodorsal("", ""), true);
                idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
            }
                break;
            case 3003:
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno + resemble.JetSelf.ventrodorsal("", "") + pData);
                if (recording.JetSelf.ventrodorsal(pData)) {
                    try {
                        // Any exception in parsing or filling skips the store, log and dialog, but
                        // the forward after the try still runs.
                        final JSONObject json = new JSONObject(pData);
                        final for_.JetSelf myMsgInfo = new for_.JetSelf();
                        recording.JetSelf.imprudent(myMsgInfo, json);
                        glance.JetSelf.chopinesque().imprudent(myMsgInfo);
                        shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + myMsgInfo.grenadier(resemble.JetSelf.ventrodorsal("", "")));
                        // The same int field is read for each test; the dialog is shown only for
                        // 2, 4, 16, 32, 64 or 160, so a value of 16 shows it and 8 does not.
                        if( (myMsgInfo.grenadier(resemble.JetSelf.ventrodorsal("", ""))== 2 )
                        		|| (myMsgInfo.grenadier(resemble.JetSelf.ventrodorsal("", ""))== 4)
                        		|| (myMsgInfo.grenadier(resemble.JetSelf.ventrodorsal("", ""))== 16)
                        		|| (myMsgInfo.grenadier(resemble.JetSelf.ventrodorsal("", ""))== 32)	
                        		|| (myMsgInfo.grenadier(resemble.JetSelf.ventrodorsal("", ""))== 64)
                        		|| (myMsgInfo.grenadier(resemble.JetSelf.ventrodorsal("", ""))== 160)){
                        	final BaseActivity curActivity = (BaseActivity) activity.JetSelf.hulda().ventrodorsal();
                        	// Unlike case 7001, only a finishing activity is excluded here, not
                        	// one in the background.
                        	if(null != curActivity && !curActivity.isFinishing()){
                        		curActivity.runOnUiThread(new Runnable() {
                        			@Override
                        			public void run() {
                        				curActivity.showOrderResultDialog(curActivity, myMsgInfo);
                        			}
                        		});
                        	}
                        }
                    } catch (Exception e) {
                    }
                }
                idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
            break;
            case 8005:
                // Only nErrno 0 passes nErrcode to nombles; nothing is posted for this id.
                if (nErrno == 0) {
                    arrival.JetSelf.shammy().nombles(nErrcode);
                }
                break;
            case 12000:
            	{
					CountChange mainNum = new CountChange();
					CountChange seqNum = new CountChange();
            		// Fills two fresh counters the same way and in the same order as case 10001,
            		// hula on mainNum coming before seqNum is filled.
            		east.JetSelf.reluctate().nous(fruit.JetSelf.lanital().imprudent(), mainNum, 0);
					mainNum.hula();
					east.JetSelf.reluctate().nous(fruit.JetSelf.lanital().helix(), seqNum, 0);
					// The count passed to munich is the negated lanital field of
					// quietly.JetSelf.shamoy(), with zeros in the last two slots.
					FavorPrison ext = dangerous.JetSelf.hula().munich(nErrcode, -quietly.JetSelf.shamoy().lanital, 0, 0);
					shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nCMDID + resemble.JetSelf.ventrodorsal("", "") + nErrcode);
					Bundle bundle2 = new Bundle();
					bundle2.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrcode);
					bundle2.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrno);
					// This case stores pData itself under its own key instead of going through
					// bundleRxBus.
					bundle2.putString(resemble.JetSelf.ventrodorsal("", ""), pData);
					bundle2.putSerializable(resemble.JetSelf.ventrodorsal("", ""), mainNum);
					bundle2.putSerializable(resemble.JetSelf.ventrodorsal("", ""), seqNum);
					bundle2.putSerializable(resemble.JetSelf.ventrodorsal("", ""), ext);
					idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundle2);
            	}
            	break;
            	
            case 12002:
            {
            	DiscoverMouth ext = new DiscoverMouth();
            	// procuratorship fills the new DiscoverMouth for nErrcode, and the filled object
            	// is posted with the two ints.
            	east.JetSelf.reluctate().procuratorship(nErrcode, ext);
            	Bundle bundle2 = new Bundle();
            	bundle2.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrcode);
            	bundle2.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrno);
            	bundle2.putSerializable(resemble.JetSelf.ventrodorsal("", ""), ext);
            	idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundle2);
            }
            	break;
            	
            case 12001:
            {
            	ClusterShe mynickName = new ClusterShe();
            	// Fills the ClusterShe through nombles using nErrcode and the value from
            	// fruit.JetSelf.lanital().hula().hula().
            	east.JetSelf.reluctate().nombles(nErrcode, fruit.JetSelf.lanital().hula().hula(), 0, mynickName);
            	// As in 12000, munich receives a negated count, here from backstairs() instead of
            	// the lanital field.
            	FavorPrison ext = dangerous.JetSelf.hula().munich(nErrcode, -quietly.JetSelf.shamoy().backstairs(), 0, 0);
            	Bundle bundle = new Bundle();
            	bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrcode);
            	bundle.putInt(resemble.JetSelf.ventrodorsal("", ""), nErrno);
            	bundle.putSerializable(resemble.JetSelf.ventrodorsal("", ""), mynickName);
            	bundle.putSerializable(resemble.JetSelf.ventrodorsal("", ""), ext);
            	idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundle);
            }
            	break;
            case 1000:
            {
        		shoe.JetSelf.shammy(resemble.JetSelf.ventrodorsal("", ""), nCMDID + resemble.JetSelf.ventrodorsal("", "") + nErrno
        				+ resemble.JetSelf.ventrodorsal("", "") + requestType + pData);
        		// nErrcode 6 always ends in return, so the general post at the end of this case
        		// never runs for it.
        		if (nErrcode == 6) {
					// Both flags are cleared before the early returns below, so even the
					// suppressed cases leave them false.
					arrival.JetSelf.shammy().interrogator(false);
					arrival.JetSelf.shammy().nous(false);
					final BaseActivity curActivity = (BaseActivity) activity.JetSelf.hulda().ventrodorsal();
					// Nothing further happens for nErrno 1004 while a ChangePasswordActivity or
					// ElementShareActivity is shown.
					if (nErrno == 1004
							&& (curActivity instanceof ChangePasswordActivity || curActivity instanceof ElementShareActivity)) {
						return;
					}
					// nErrno 1002 is also dropped on AccountCancelActivity or when nombles is null
					// or empty; case 40006 is where nombles is set.
					if (nErrno == 1002
							&& (curActivity instanceof AccountCancelActivity || TextUtils.isEmpty(ChairHand.laparotome().nombles))) {
						return;
					}
					// The text for this nErrno is looked up by its string form; optString gives an
					// empty string when the key is absent.
					mContent = ResistPrivate.armomancy().helix().optString(nErrno+"");
					// Set before the activity checks; with no current activity it stays true and
					// nothing is shown or posted.
					ChairHand.laparotome().biform = true;
					
					if(null != curActivity && !curActivity.isFinishing() && !(curActivity instanceof LoginActivity)){
						curActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Each open dialog is dismissed only when its owner activity is
								// still alive, before the message is shown and TRUE posted.
								if( NuclearGreatest.hulda()!= null &&
										NuclearGreatest.hulda().getOwnerActivity()!=null  &&
										!NuclearGreatest.hulda().getOwnerActivity().isFinishing()
								){
									NuclearGreatest.hulda().dismiss();
								}
								if( dirty.BaseDialog.getInstance()!= null &&
										dirty.BaseDialog.getInstance().getOwnerActivity()!=null  &&
										!dirty.BaseDialog.getInstance().getOwnerActivity().isFinishing()
								){
									dirty.BaseDialog.getInstance().dismiss();
								}
								if( defense.JetSelf.lanital() != null && defense.JetSelf.lanital().imprudent!= null
										&& !defense.JetSelf.lanital().imprudent.isFinishing() ){
									defense.JetSelf.lanital().hulda();
								}
								slide.JetSelf.shamoy(curActivity, mContent);
								idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), Boolean.TRUE);
							}
						});
					} else if(null != curActivity && curActivity instanceof LoginActivity) {
						ChairHand.laparotome().biform = false;
						Bundle bundle = bundleRxBus(nErrcode, 1100, pData);
						idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundle);
					}
					return;
        		}
        		// For all nErrcode values other than 6, nErrno 1 does nothing and 34 shows the
        		// message; both then fall through to the general post below.
        		switch (nErrno) {
				case 1:
					
					break;
				case 34: {
					final BaseActivity activity1 = (BaseActivity) activity.JetSelf.hulda().ventrodorsal();
					// Skipped when no activity exists or the login screen is shown, and then
					// neither flag is changed.
					if( activity1 != null && !(activity1 instanceof LoginActivity) ){
						ChairHand.laparotome().biform = true;
						arrival.JetSelf.shammy().interrogator(false);
						arrival.JetSelf.shammy().nous(false);
						mContent = ResistPrivate.armomancy().helix().optString(nErrno+"");
						activity1.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								slide.JetSelf.shamoy(activity1, mContent);
							}
						});
					}
				}
					break;
				default:
					break;
                }
        		
        		shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", ""));
        		// Reached for every nErrcode except 6, including after the nErrno 34 dialog was
        		// posted.
        		Bundle bundle = bundleRxBus(nErrcode, nErrno, pData);
        		idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundle);
            }
        		break;
            case 1100:
                // Logs with hulda and forwards the three values unchanged.
                shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno);
                idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
                break;
              
            case 3004: {
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno + resemble.JetSelf.ventrodorsal("", ""));
                // Stores or clears the lanital collection, then sets a flag and forwards.
                if (recording.JetSelf.ventrodorsal(pData)) {
                    glance.JetSelf.chopinesque().hula(pData);
                } else {
                    glance.JetSelf.chopinesque().lanital.imprudent();
                }
                glance.JetSelf.chopinesque().daraf(resemble.JetSelf.ventrodorsal("", ""), true);
                idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
            }
                break;
            case 3005: {
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno + resemble.JetSelf.ventrodorsal("", "") + pData);
                if (recording.JetSelf.ventrodorsal(pData)) {
                	// When the gate passes, the parsed notice is posted on its own before the
                	// Bundle, so receivers get two events.
                	for_.JetSelf myMsgNotifyInfo = glance.JetSelf.chopinesque().hulda(pData);
                    idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), myMsgNotifyInfo);
                }
                idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
            }
                break;
            case 13000:
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno + resemble.JetSelf.ventrodorsal("", "") + pData);
                // pugwash receives nErrcode and the result is posted through hula.
                glance.JetSelf.chopinesque().pugwash(nErrcode);
                idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
                break;
            case 20014:
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + pData + resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno);
            	// The same text is logged twice: once through shoe and once through especially
            	// with false and true.
            	especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", "") + pData + resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno, false, true);
            	// nErrno 1 with a payload that passes the gate goes to superego with true and
            	// breaks before the Bundle post; every other response is forwarded.
            	if( nErrno == 1 && recording.JetSelf.ventrodorsal(pData) ){
                	SilentGate.inebriate().superego(nErrcode+"", pData, true);
                	break;
            	}
            	idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
            	break;
            case 20015:
            	shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + pData + resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno);
            	especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", "") + pData + resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno, false, true);
	            // Nothing is posted for this id; superego with false runs only for a non-empty
	            // payload that also passes the gate.
	            if( !TextUtils.isEmpty(pData) ){
	        		if( recording.JetSelf.ventrodorsal(pData) ){
	           			SilentGate.inebriate().superego(nErrcode+"", pData, false);
	        		}
	        	}
            	break;
            case 20016:
            	// This id is only logged.
            	shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + pData + resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno);
            	break;
            case 40006:{
            	String uid = east.JetSelf.reluctate().munich();
                // The stored uid is passed on only when it passes the same gate used for payloads.
                if (recording.JetSelf.ventrodorsal(uid))
                    glance.JetSelf.chopinesque().inauthentic(uid);
                // Only when hulda() returns 1 is nombles refreshed from the store and TRUE posted;
                // otherwise the earlier value of nombles is kept.
                if (1 == ChairHand.laparotome().hulda()) {
                    ChairHand.laparotome().nombles = glance.JetSelf.chopinesque().hula.backstairs(resemble.JetSelf.ventrodorsal("", ""));
                    idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), Boolean.TRUE); 
                }
                shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + ChairHand.laparotome().nombles);
                // The user identifier given to NBSAppAgent is whatever nombles holds after the
                // check above, which may be the earlier value.
                NBSAppAgent.setUserIdentifier(ChairHand.laparotome().nombles);
                especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", "") + ChairHand.laparotome().hulda() + resemble.JetSelf.ventrodorsal("", "") + ChairHand.laparotome().nombles ,false, true);
            }   
                break;
            case 40000:
            	// This id and 40005, 40003, 40001 and 40002 below all forward the three values
            	// unchanged through munich.
            	idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
                break;
            case 40005:
                idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
                break;
            case 40003:
                idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
                break;
            case 40004:
                // Hands the Bundle to the current activity's onPushMessage with type 2; 9001 uses
                // type 1.
                getNoticWran(bundleRxBus(nErrcode, nErrno, pData), 2);
                break;
            case 40001:
                idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
                break;
            case 40002:
                idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
                break;
            case 9001:{
				getNoticWran(bundleRxBus(nErrcode, nErrno, pData), 1);
				break;
			}
            case 9002: {
				shoe.JetSelf.grenadier(nCMDID + resemble.JetSelf.ventrodorsal("", "") + pData + resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno);
				// The upload runs only when nErrcode equals the value
				// inside.JetSelf.ventrodorsal() returns and supercontract() is true.
				if( nErrcode == inside.JetSelf.ventrodorsal() && ResistPrivate.armomancy().supercontract() ){
					UploadConfigFile();
				}
				break;
			}
            case 9003:{
            	// Writes only a payload longer than one character that passes the gate; "x" is
            	// skipped, while "[]" can be written if the gate accepts it.
            	if( pData!=null && ( pData.length()>1 && recording.JetSelf.ventrodorsal(pData) ) ){
                	FileStore.write(ResistPrivate.armomancy().munich, pData);
                }	
            	break;
            }
            case 9004:{
            	// Logs and forwards the three values unchanged.
            	shoe.JetSelf.grenadier(nCMDID + resemble.JetSelf.ventrodorsal("", "") + pData + resemble.JetSelf.ventrodorsal("", "") + nErrcode + resemble.JetSelf.ventrodorsal("", "") + nErrno);
            	idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bundleRxBus(nErrcode, nErrno, pData));
            	break;
            }
            default:
                break;
        }
    }
    
    /**
     * Schedules checkVersion on the current activity after a random delay; nothing happens when
     * there is no activity or it is finishing.
     */
    private void UploadConfigFile() {
        final BaseActivity current = (BaseActivity) activity.JetSelf.hulda().ventrodorsal();
        if( current==null || current.isFinishing() ) return;
        
        current.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					//延时上传
	                Handler handler = new Handler();
	                // The delay is nextInt(60000), from 0 to 59999 ms, so the check starts at a
	                // random time within one minute, with the activity captured when the response
	                // arrived.
	                handler.postDelayed(new Runnable() {
	                    @Override
	                    public void run() {
	                        art.MainApplication.getInstance().checkVersion(current, true, null);
	                    }
	                }, new Random().nextInt(60000) );
				} catch(Exception e) {
				}
			}
		});
    }
    
    /**
     * Forwards a Bundle to the current activity's onPushMessage on its UI thread; called with type
     * 1 from case 9001 and type 2 from case 40004, and skipped when no live activity exists.
     */
    public void getNoticWran(final Bundle data, final int iType) {
        final BaseActivity current = (BaseActivity) activity.JetSelf.hulda().ventrodorsal();
        if( current==null || current.isFinishing() ) return;
        
        current.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Exceptions from the activity's handler are logged with their message and
					// dropped.
					current.onPushMessage(current, data, iType);
				} catch(Exception e) {
					shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + e.getMessage());
				}
			}
		});
    }
    
    public void unsubscribe() {
    	// Releases mReceiver against the application instance used in subscribe.
    	mReceiver.hula(art.MainApplication.getInstance());
	}
	
    /*
     * 监听网络连接变化并同步连接状态
     * */
	public void subscribe() {
		// The callback posts the boolean before checking for an activity, so it is published even
		// when no activity is current.
		mReceiver.ventrodorsal(art.MainApplication.getInstance(), new LovelyHallReceiver.JetSelf(){
			@Override
			public void ventrodorsal(boolean bDisconnect) {
				idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), bDisconnect);
				final Activity rCurActivity = activity.JetSelf.hulda().ventrodorsal();
				if( null == rCurActivity ) return;
				boolean bInMic = false;
				// When the flag is true, shared state is marked and inanition gets a value derived
				// from the activity; outside LoginActivity, armomancy decides whether grenadier
				// runs at the end.
				if (bDisconnect) {
					shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("", ""));
					arrival.JetSelf.shammy().shammy = true;
					east.JetSelf.reluctate().inanition(whether.JetSelf.ventrodorsal(rCurActivity), true);
					if(rCurActivity instanceof LoginActivity){
					} else {
						if (ChairHand.laparotome().armomancy) {
							bInMic = true;
						}
					}
				} else {
					// When the flag is false, the state is restored and inanition receives 0 and
					// false; bInMic stays false on this path.
					arrival.JetSelf.shammy().hula(true);
					arrival.JetSelf.shammy().shammy = false;
					east.JetSelf.reluctate().inanition(0, false);
					shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("", ""));
				}
					
				// bInMic can only be true after the true branch, so grenadier never runs when the
				// flag is false.
				if(bInMic)
					arrival.JetSelf.shammy().grenadier();
			}
		});
	}

	/**
	 * Called by case 7000 once it has posted its result, so later responses with that key find no
	 * tag.
	 */
	public void removeSeqList(String key) {
		seqList.remove(key);
	}
	/**
	 * Logs the key and tag, then stores them; a second call with the same key replaces the earlier
	 * tag.
	 */
	public void addSeqList(String key, String value) {
		shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("", "") + key + resemble.JetSelf.ventrodorsal("", "") + value);
		seqList.put(key, value);
	}
}
