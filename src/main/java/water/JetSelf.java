/*
 * Connects a client for an activity and, once the connection succeeds, requests a status response,
 * then parses it into four static status codes, four 0/1 flags and a token string. The constructor
 * registers a connect listener whose onConnected calls connect(), so the query runs only after the
 * connection is up. The static fields are shared by every instance, and only a response whose tag
 * matches ChairHand.laparotome().nombles updates them. Results and errors are forwarded to the
 * inherited munich listener when it is set.
 */
package water;

import among.pour.trail.JournalistAppoint;

import android.app.Activity;

import anger.ClientCallback;
import anger.ChairHand;

import com.google.gson.Gson;

/**
 * 描述：构造时传入activity与tag，服务连接成功后调用{@link #connect()}查询状态
 */

public class JetSelf extends labor.JetSelf {
    public Gson gson = new Gson();
    /**
     * Guards against overlapping shammy requests. It is set before a request is sent and cleared
     * in every callback path.
     */
    public boolean connecting = false;
    public String tag = "";
    public afternoon.JetSelf client;
    /**
     * Becomes true only after a matching response has been parsed. Nothing here sets it back to
     * false.
     */
    public static boolean ready = false;
    /**
     * Java already starts every static int at 0, so the explicit = 0 on stateFour changes nothing.
     */
    public static int stateOne, stateTwo, stateThree, stateFour = 0;
    public static int flagOne, flagTwo, flagThree, flagFour;
    public static String token = "";

    /**
     * Counts how many of the four states came back as code 2, giving a value from 0 to 4. For
     * example, if stateOne and stateThree are 2, the result is 2.
     */
    public static int countFlags() {
        return flagOne + flagTwo + flagThree + flagFour;
    }

    public JetSelf(Activity activity, String tag) {
        // When hulda() is not 1, the constructor stops here and leaves client null; connect()
        // checks the same condition before it uses client.
        if (ChairHand.laparotome().hulda() != 1) return;
        this.hulda = activity;
        this.tag = tag;
        client = new afternoon.JetSelf(hulda);
        client.turves(new treaty.ConnectListener() {
            @Override
            public void onError(int i, String s) {
                especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", "") + tag + resemble.JetSelf.ventrodorsal("", "") + ChairHand.laparotome().nombles + resemble.JetSelf.ventrodorsal("", "") + s, false, true);
                // munich is inherited and may be null, so every call to it is guarded.
                if (munich != null) munich.ventrodorsal(i, s);
            }

            @Override
            public void onConnected(int i) {
                connect();
            }
        });
    }

    /**
     * The strings are compared in order and the first match wins. A null or unmatched value gives
     * -1, because equals(null) is false.
     */
    public static int toCodeA(String s) {
        if (resemble.JetSelf.ventrodorsal("", "").equals(s)) {
            return 2;
        } else if (resemble.JetSelf.ventrodorsal("", "").equals(s)) {
            return 0;
        } else if (resemble.JetSelf.ventrodorsal("", "").equals(s)) {
            return 1;
        } else if (resemble.JetSelf.ventrodorsal("", "").equals(s)) {
            return 3;
        }
        return -1;
    }

    /**
     * Works like toCodeA but has only three cases, so it never returns 3.
     */
    public static int toCodeB(String s) {
        if (resemble.JetSelf.ventrodorsal("", "").equals(s)) {
            return 2;
        } else if (resemble.JetSelf.ventrodorsal("", "").equals(s)) {
            return 0;
        } else if (resemble.JetSelf.ventrodorsal("", "").equals(s)) {
            return 1;
        }
        return -1;

    }

    public void connect() {
        especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", "") + ChairHand.laparotome().hulda() + resemble.JetSelf.ventrodorsal("", "") + ChairHand.laparotome().nombles, false, true);
        // The inner else pairs with the inner if and returns when a request is already running.
        // The outer else returns when hulda() is not 1.
        if (ChairHand.laparotome().hulda() == 1)
            if (!connecting) {
                connecting = true;
            } else {
                return;
            }
        else return;
        client.shammy(new ClientCallback() {
            @Override
            public void onFailure(String s, String s1) {
                especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", "") + tag + resemble.JetSelf.ventrodorsal("", "") + ChairHand.laparotome().nombles + resemble.JetSelf.ventrodorsal("", "") + s1, false, true);
                // Clears the guard so that a later connect() can try again.
                connecting = false;
                if (munich != null) munich.ventrodorsal(0, s1);
            }

            @Override
            public void onSuccess(Object s) {
                try {
                    especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", "") + tag + resemble.JetSelf.ventrodorsal("", "") + ChairHand.laparotome().nombles + resemble.JetSelf.ventrodorsal("", "") + s.toString(), false, true);
                    // A response with any other tag is logged and then ignored, but connecting is
                    // still cleared at the end of the method.
                    if (tag.equals(ChairHand.laparotome().nombles)) {
                        // A parse error or a null getData() throws, which is caught below. States
                        // assigned before the throw keep their new values.
                        JournalistAppoint allStatus = gson.fromJson(s.toString(), JournalistAppoint.class);
                        stateOne = toCodeA(allStatus.getData().getKyc1());
                        stateTwo = toCodeA(allStatus.getData().getKyc2Idcard());
                        stateThree = toCodeA(allStatus.getData().getKyc2Bank());
                        stateFour = toCodeB(allStatus.getData().getKyc1Email());
                        token = allStatus.getData().getEmail();
                        if (stateOne == 2) {
                            flagOne = 1;
                        } else {
                            flagOne = 0;
                        }
                        if (stateTwo == 2) {
                            flagTwo = 1;
                        } else {
                            flagTwo = 0;
                        }
                        if (stateThree == 2) {
                            flagThree = 1;
                        } else {
                            flagThree = 0;
                        }
                        if (stateFour == 2) {
                            flagFour = 1;
                        } else {
                            flagFour = 0;
                        }
                        idea.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), 2);
                        if (munich != null) {
                            munich.hulda(s.toString());
                        }
                        ready = true;
                    }
                } catch (Exception e) {
                    // The listener gets code 0 with an empty message. The exception text is only
                    // logged.
                    if (munich != null) munich.ventrodorsal(0, "");
                    especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", "") + tag + resemble.JetSelf.ventrodorsal("", "") + ChairHand.laparotome().nombles + resemble.JetSelf.ventrodorsal("", "") + e.getMessage(), false, true);
                }
                // This runs after both the normal path and the caught exception.
                connecting = false;

            }
        });
    }
}
