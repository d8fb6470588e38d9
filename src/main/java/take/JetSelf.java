/*
 * Sends the app's requests to its server through HostFailover and turns the replies into
 * callbacks, stored flags and a cached file. Each request method builds a URL and parameters,
 * makes one HostFailover call (a GET with parameters, plain JSON, signed JSON, form, multipart or
 * download) and handles the reply in an anonymous ClientCallback. Most methods pass a filtered
 * result on to the caller's callback; a few only log or set a flag. Most methods reuse one shared
 * parameter map, the field ventrodorsal, and clear it first. Several replies are turned by munich
 * into a position.JetSelf whose shammy text marks an error.
 */
package take;

import accuse.actual.be.journey.RelateShout;
import accuse.actual.cake.tax.CommandWelcome;
import accuse.actual.war.regularly.WetWish;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import anger.ClientCallback;
import anger.ChairHand;
import anger.HostFailover;
import anger.ResistPrivate;
import anger.SpinWell;

import approach.PrimaryPan;

import com.google.gson.Gson;

import conference.medication.earnings.red.SpotCentral;

import effective.myself.boss.urban.MoralCost;
import effective.painting.film.flee.ManOught;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import paint.negative.tennis.measure.MoveManufacturer;

/**
 * Every URL, parameter key, JSON field name and compared value here comes from a
 * resemble.JetSelf.ventrodorsal("","") call, so two calls that look the same in the source can
 * stand for different strings. Logging goes through the shoe.JetSelf helpers, using
 * shoe.JetSelf.hulda as the tag in the same way the direct Log.i calls do. Anything thrown while a
 * success reply is parsed is usually caught and dropped, and in those cases the caller's callback
 * is not called at all.
 */
