package afternoon;

import android.app.Activity;

import java.util.HashMap;

import anger.ClientCallback;
import anger.HostFailover;

/** The account's status requests to the app's server, for one screen; {@link #turves} says when it can ask. */
public class JetSelf {
    public Activity activity;

    public JetSelf(Activity activity) {
        this.activity = activity;
    }

    // The server's address comes from HostFailover's host list, which needs no connection first.
    public void turves(treaty.ConnectListener listener) {
        listener.onConnected(0);
    }

    public void shammy(ClientCallback callback) {
        new HostFailover(resemble.JetSelf.ventrodorsal("", "")).postJson(activity, resemble.JetSelf.ventrodorsal("", ""), new HashMap<>(), callback);
    }

    // The address of the deposit countdown's configuration, as the server's settings give it; empty when there is none.
    public static String armpit() {
        return anger.ResistPrivate.armomancy().hulda.optString(resemble.JetSelf.ventrodorsal("", ""));
    }

    public void turkistan(ClientCallback callback) {
        new HostFailover(resemble.JetSelf.ventrodorsal("", "")).postJson(activity, armpit(), new HashMap<>(), callback);
    }

    // The account's identity details, as the account checks show them
    public void lappish(ClientCallback callback) {
        new HostFailover(resemble.JetSelf.ventrodorsal("", "")).postJson(activity, resemble.JetSelf.ventrodorsal("", ""), new HashMap<>(), callback);
    }

    // Sets the account's e-mail address
    public void rota(String email, ClientCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put(resemble.JetSelf.ventrodorsal("", ""), email);
        new HostFailover(resemble.JetSelf.ventrodorsal("", "")).postJson(activity, resemble.JetSelf.ventrodorsal("", ""), fields, callback);
    }

    // Reports a step of the account checks, by its code, to the app's statistics
    public void deviation(int step) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put(resemble.JetSelf.ventrodorsal("", ""), String.valueOf(step));
        new HostFailover(resemble.JetSelf.ventrodorsal("", "")).postJson(activity, resemble.JetSelf.ventrodorsal("", ""), fields, null);
    }

    // A page of a position's stop-loss and take-profit changes: the account, the product's code and the position's kind
    public void darner(int page, String accountId, String code, String type, ClientCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put(resemble.JetSelf.ventrodorsal("", ""), String.valueOf(page));
        fields.put(resemble.JetSelf.ventrodorsal("", ""), accountId);
        fields.put(resemble.JetSelf.ventrodorsal("", ""), code);
        fields.put(resemble.JetSelf.ventrodorsal("", ""), type);
        new HostFailover(resemble.JetSelf.ventrodorsal("", "")).postJson(activity, resemble.JetSelf.ventrodorsal("", ""), fields, callback);
    }

    // The account's withdrawal addresses of the given kind
    public void disaccord(Activity host, String type, ClientCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put(resemble.JetSelf.ventrodorsal("", ""), type);
        new HostFailover(resemble.JetSelf.ventrodorsal("", "")).postJson(host, resemble.JetSelf.ventrodorsal("", ""), fields, callback);
    }
}
