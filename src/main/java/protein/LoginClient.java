/*
 * Both public sign-in methods pass through login, which posts a two-entry map to the "user/login"
 * path through anger.HostFailover. On success the returned data, turned into a string, goes to
 * anger.UserManager.signIn. On failure anger.UserSession is marked as signed out.
 */
package protein;

import java.util.HashMap;

import anger.ClientCallback;

/** Signs in to the server by phone number or by e-mail address with a password. */
public class LoginClient {

    public void loginByPhone(String phone, String password) {
        login("phone", phone, password);
    }

    public void loginByEmail(String email, String password) {
        login("email", email, password);
    }

    /**
     * The kind argument becomes the key of the user-name entry, so a request carries either a
     * phone or an email entry beside password, never both.
     */
    public final void login(String kind, String userName, String password) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put(kind, userName);
        fields.put("password", password);
        new anger.HostFailover("").postJson(art.ResUtils.getContext(), "user/login", fields, new ClientCallback() {
            @Override
            public void onSuccess(Object data) {
                // String.valueOf accepts null, so a success with no data still reaches signIn, as
                // the text "null".
                anger.UserManager.getInstance().signIn(String.valueOf(data));
            }

            @Override
            public void onFailure(String code, String msg) {
                anger.UserSession.getInstance().loggedIn = false;
            }
        });
    }
}