public class JetSelf {
    /**
     * Posts a signed JSON body built from the SpinWell values, a fixed value, the device ID and
     * the OAID. It gives the caller no result. The only lasting effect is a flag set through
     * ChairHand when the reply passes the recording check and one of its fields equals the
     * expected value.
     */
    public void carpus(final Activity activity){
        String url = resemble.JetSelf.ventrodorsal("","");
        // The map is shared with the other methods, so it is cleared before it is filled, which
        // stops keys from an earlier request ending up in this body.
        ventrodorsal.clear();
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("",""), SpinWell.ventrodorsal());
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") ,SpinWell.helix());
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("",""), resemble.JetSelf.ventrodorsal("",""));
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , hotel.DeviceUtils.getDeviceId(art.MainApplication.getInstance()));
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("",""), lady.DeviceIds.getOaid());
        //转换参数
        String strEntity = new Gson().toJson(ventrodorsal);

        // The map is turned into JSON with Gson before this call, so postSigned gets a finished
        // string rather than the map. Changes made to the field after that point cannot alter this
        // body.
        new HostFailover(resemble.JetSelf.ventrodorsal("","")).postSigned(
                activity, url, strEntity, "", new ClientCallback() {
                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        shoe.JetSelf.imprudent(shoe.JetSelf.hulda, resemble.JetSelf.ventrodorsal("","") + errMsg);
                    }

                    @Override
                    public void onSuccess(Object successMsg) {
                        shoe.JetSelf.imprudent(shoe.JetSelf.hulda, resemble.JetSelf.ventrodorsal("","") + successMsg.toString());
                        // recording.JetSelf.ventrodorsal acts as a gate on the reply text. When it
                        // returns false, the reply is only logged and the flag is left as it was.
                        if(recording.JetSelf.ventrodorsal(successMsg.toString())){
                            try {
                                JSONObject json = new JSONObject(successMsg.toString());
                                // optString returns an empty string when the field is missing, so
                                // a reply without that field fails the equality test instead of
                                // throwing. Any parse error falls into the empty catch, and the
                                // flag then stays unset.
                                if(json.optString(resemble.JetSelf.ventrodorsal("","")).equals(resemble.JetSelf.ventrodorsal("",""))){
                                    ChairHand.laparotome().setFlag(resemble.JetSelf.ventrodorsal("",""), true);
                                }
                            }catch (Exception e){

                            }
                        }
                    }
                });
    }
    /**
     * This is a raw, mutable HashMap shared by most request methods on one instance, and each of
     * them clears it and refills it before sending. The map object itself is passed to
     * HostFailover, so a later call on the same instance clears and refills that same object. Keep
     * this in mind before running two requests on one instance at the same time.
     */
    public HashMap ventrodorsal = new HashMap<>();

    /**
     * Posts the current language, the given type and the given regId as JSON. Both outcomes are
     * only logged, so the caller learns nothing, even when the request fails.
     */
    public void counterboy(Activity activity, final int type, final String regId){
        String url = resemble.JetSelf.ventrodorsal("","");
        ventrodorsal.clear();
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , ChairHand.laparotome().currentLanguage);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , type);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , regId);
        // postJson receives the map object itself rather than a serialized string, unlike carpus,
        // which converts the map with Gson first.
        new HostFailover(resemble.JetSelf.ventrodorsal("","")).postJson(activity, url, ventrodorsal,  new ClientCallback() {
            @Override
            public void onFailure(String errCode, String errMsg) {
                shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + errMsg);
            }

            @Override
            public void onSuccess(Object successMsg) {
                shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + successMsg.toString());
            }
        });
    }

    /**
     * Downloads a file into the cache directory unless a stored flag or the file already shows
     * that it is there. Every path then calls east.JetSelf.reluctate().intersexuality(false): the
     * early return, the failure callback and the success callback. That next step therefore
     * follows whatever the outcome. Note that the value named tocken is ChairHand.defaultLanguage;
     * it is used both as a URL suffix and as the file-name prefix.
     */
    public void hulda(Activity activity){
        // getFlagValue returns the stored flag for this key, or false when nothing is stored yet.
        boolean isExists = ChairHand.laparotome().getFlagValue(resemble.JetSelf.ventrodorsal("",""), false);
        String tocken = ChairHand.defaultLanguage;
        String url = resemble.JetSelf.ventrodorsal("","")
                + tocken;
        ventrodorsal.clear();

        // The file name is the defaultLanguage value followed by recent.JetSelf.grenadier.
        // intersexuality builds the same name, and that is how it finds this file again for
        // upload.
        String fileName = tocken + recent.JetSelf.grenadier;
        File file = new File(ChairHand.laparotome().getCacheDir(),
                fileName);
        // 已标记或文件已存在时不再请求
        if (isExists || file.exists()) {
            // When either the flag or the file is present, the boolean is recorded as true and the
            // follow-up step still runs, even though nothing is downloaded.
            ChairHand.laparotome().putBoolean(resemble.JetSelf.ventrodorsal("",""), true);
            east.JetSelf.reluctate().intersexuality(false);
            return;
        }
        // download writes into getCacheDir() under fileName. The existence check above looks at
        // the same directory and name, so once a download has produced the file, later calls take
        // the early return.
        new HostFailover(resemble.JetSelf.ventrodorsal("","")).download(
                activity, ChairHand.laparotome().getCacheDir(),
                fileName, url, "", new ClientCallback() {
                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        shoe.JetSelf.imprudent(shoe.JetSelf.hulda, resemble.JetSelf.ventrodorsal("","") + errMsg);
                        // A failed download still calls the follow-up step, so its caller is not
                        // left waiting. No flag is recorded, and the next call tries the download
                        // again unless the file appeared anyway.
                        east.JetSelf.reluctate().intersexuality(false);
                    }

                    @Override
                    public void onSuccess(Object successMsg) {
                        shoe.JetSelf.imprudent(shoe.JetSelf.hulda, resemble.JetSelf.ventrodorsal("","") + successMsg.toString());
                        // The boolean is recorded only when the success message equals one
                        // expected string exactly. Any other success text leaves it unset, but the
                        // follow-up call below still runs.
                        if (successMsg.toString().equals(resemble.JetSelf.ventrodorsal("",""))) {
                            ChairHand.laparotome().putBoolean(resemble.JetSelf.ventrodorsal("",""), true);
                        }
                        east.JetSelf.reluctate().intersexuality(false);
                    }
                });
    }

    /**
     * Uploads the cached file named as in hulda as a multipart request, together with the map's
     * three fields, one of which is the defaultLanguage value. A reply that passes the recording
     * check and carries the expected value in its status field reaches callback.onSuccess with the
     * raw reply. Any other parsed reply goes to onFailure with two of its fields.
     */
    public void intersexuality(Activity activity,final ClientCallback callback){
        String url = resemble.JetSelf.ventrodorsal("","");
        ventrodorsal.clear();
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , resemble.JetSelf.ventrodorsal("",""));
        String strToken = ChairHand.defaultLanguage;
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , strToken);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , resemble.JetSelf.ventrodorsal("",""));
        // The name matches the one hulda downloads to, so this method depends on that file having
        // been written first.
        String fileName = strToken + recent.JetSelf.grenadier;
        // The path is built by joining strings: the cache directory, a separator string and the
        // file name. It is not built with new File(dir, name) as in hulda. The path is logged just
        // below so the resolved location can be checked.
        String totalPath = ChairHand.laparotome().getCacheDir() + resemble.JetSelf.ventrodorsal("","") + fileName;
        File file = new File(totalPath);
        shoe.JetSelf.imprudent(shoe.JetSelf.hulda, resemble.JetSelf.ventrodorsal("","") + totalPath);
        // The File object is passed here without any check that it exists. How a missing file is
        // handled is left to postMultipart.
        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .postMultipart(activity, url, ventrodorsal, file , new ClientCallback() {
                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        shoe.JetSelf.imprudent(shoe.JetSelf.hulda, resemble.JetSelf.ventrodorsal("","") + errMsg);
                        if(callback != null){
                            callback.onFailure(errCode, errMsg);
                        }
                    }

                    @Override
                    public void onSuccess(Object successMsg) {
                        shoe.JetSelf.imprudent(shoe.JetSelf.hulda, resemble.JetSelf.ventrodorsal("","") + successMsg.toString());
                        // When the gate fails, or when parsing throws, the caller's callback is
                        // never called. A caller waiting on this callback gets no answer in those
                        // cases.
                        if(recording.JetSelf.ventrodorsal(successMsg.toString())){
                            try{
                                JSONObject json = new JSONObject(successMsg.toString());
                                // Equal status: the caller gets the whole reply object. Otherwise
                                // onFailure gets two fields of the reply as its code and message.
                                // optString turns missing fields into empty strings.
                                if(json.optString(resemble.JetSelf.ventrodorsal("","")).equals(resemble.JetSelf.ventrodorsal("",""))){
                                    if(callback != null){
                                        callback.onSuccess(successMsg);
                                    }
                                }else{
                                    if(callback != null){
                                        callback.onFailure(json.optString(resemble.JetSelf.ventrodorsal("","")),
                                                json.optString(resemble.JetSelf.ventrodorsal("","")));
                                    }
                                }
                            }catch (Exception e){

                            }
                        }
                    }
                });
    }

    /**
     * 请求响应信息解析
     */
    public final position.JetSelf munich(Object responseData) {
        // Turns a reply into a position.JetSelf. When the reply is usable, its array is loaded
        // through recording.JetSelf.helix. Otherwise shammy gets an error text. backstairs,
        // nombles and biedermeier treat a non-empty shammy as failure. For example, a reply with
        // code 200 and the expected array gets filled in. A reply with code 500 and the message
        // key gets shammy set to that message. A reply that is not JSON gets the fallback text.
        position.JetSelf response = new position.JetSelf();
        try {
            // A reply that fails the recording check is never parsed. It gets the fallback message
            // read from the JSON object that ResistPrivate.armomancy().helix() returns.
            if (!recording.JetSelf.ventrodorsal(responseData.toString())) {
                response.shammy = ResistPrivate.armomancy().helix()
                        .optString(resemble.JetSelf.ventrodorsal("",""));
            } else {
                JSONObject obj = new JSONObject(responseData.toString());
                // getInt throws when the key is missing or not numeric. The catch below then sets
                // the fallback message, so a reply without a code never counts as success.
                int mErrCode = obj.getInt(resemble.JetSelf.ventrodorsal("",""));
                // Both conditions must hold. Code 200 without the array key drops to the next
                // branch, which looks for a message key. A code other than 200 goes there as well.
                if (mErrCode == 200 && obj.has(resemble.JetSelf.ventrodorsal("",""))) {
                    JSONArray  array = obj.optJSONArray(resemble.JetSelf.ventrodorsal("",""));
                    // optJSONArray returns null when the value is not an array. The response then
                    // keeps its defaults and no error text is set by this branch.
                    if (array != null) {
                        recording.JetSelf.helix(response, array);
                    }
                } else if (obj.has(resemble.JetSelf.ventrodorsal("",""))) {
                    // getString throws if the value cannot be turned into a string, and the catch
                    // then puts the fallback message here instead.
                    response.shammy = obj.getString(resemble.JetSelf.ventrodorsal("",""));
                } else {
                    response.shammy = ResistPrivate.armomancy().helix()
                            .optString(resemble.JetSelf.ventrodorsal("",""));
                }
            }
        } catch (Exception e) {
            // Any exception ends up here, including one from responseData.toString() when
            // responseData is null. So munich returns a response object in every case rather than
            // throwing.
            response.shammy = ResistPrivate.armomancy().helix()
                    .optString(resemble.JetSelf.ventrodorsal("",""));
        }

        return response;
    }

    /**
     * Sends a GET with an empty parameter map. An answer whose status field matches reaches
     * callback.onSuccess with the raw reply. A reply that is parsed but does not match goes to
     * onFailure with two of its fields. No finishing check on the Activity is made here, unlike in
     * orphrey.
     */
    public void shamoy(final Activity activity, final ClientCallback callback){
        String url = resemble.JetSelf.ventrodorsal("","");
        ventrodorsal.clear();
        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .getWithParams(activity, url, ventrodorsal, "",
                        new ClientCallback() {
                            @Override
                            public void onFailure(String mErrCode, String errMsg) {
                                shoe.JetSelf.imprudent(shoe.JetSelf.hulda, resemble.JetSelf.ventrodorsal("","")
                                        + errMsg);
                                if(callback != null){
                                    callback.onFailure(mErrCode, errMsg);
                                }
                            }

                            @Override
                            public void onSuccess(Object successMsg) {
                                shoe.JetSelf.imprudent(shoe.JetSelf.hulda, resemble.JetSelf.ventrodorsal("","")
                                        + successMsg.toString());
                                // As in intersexuality, when the gate fails or the JSON cannot be
                                // parsed, the caller gets neither onSuccess nor onFailure.
                                if(recording.JetSelf.ventrodorsal(successMsg .toString())){
                                    try{
                                        JSONObject json = new JSONObject(successMsg.toString());
                                        if(json.optString(resemble.JetSelf.ventrodorsal("","")).equals(resemble.JetSelf.ventrodorsal("",""))){
                                            if(callback != null){
                                                callback.onSuccess(successMsg);
                                            }
                                        }else{
                                            if(callback != null){
                                                callback.onFailure(json.optString(resemble.JetSelf.ventrodorsal("","")),
                                                        json.optString(resemble.JetSelf.ventrodorsal("","")));
                                            }

                                        }
                                    }catch (Exception e){

                                    }
                                }

                            }
                        });
    }


    /**
     * Sends a GET with a fixed value, the number 1, the inside.JetSelf.ventrodorsal() value and an
     * org ID picked in several steps. Results reach the caller only while the Activity is still
     * running. A success reply that fails the recording check is dropped without a call.
     */
    public void orphrey(final Activity activity, final ClientCallback callback){
        String url = resemble.JetSelf.ventrodorsal("","");
        ventrodorsal.clear();
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , resemble.JetSelf.ventrodorsal("",""));
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , 1);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , inside.JetSelf.ventrodorsal());
        // The stored last ID is the starting value. When infection.JetSelf.shamoy().biedermeier
        // accepts it, it is replaced by the result of getSuffixedString for the count that
        // getLanguageCount returns, but only if that result is not empty.
        String orgId = ChairHand.laparotome().getLastId();
        if (infection.JetSelf.shamoy().biedermeier(orgId)) {
            int mLevelId = ChairHand.laparotome().getLanguageCount(orgId);
            String mOrgId = ChairHand.laparotome().getSuffixedString(orgId, mLevelId);
            if (!TextUtils.isEmpty(mOrgId)) {
                orgId = mOrgId;
            }
        }
        // The fallback covers both a missing stored ID and an empty one, so the parameter always
        // carries the defaultLanguage value rather than an empty string.
        if (TextUtils.isEmpty(orgId)) {
            orgId = ChairHand.defaultLanguage;
        }
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , orgId);
        shoe.JetSelf.imprudent(shoe.JetSelf.hulda, resemble.JetSelf.ventrodorsal("","") + url);
        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .getWithParams(activity, url, ventrodorsal, "",
                        new ClientCallback() {
                            @Override
                            public void onFailure(String mErrCode, String errMsg) {
                                shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + errMsg);
                                if(callback != null){
                                    // Callbacks are skipped once the Activity is finishing or
                                    // null, so a screen that is closing gets no UI callbacks. The
                                    // caller then gets no answer at all.
                                    if (activity != null && !activity.isFinishing()) {
                                        callback.onFailure(mErrCode, errMsg);
                                    }
                                }

                            }

                            @Override
                            public void onSuccess(Object successMsg) {
                                shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + successMsg.toString());
                                if(callback != null){
                                    // All three conditions must hold. A reply from a finished
                                    // Activity is dropped without any call, and so is a reply that
                                    // fails the recording check.
                                    if(activity != null && !activity.isFinishing()
                                            && recording.JetSelf.ventrodorsal(successMsg .toString())){
                                        callback.onSuccess(successMsg);
                                    }
                                }

                            }
                        });
    }

    /**
     * Works like orphrey, with two differences. The org ID is currentLanguage, falling back to
     * defaultLanguage when that is empty. The orderId is added as a further parameter. The same
     * filtering applies: the Activity must be running and the reply must pass the recording check.
     */
    public void reluctate(final Activity activity, String orderId, final ClientCallback callback){
        String url = resemble.JetSelf.ventrodorsal("","");
        ventrodorsal.clear();
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , resemble.JetSelf.ventrodorsal("",""));
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , 1);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , inside.JetSelf.ventrodorsal());
        // Unlike orphrey, this uses currentLanguage directly, without getLastId and without the
        // suffix lookup.
        String orgId = ChairHand.laparotome().currentLanguage;
        if (TextUtils.isEmpty(orgId)) {
            orgId = ChairHand.defaultLanguage;
        }
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , orgId);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , orderId);
        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .getWithParams(activity, url, ventrodorsal, "",
                        new ClientCallback() {
                            @Override
                            public void onFailure(String mErrCode, String errMsg) {
                                shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + errMsg);
                                if(callback != null){
                                    if (activity != null && !activity.isFinishing()) {
                                        callback.onFailure(mErrCode, errMsg);
                                    }
                                }

                            }

                            @Override
                            public void onSuccess(Object successMsg) {
                                shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + successMsg.toString());
                                if(callback != null){
                                    if(activity != null && !activity.isFinishing()
                                            && recording.JetSelf.ventrodorsal(successMsg .toString())){
                                        callback.onSuccess(successMsg );
                                    }
                                }

                            }
                        });
    }

    /**
     * Posts the service ID and hands the caller one field of the reply on success. The serviceId
     * is captured before the call so that the success handler can log the value that was sent,
     * rather than reading it again later.
     */
    public void elaboration(final Activity activity, final ClientCallback callback){
        String url = resemble.JetSelf.ventrodorsal("","");
        int serviceId = inside.JetSelf.ventrodorsal();
        ventrodorsal.clear();
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , serviceId);
        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .postJson(activity, url, ventrodorsal,  new ClientCallback() {
                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + errMsg);
                        if(callback != null){
                            if (activity != null && !activity.isFinishing()) {
                                // The caller never sees the transport's errMsg. It is logged and
                                // replaced by the fallback text from ResistPrivate, while errCode
                                // is passed through unchanged.
                                callback.onFailure(errCode, ResistPrivate.armomancy().helix()
                                        .optString(resemble.JetSelf.ventrodorsal("","")));
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Object successMsg) {
                        if(callback != null){
                            if (activity != null && !activity.isFinishing()) {
                                try {
                                    shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + successMsg.toString());
                                    shoe.JetSelf.ventrodorsal(resemble.JetSelf.ventrodorsal("","") + serviceId);
                                    JSONObject json = new JSONObject(successMsg.toString());
                                    // optInt returns 0 when the field is missing or not numeric,
                                    // so a reply without it also takes the success branch.
                                    // optString returns an empty string, never null, when a key is
                                    // missing, so the second check does not reject such a reply.
                                    // The callback then receives an empty string.
                                    if (json.optInt(resemble.JetSelf.ventrodorsal("","")) == 0
                                            && json.optString(resemble.JetSelf.ventrodorsal("","")) != null) {
                                        callback.onSuccess(json.optString(resemble.JetSelf.ventrodorsal("","")));
                                    } else {
                                        callback.onFailure(json.optString(resemble.JetSelf.ventrodorsal("","")), json.optString(resemble.JetSelf.ventrodorsal("","")));
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                });
    }



    /**
     * Posts a signed JSON body that carries the given data together with the device identifiers,
     * the five ChannelHelper ad IDs and the SpinWell values. Both outcomes are only logged, so the
     * caller gets no result.
     */
    public void toluate(Activity activity, String data){
        String url = resemble.JetSelf.ventrodorsal("","");
        ventrodorsal.clear();
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , ChairHand.defaultLanguage);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , data);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , hotel.DeviceUtils.getDeviceId( art.MainApplication.getInstance()));
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , lady.DeviceIds.getOaid());
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") ,inside.JetSelf.ventrodorsal());
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , SpinWell.ventrodorsal());
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , SpinWell.helix());
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("",""), resemble.JetSelf.ventrodorsal("",""));
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , ah.ChannelHelper.firstAdId);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , ah.ChannelHelper.secondAdId);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") ,ah.ChannelHelper.thirdAdId);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , ah.ChannelHelper.fourthAdId);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , ah.ChannelHelper.fifthAdId);

        // The ID from infection.JetSelf.imprudent(activity) is added in addition to the
        // DeviceUtils ID above, each under its own key.
        String deviceId = infection.JetSelf.imprudent(activity);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , deviceId);

        // The whole map, identifiers included, is written to Log.i before it is serialized, so the
        // log shows exactly what was put in.
        Log.i(shoe.JetSelf.hulda,resemble.JetSelf.ventrodorsal("","") + ventrodorsal.toString());
        String json = new Gson().toJson(ventrodorsal);
        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .postSigned(activity, url, json , "", new ClientCallback() {
                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        shoe.JetSelf.hula(shoe.JetSelf.hulda,resemble.JetSelf.ventrodorsal("","") + errMsg);
                    }
                    @Override
                    public void onSuccess(Object successMsg) {
                        try{
                            Log.i(shoe.JetSelf.hulda,resemble.JetSelf.ventrodorsal("","") + successMsg.toString());
                        }catch (Exception e){
                            shoe.JetSelf.hula(shoe.JetSelf.hulda,resemble.JetSelf.ventrodorsal("","") + e.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends a GET for one page, with a signature made by PrimaryPan over the parameters joined
     * together. The caller gets the raw reply only if the Activity is running and the reply passes
     * the recording check.
     */
    public void armomancy(final Activity activity, int type, long orgId, int pageIndex, int pageSize, final ClientCallback callback){
        String url = resemble.JetSelf.ventrodorsal("","");
        ventrodorsal.clear();
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , type);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , orgId);
        // The value is in whole seconds. Long division cuts off the milliseconds, so 1234567890123
        // becomes 1234567890. The signature source below reads this value back out of the map, so
        // this put must come before the signature is built.
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , System.currentTimeMillis() / 1000L);
        // The integer 20 is sent here, and the literal "20" is written into the signature source
        // separately. If one of them changes without the other, the signature no longer matches
        // the parameters.
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , 20);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , pageIndex);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , pageSize);
        // 参数拼接后经 PrimaryPan 处理，结果一并提交
        String signSource = resemble.JetSelf.ventrodorsal("","") + type
                + resemble.JetSelf.ventrodorsal("","") + pageSize
                + resemble.JetSelf.ventrodorsal("","") + pageIndex
                + resemble.JetSelf.ventrodorsal("","") + "20"
                + resemble.JetSelf.ventrodorsal("","")
                + ventrodorsal.get(resemble.JetSelf.ventrodorsal("",""))
                + resemble.JetSelf.ventrodorsal("","") + orgId;
        // The joined text has a fixed order: type, pageSize, pageIndex, "20", the map value read
        // back, then orgId, each preceded by its own label string. For type 1, pageSize 10,
        // pageIndex 2 and orgId 5, the numbers appear in the order 1, 10, 2, 20, the value read
        // back, 5. getBytes() uses the platform's default charset.
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , PrimaryPan.ventrodorsal(signSource.getBytes()));
        shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + signSource);
        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .getWithParams(activity, url, ventrodorsal, "",
                        new ClientCallback() {
                            @Override
                            public void onFailure(String errCode, String errMsg) {
                                shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + errMsg);
                                if(callback != null){
                                    if (activity != null && !activity.isFinishing()) {
                                        callback.onFailure(errCode, errMsg);
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(Object successMsg) {
                                if(callback != null){
                                    if (activity != null && !activity.isFinishing()
                                            && recording.JetSelf.ventrodorsal(successMsg.toString())) {
                                        callback.onSuccess(successMsg);
                                    }
                                }
                            }
                        });
    }

    /**
     * Sends a GET built from a CommandWelcome request object holding orgId and type. The reply is
     * parsed with munich, and the caller gets either the filled response object or a failure
     * carrying its shammy text.
     */
    public void backstairs(final Activity activity, int type, long orgId, final ClientCallback callback){
        String url = resemble.JetSelf.ventrodorsal("","");
        CommandWelcome requestDto = new CommandWelcome();
        requestDto.munich(orgId);
        requestDto.hulda(type);
        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .getWithParams(activity, url, requestDto.ventrodorsal(), "", new ClientCallback() {
                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + errMsg);
                        if(callback != null){
                            if (activity != null && !activity.isFinishing()) {
                                callback.onFailure(errCode, ResistPrivate.armomancy().helix()
                                        .optString(resemble.JetSelf.ventrodorsal("","")));
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Object successMsg) {
                        try {
                            shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","")
                                    + successMsg.toString());
                            // munich is called through the outer instance with the reply text. It
                            // never throws on bad input and returns a response with shammy set
                            // instead.
                            position.JetSelf responseDto = JetSelf.this
                                    .munich(successMsg.toString());
                            if(callback != null){
                                if (activity != null && !activity.isFinishing()) {
                                    // A non-empty shammy means munich found an error, and the
                                    // caller then gets onFailure with that text. An empty one
                                    // means the array was accepted, and the caller gets onSuccess
                                    // with the response object.
                                    if (responseDto.shammy.length() > 0) {
                                        callback.onFailure(resemble.JetSelf.ventrodorsal("",""), responseDto.shammy);
                                    } else {
                                        callback.onSuccess(responseDto);
                                    }
                                }
                            }
                        }catch (Exception e){

                        }
                    }
                });
    }

    /**
     * Posts a form holding a token and the image URL, then logs how long it took to dispatch.
     */
    public void interrogator(Activity activity, String imgUrl,final ClientCallback callback){
        // The start time is taken before the request is built, so the logged duration covers
        // building the request and the postForm call.
        long startUpTime = System.currentTimeMillis();
        String url = resemble.JetSelf.ventrodorsal("","");
        // A missing or empty currentLanguage becomes an empty string. String.valueOf is applied to
        // a value that is already a string, so it does not change it.
        String token = !TextUtils.isEmpty(ChairHand.laparotome().currentLanguage) ?
                String.valueOf(ChairHand.laparotome().currentLanguage) : "";
        MoralCost requestBean = new MoralCost();
        requestBean.munich(token);
        requestBean.hulda(imgUrl);
        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .postForm(activity, url, requestBean.ventrodorsal(),  new ClientCallback() {
                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + errMsg);
                        if(callback != null){
                            callback.onFailure(errCode, ResistPrivate.armomancy().helix()
                                    .optString(resemble.JetSelf.ventrodorsal("","")));
                        }
                    }

                    @Override
                    public void onSuccess(Object successMsg) {
                        try {
                            String result = successMsg.toString();
                            if(recording.JetSelf.ventrodorsal(result)){
                                if(callback != null){
                                    callback.onSuccess(result);
                                }

                            }else{
                                if(callback != null){
                                    // A reply that fails the recording check is turned into a
                                    // failure with the fallback text. Unlike orphrey, it is not
                                    // dropped, so the caller always gets an answer on this path.
                                    callback.onFailure(resemble.JetSelf.ventrodorsal("",""), ResistPrivate.armomancy().helix()
                                            .optString(resemble.JetSelf.ventrodorsal("","")));
                                }

                            }

                        } catch (Exception e) {
                            if(callback != null){
                                callback.onFailure(resemble.JetSelf.ventrodorsal("",""), ResistPrivate.armomancy().helix()
                                        .optString(resemble.JetSelf.ventrodorsal("","")));
                            }
                        }
                    }
                });
        // The time is measured once postForm returns. It therefore covers only the work done
        // before that call returns, not the arrival of the reply handled in the callbacks.
        shoe.JetSelf.shammy(resemble.JetSelf.ventrodorsal("",""), resemble.JetSelf.ventrodorsal("","") + (System.currentTimeMillis() - startUpTime));
    }

    /**
     * Posts a signed JSON body with the SpinWell values, the ad IDs, device identifiers and a
     * permission indicator. When the reply carries the expected status, a flag is set through
     * ChairHand. Nothing is reported back to the caller.
     */
    public void procuratorship(Activity activity)
    {
        ventrodorsal.clear();
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("",""), resemble.JetSelf.ventrodorsal("","")  );
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , SpinWell.ventrodorsal());
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") ,SpinWell.helix());
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , ah.ChannelHelper.firstAdId);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , ah.ChannelHelper.secondAdId);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , ah.ChannelHelper.thirdAdId);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , ah.ChannelHelper.fourthAdId);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , ah.ChannelHelper.fifthAdId);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , hotel.DeviceUtils.getDeviceId(art.MainApplication.getInstance()));
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , lady.DeviceIds.getOaid());
        // getBoolean reads a stored value under this key. Its default when nothing is stored is
        // decided by ChairHand.
        boolean hasAndroidPermission = ChairHand.laparotome().getBoolean(resemble.JetSelf.ventrodorsal("",""));
        // per is the inverse of the stored flag. false sends 1 and true sends 0. The else branch
        // resets it to the 0 it already holds.
        int per = 0;
        if (!hasAndroidPermission) {
            per = 1;
        }else{
            per = 0;
        }
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , per);
        String deviceId = infection.JetSelf.imprudent(activity);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , deviceId);
        Gson gs = new Gson();
        String url = resemble.JetSelf.ventrodorsal("","");
        Log.i(shoe.JetSelf.hulda, url + resemble.JetSelf.ventrodorsal("","") + ventrodorsal.toString());
        String json = gs.toJson(ventrodorsal);
        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .postSigned(activity ,url,json ,  "",
                        new ClientCallback() {
                            @Override
                            public void onFailure(String errCode, String errMsg) {
                                shoe.JetSelf.hula(shoe.JetSelf.hulda, resemble.JetSelf.ventrodorsal("","") + errMsg);

                            }

                            @Override
                            public void onSuccess(Object successMsg) {
                                Log.i(shoe.JetSelf.hulda, resemble.JetSelf.ventrodorsal("","") + successMsg.toString());
                                if(recording.JetSelf.ventrodorsal(successMsg.toString())){
                                    try {
                                        JSONObject json = new JSONObject(successMsg.toString());
                                        if (json.optString(resemble.JetSelf.ventrodorsal("","")).equals(resemble.JetSelf.ventrodorsal("",""))) {
                                            ChairHand.laparotome().setFlag(resemble.JetSelf.ventrodorsal("",""), true);
                                        }
                                    } catch (Exception e) {

                                    }

                                }
                            }
                        });
    }

    /**
     * Sends a GET built from a MoveManufacturer whose release time is set to id. The reply is
     * parsed into a list of worry.CalendarData.Entry. A list that is not null goes to onSuccess,
     * and a null list becomes a failure with the fallback text.
     */
    public void shammy(final Activity activity, long id, final ClientCallback callback){
        String url = resemble.JetSelf.ventrodorsal("","");

        MoveManufacturer requestDto = new MoveManufacturer();
        requestDto.setReleaseTime(id);
        shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + url  + requestDto.toMap());
        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .getWithParams(activity,url , requestDto.toMap(), "",
                        new ClientCallback() {
                            @Override
                            public void onSuccess(Object successMsg) {
                                try {
                                    shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + successMsg.toString());
                                    worry.CalendarData responseDto = new worry.CalendarData();
                                    // hula receives the reply text and null as its second
                                    // argument. A null return is treated as a parse failure just
                                    // below.
                                    List<worry.CalendarData.Entry> list = responseDto.hula(successMsg.toString(), null);
                                    if(callback != null){
                                        if (activity != null && !activity.isFinishing()) {
                                            if (list != null) {
                                                callback.onSuccess(list);
                                            } else {
                                                callback.onFailure(resemble.JetSelf.ventrodorsal("",""), ResistPrivate
                                                        .armomancy().helix().optString(resemble.JetSelf.ventrodorsal("","")));
                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                    // This catch reports the failure even when the Activity is
                                    // finishing, unlike the main path above, which checks the
                                    // Activity first.
                                    if(callback != null){
                                        callback.onFailure(resemble.JetSelf.ventrodorsal("",""), ResistPrivate
                                                .armomancy().helix().optString(resemble.JetSelf.ventrodorsal("","")));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errCode, String errMsg) {
                                shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + errMsg);
                                if(activity != null && callback != null && !activity.isFinishing()){
                                    callback.onFailure(errCode, ResistPrivate
                                            .armomancy().helix().optString(resemble.JetSelf.ventrodorsal("","")));
                                }
                            }
                        });
    }

    /**
     * Sends a GET to the base URL with distance appended as text. For example, distance 300 adds
     * "300" to the end of the URL. The parameters come from a SpotCentral used through its WetWish
     * type, and the reply goes through munich, as in backstairs.
     */
    public void nombles(final Activity activity, int distance, final ClientCallback callback){
        String url = resemble.JetSelf.ventrodorsal("","") + distance;
        WetWish requestDto = new SpotCentral();
        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .getWithParams(activity, url, requestDto.toMap(), "",
                        new ClientCallback() {
                            @Override
                            public void onFailure(String mErrCode, String errMsg) {
                                shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + errMsg);
                                if(callback != null){
                                    if (activity != null && !activity.isFinishing()) {
                                        callback.onFailure(mErrCode, ResistPrivate.armomancy().helix()
                                                .optString(resemble.JetSelf.ventrodorsal("","")));
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(Object successMsg) {
                                try {
                                    shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","")
                                            + successMsg.toString());
                                    position.JetSelf responseDto = JetSelf.this
                                            .munich(successMsg.toString());
                                    if(callback != null){
                                        if (activity != null && !activity.isFinishing()) {
                                            if (responseDto.shammy.length() > 0) {
                                                callback.onFailure(resemble.JetSelf.ventrodorsal("",""), responseDto.shammy);
                                            } else {
                                                callback.onSuccess(responseDto);
                                            }
                                        }
                                    }

                                } catch (Exception exception) {

                                }
                            }
                        });

    }

    /**
     * Posts a form with a token and the guidNo. It takes a Context instead of an Activity, so
     * there is no finishing check and the callback runs whatever the state of the screen. A reply
     * that passes the recording check goes to onSuccess as the raw string. Anything else becomes a
     * failure with the fallback text.
     */
    public void hula(Context context, String guidNo,final ClientCallback callback){
        String url = resemble.JetSelf.ventrodorsal("","");
        String token = "";
        // getLastId is called once for the check and again for the value. When it is empty, the
        // token stays an empty string rather than null.
        if(!TextUtils.isEmpty(ChairHand.laparotome().getLastId())){
            token = ChairHand.laparotome().getLastId();
        }
        ManOught requestBean = new ManOught();
        // The same token is given to both munich and imprudent on the ManOught bean, and guidNo is
        // set through hulda. toMap-style output comes from its ventrodorsal().
        requestBean.munich(token);
        requestBean.imprudent(token);
        requestBean.hulda(guidNo);
        new HostFailover(resemble.JetSelf.ventrodorsal("","")).postForm(context,  url,
                requestBean.ventrodorsal(), new ClientCallback() {
                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + errMsg);
                        if(callback != null){
                            callback.onFailure(errCode, ResistPrivate.armomancy().helix()
                                    .optString(resemble.JetSelf.ventrodorsal("","")));
                        }
                    }

                    @Override
                    public void onSuccess(Object successMsg) {
                        try {
                            shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + successMsg.toString());
                            String result = successMsg.toString();
                            if(recording.JetSelf.ventrodorsal(result)){
                                if(callback != null){
                                    callback.onSuccess(result);
                                }
                            }else{
                                if(callback != null){
                                    callback.onFailure(resemble.JetSelf.ventrodorsal("",""), ResistPrivate.armomancy().helix()
                                            .optString(resemble.JetSelf.ventrodorsal("","")));
                                }
                            }
                        } catch (Exception e) {
                            if(callback != null){
                                callback.onFailure(resemble.JetSelf.ventrodorsal("",""), ResistPrivate.armomancy().helix()
                                        .optString(resemble.JetSelf.ventrodorsal("","")));
                            }
                        }

                    }
                });
    }

    /**
     * Builds the same form fields as hula and sends them with the given file as a multipart
     * request. Success and failure are handled exactly as in hula, with the fallback text on every
     * failure path.
     */
    public void abattage(Context context, String guidNo, File file, final ClientCallback callback){
        String url = resemble.JetSelf.ventrodorsal("","");
        String token = "";
        if(!TextUtils.isEmpty(ChairHand.laparotome().getLastId())){
            token = ChairHand.laparotome().getLastId();
        }
        ManOught requestBean = new ManOught();
        requestBean.munich(token);
        requestBean.imprudent(token);
        requestBean.hulda(guidNo);
        new HostFailover(resemble.JetSelf.ventrodorsal("","")).postMultipart(context,  url,
                requestBean.ventrodorsal(), file, new ClientCallback() {
                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + errMsg);
                        if(callback != null){
                            callback.onFailure(errCode, ResistPrivate.armomancy().helix()
                                    .optString(resemble.JetSelf.ventrodorsal("","")));
                        }
                    }

                    @Override
                    public void onSuccess(Object successMsg) {
                        try {
                            shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + successMsg.toString());
                            String result = successMsg.toString();
                            if(recording.JetSelf.ventrodorsal(result)){
                                if(callback != null){
                                    callback.onSuccess(result);
                                }
                            }else{
                                if(callback != null){
                                    callback.onFailure(resemble.JetSelf.ventrodorsal("",""), ResistPrivate.armomancy().helix()
                                            .optString(resemble.JetSelf.ventrodorsal("","")));
                                }
                            }
                        } catch (Exception e) {
                            if(callback != null){
                                callback.onFailure(resemble.JetSelf.ventrodorsal("",""), ResistPrivate.armomancy().helix()
                                        .optString(resemble.JetSelf.ventrodorsal("","")));
                            }
                        }

                    }
                });
    }

    /**
     * Sends a GET with no parameters. When the status field matches, the caller gets the reply's
     * array. optJSONArray may return null, and that null is passed to onSuccess without a check.
     */
    public void lanital(final Activity activity, final ClientCallback callback){
        String url = resemble.JetSelf.ventrodorsal("","");
        ventrodorsal.clear();
        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .getWithParams(activity,  url, ventrodorsal, "",
                        new ClientCallback() {
                            @Override
                            public void onFailure(String mErrCode, String errMsg) {
                                shoe.JetSelf.imprudent(shoe.JetSelf.hulda, resemble.JetSelf.ventrodorsal("","") + errMsg);
                                if(callback != null){
                                    if (activity != null && !activity.isFinishing()) {
                                        callback.onFailure(mErrCode, errMsg);
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(Object successMsg) {
                                if(callback != null){
                                    if(activity != null && !activity.isFinishing()
                                            && recording.JetSelf.ventrodorsal(successMsg .toString())){
                                        try {
                                            JSONObject json = new JSONObject(successMsg.toString());
                                            // A status that does not match reports a fixed code
                                            // together with one reply field as the message. A
                                            // JSONException is dropped, and the caller then gets
                                            // no call.
                                            if(json.optString(resemble.JetSelf.ventrodorsal("","")).equals(resemble.JetSelf.ventrodorsal("",""))){
                                                JSONArray array = json.optJSONArray(resemble.JetSelf.ventrodorsal("",""));
                                                callback.onSuccess(array);
                                            }else{
                                                callback.onFailure(resemble.JetSelf.ventrodorsal("",""),
                                                        json.optString(resemble.JetSelf.ventrodorsal("","")));
                                            }
                                        }catch (JSONException e){

                                        }

                                    }
                                }

                            }
                        });
    }

    /**
     * Posts the current language, backId, address and indusId as JSON. Both outcomes are only
     * logged, so the caller gets no result.
     */
    public void supercontract(final Activity activity, String backId, final String address, int indusId){
        String url = resemble.JetSelf.ventrodorsal("","");

        ventrodorsal.clear();
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , ChairHand.laparotome().currentLanguage);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , backId);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , address);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , indusId);
        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .postJson(activity, url, ventrodorsal,  new ClientCallback() {
                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + errMsg);
                    }

                    @Override
                    public void onSuccess(Object responseData) {
                        shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + responseData.toString());
                    }
                });

    }

    /**
     * Posts guidNo as JSON. The raw reply reaches the caller only if the Activity is running and
     * the reply passes the recording check. A failure message is replaced by the fallback text.
     */
    public void grenadier(final Activity activity,String guidNo, final ClientCallback callback){
        String url = resemble.JetSelf.ventrodorsal("","");
        ventrodorsal.clear();
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , guidNo);
        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .postJson(activity, url, ventrodorsal,
                        new ClientCallback() {
                            @Override
                            public void onFailure(String mErrCode, String errMsg) {
                                shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + errMsg);
                                if(callback != null){
                                    if (activity != null && !activity.isFinishing()) {
                                        callback.onFailure(mErrCode, ResistPrivate.armomancy().helix()
                                                .optString(resemble.JetSelf.ventrodorsal("","")));
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(Object successMsg) {
                                shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + successMsg.toString());
                                if(callback != null){
                                    if (activity != null && !activity.isFinishing()
                                            && recording.JetSelf.ventrodorsal(successMsg .toString())) {
                                        callback.onSuccess(successMsg);
                                    }
                                }
                            }
                        });
    }
    /**
     * Sends a GET for infoId. When the status matches, the caller gets a position.JetSelf loaded
     * from the reply's array.
     */
    public void imprudent(final Activity activity, int infoId, final ClientCallback callback){
        String url = resemble.JetSelf.ventrodorsal("","");
        ventrodorsal.clear();
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("",""), infoId);
        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .getWithParams(activity, url, ventrodorsal, "",
                        new ClientCallback() {
                            @Override
                            public void onFailure(String mErrCode, String errMsg) {
                                shoe.JetSelf.imprudent(shoe.JetSelf.hulda, resemble.JetSelf.ventrodorsal("","") + errMsg);
                                if(callback != null){
                                    if (activity != null && !activity.isFinishing()) {
                                        callback.onFailure(mErrCode, errMsg);
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(Object successMsg) {
                                if(callback != null){
                                    if(activity != null && !activity.isFinishing()
                                            && recording.JetSelf.ventrodorsal(successMsg .toString())){
                                        try {
                                            JSONObject json = new JSONObject(successMsg.toString());
                                            if (json.optString(resemble.JetSelf.ventrodorsal("",""))
                                                    .equals(resemble.JetSelf.ventrodorsal("",""))) {
                                                JSONArray array = json.optJSONArray(resemble.JetSelf.ventrodorsal("",""));
                                                position.JetSelf responseDto = new position.JetSelf();
                                                // A missing or empty array leaves the response
                                                // object with its defaults, and onSuccess still gets
                                                // that object. So callers must handle a success that
                                                // carries no entries.
                                                if (array != null && array.length() > 0) {
                                                    recording.JetSelf.helix(responseDto, array);
                                                }
                                                callback.onSuccess(responseDto);
                                            }else{
                                                callback.onFailure(resemble.JetSelf.ventrodorsal("",""), json.optString(resemble.JetSelf.ventrodorsal("","")));
                                            }
                                        } catch (JSONException e) {

                                        }
                                    }

                                }
                            }
                        });
    }

    /**
     * Sends a GET with no parameters and loads the reply's array into a position.JetSelf.
     */
    public void nous(final Activity activity, final ClientCallback callback){
        String url = resemble.JetSelf.ventrodorsal("","");
        ventrodorsal.clear();
        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .getWithParams(activity, url, ventrodorsal, "",
                        new ClientCallback() {
                            @Override
                            public void onFailure(String mErrCode, String errMsg) {
                                shoe.JetSelf.imprudent(shoe.JetSelf.hulda, resemble.JetSelf.ventrodorsal("","") + errMsg);
                                if(callback != null){
                                    if (activity != null && !activity.isFinishing()) {
                                        callback.onFailure(mErrCode, errMsg);
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(Object successMsg) {
                                if(callback != null){
                                    if(activity != null && !activity.isFinishing()
                                            && recording.JetSelf.ventrodorsal(successMsg .toString())){
                                        try {
                                            JSONObject json = new JSONObject(successMsg.toString());
                                            // The reply counts as failed only when neither
                                            // comparison holds. A field that matches either
                                            // expected value sends the reply to the success
                                            // branch, and a missing field matches neither, so it
                                            // is reported as a failure.
                                            if (!json.optString(resemble.JetSelf.ventrodorsal("",""))
                                                    .equals(resemble.JetSelf.ventrodorsal("",""))
                                                    && !json.optString(resemble.JetSelf.ventrodorsal("",""))
                                                    .equals(resemble.JetSelf.ventrodorsal("",""))) {
                                                callback.onFailure(resemble.JetSelf.ventrodorsal("",""), json.optString(resemble.JetSelf.ventrodorsal("","")));
                                            } else {
                                                JSONArray array = json.optJSONArray(resemble.JetSelf.ventrodorsal("",""));
                                                position.JetSelf responseDto = new position.JetSelf();
                                                if (array != null && array.length() > 0) {
                                                    recording.JetSelf.helix(responseDto, array);
                                                }
                                                callback.onSuccess(responseDto);
                                            }
                                        } catch (JSONException e) {

                                        }
                                    }

                                }
                            }
                        });
    }

    /**
     * Posts a JSON object with the current language, device identifiers, a device description,
     * service and SpinWell values, two ad IDs, the location string and the array as text. A reply
     * that passes the gate is reported as success or failure depending on its status field.
     */
    public void inebriate(final Activity activity, String sendLocation, JSONArray sendArray,final ClientCallback callback){
        String url = resemble.JetSelf.ventrodorsal("","");
        ventrodorsal.clear();
        JSONObject data = new JSONObject();
        try {
            // putOpt skips the entry when the key or the value is null, so a null OAID or a null
            // sendLocation is left out instead of being sent as null.
            data.putOpt(resemble.JetSelf.ventrodorsal("","") , ChairHand.laparotome().currentLanguage);
            data.putOpt(resemble.JetSelf.ventrodorsal("","") , hotel.DeviceUtils.getDeviceId(art.MainApplication.getInstance()));
            data.putOpt(resemble.JetSelf.ventrodorsal("","") , lady.DeviceIds.getOaid());
            data.putOpt(resemble.JetSelf.ventrodorsal("",""), resemble.JetSelf.ventrodorsal("",""));
            // The description joins a leading string, infection.JetSelf.hulda(), the maker and the
            // model, with single spaces between them.
            data.putOpt(resemble.JetSelf.ventrodorsal("","") ,resemble.JetSelf.ventrodorsal("","")
                    + infection.JetSelf.hulda() + " " + Build.MANUFACTURER + " " + Build.MODEL);
            data.putOpt(resemble.JetSelf.ventrodorsal("","") ,inside.JetSelf.ventrodorsal());
            data.putOpt(resemble.JetSelf.ventrodorsal("","") , SpinWell.lanital());
            data.putOpt(resemble.JetSelf.ventrodorsal("","") , ah.ChannelHelper.firstAdId);
            data.putOpt(resemble.JetSelf.ventrodorsal("","") , ah.ChannelHelper.secondAdId);
            data.putOpt(resemble.JetSelf.ventrodorsal("","") , sendLocation);
            // The array is sent as text, not as a nested JSON array. If sendArray is null,
            // toString() throws NullPointerException, which this JSONException catch does not
            // handle, so it propagates out of inebriate.
            data.putOpt(resemble.JetSelf.ventrodorsal("","") , sendArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .postJsonObject(activity, url,data , new ClientCallback() {
                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        shoe.JetSelf.imprudent(shoe.JetSelf.hulda, resemble.JetSelf.ventrodorsal("","")  + errMsg);
                        if(callback != null){
                            callback.onFailure(errCode, errMsg);
                        }
                    }

                    @Override
                    public void onSuccess(Object successMsg) {
                        shoe.JetSelf.imprudent(shoe.JetSelf.hulda, resemble.JetSelf.ventrodorsal("","")  + successMsg.toString());
                        if(recording.JetSelf.ventrodorsal(successMsg.toString())){
                            try{
                                JSONObject json = new JSONObject(successMsg.toString());
                                if(json.optString(resemble.JetSelf.ventrodorsal("","")).equals(resemble.JetSelf.ventrodorsal("",""))){
                                    if(callback != null){
                                        callback.onSuccess(successMsg);
                                    }
                                }else{
                                    if(callback != null){
                                        callback.onFailure(json.optString(resemble.JetSelf.ventrodorsal("","")), json.optString(resemble.JetSelf.ventrodorsal("","")));
                                    }
                                }
                            }catch (Exception e){

                            }

                        }

                    }
                });
    }

    /**
     * Posts a form built from a RelateShout holding orgId, orderSn and reason, to a URL that ends
     * with type. The reply goes through munich, and its shammy decides between success and
     * failure.
     */
    public void biedermeier(final Activity activity,int type,final int reason,long orgId,String orderSn,final ClientCallback callback){
        String url = resemble.JetSelf.ventrodorsal("","") + type;
        RelateShout requestDto = new RelateShout();
        requestDto.munich(orgId);
        requestDto.imprudent(orderSn);
        requestDto.hulda(reason);
        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .postForm(activity, url,requestDto.ventrodorsal() ,
                        new ClientCallback() {
                            @Override
                            public void onFailure(String errCode, String errMsg) {
                                shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + errMsg);
                                if(callback != null){
                                    if (activity != null && !activity.isFinishing()) {
                                        callback.onFailure(errCode, ResistPrivate.armomancy().helix()
                                                .optString(resemble.JetSelf.ventrodorsal("","")));
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(Object successMsg) {
                                try {
                                    shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + successMsg.toString());
                                    String result = successMsg.toString();
                                    position.JetSelf responseDto = JetSelf.this
                                            .munich(result);
                                    if(callback != null){
                                        if (activity != null && !activity.isFinishing()) {
                                            // A non-empty shammy means munich found an error, and
                                            // the caller gets onFailure with it. Otherwise the
                                            // caller gets the filled response object.
                                            if (responseDto.shammy.length() > 0) {
                                                callback.onFailure(resemble.JetSelf.ventrodorsal("",""), responseDto.shammy);
                                            } else {
                                                callback.onSuccess(responseDto);
                                            }
                                        }
                                    }

                                } catch (Exception e) {

                                }
                            }
                        });
    }

    /**
     * Sends a GET with guidNo, blockId and the fixed value 10. On success, only the nested array
     * inside the first element of the reply's array is loaded into the response.
     */
    public void helix(final Activity activity,String guidNo,int blockId,final ClientCallback callback) {
        String url = resemble.JetSelf.ventrodorsal("","");
        ventrodorsal.clear();
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , guidNo);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , blockId);
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("",""), 10);

        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .getWithParams(activity,  url, ventrodorsal, "",
                        new ClientCallback() {
                            @Override
                            public void onFailure(String mErrCode, String errMsg) {
                                shoe.JetSelf.imprudent(shoe.JetSelf.hulda, resemble.JetSelf.ventrodorsal("","") + errMsg);
                                if(callback != null){
                                    if (activity != null && !activity.isFinishing()) {
                                        callback.onFailure(mErrCode, errMsg);
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(Object successMsg) {
                                if(callback != null){
                                    if(activity != null && !activity.isFinishing()
                                            && recording.JetSelf.ventrodorsal(successMsg .toString())){
                                        try {
                                            JSONObject json = new JSONObject(successMsg.toString());
                                            // This uses the same rule as nous: the reply fails
                                            // only when its field matches neither expected value.
                                            if (!json.optString(resemble.JetSelf.ventrodorsal("",""))
                                                    .equals(resemble.JetSelf.ventrodorsal("",""))
                                                    && !json.optString(resemble.JetSelf.ventrodorsal("",""))
                                                    .equals(resemble.JetSelf.ventrodorsal("",""))) {
                                                callback.onFailure(resemble.JetSelf.ventrodorsal("",""), json.optString(resemble.JetSelf.ventrodorsal("","")));
                                            } else {
                                                JSONArray array = json.optJSONArray(resemble.JetSelf.ventrodorsal("",""));
                                                position.JetSelf responseDto = new position.JetSelf();
                                                if (array != null && array.length() > 0) {
                                                    // getJSONObject(0) and getJSONArray throw
                                                    // JSONException when the element is not an object or
                                                    // the inner key is missing. The catch below drops
                                                    // that exception, so the caller then gets no
                                                    // callback.
                                                    JSONObject obj = array.getJSONObject(0);
                                                    if (obj != null) {
                                                        recording.JetSelf.helix(responseDto,
                                                                obj.getJSONArray(resemble.JetSelf.ventrodorsal("","")));
                                                    }
                                                }
                                                callback.onSuccess(responseDto);
                                            }
                                        } catch (JSONException e) {

                                        }
                                    }

                                }
                            }
                        });
    }

    /**
     * Sends a GET with guidNo. When the status matches, the caller gets one nested JSONObject of
     * the reply. optJSONObject returns null when that field is missing, and the null is passed on.
     */
    public void biform(final Activity activity,String guidNo, final ClientCallback callback){
        String url = resemble.JetSelf.ventrodorsal("","");

        ventrodorsal.clear();
        ventrodorsal.put(resemble.JetSelf.ventrodorsal("","") , guidNo);

        new HostFailover(resemble.JetSelf.ventrodorsal("",""))
                .getWithParams(activity, url, ventrodorsal, "",
                        new ClientCallback() {
                            @Override
                            public void onFailure(String mErrCode, String errMsg) {
                                shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + errMsg);
                                if(callback != null){
                                    if (activity != null && !activity.isFinishing()) {
                                        callback.onFailure(mErrCode, errMsg);
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(Object successMsg) {
                                if(callback != null){
                                    if(activity != null && !activity.isFinishing()
                                            && recording.JetSelf.ventrodorsal(successMsg .toString())){
                                        try {
                                            shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") + successMsg.toString());
                                            JSONObject json = new JSONObject(successMsg.toString());
                                            if (json.optString(resemble.JetSelf.ventrodorsal("",""))
                                                    .equals(resemble.JetSelf.ventrodorsal("",""))) {
                                                callback.onSuccess(json.optJSONObject(resemble.JetSelf.ventrodorsal("","")));
                                            } else {
                                                callback.onFailure(json.optString(resemble.JetSelf.ventrodorsal("","")),
                                                        json.optString(resemble.JetSelf.ventrodorsal("","")));
                                            }
                                        } catch (Exception e) {

                                        }
                                    }

                                }
                            }
                        });
    }

    /**
     * A static entry point that runs munich on the given instance. A null self throws
     * NullPointerException before munich's own catch can help.
     */
    public static position.JetSelf ventrodorsal(JetSelf self, Object responseData) {
        return self.munich(responseData);
    }

}
