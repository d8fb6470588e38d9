/*
 * Request parameters that carry an account and an ad position. fill writes both into the given map
 * under keys made by StringCipher.decrypt. It then adds the current user id from UserManager when
 * one is set, or a fixed decrypted fallback value when it is not.
 */
package effective.myself.boss.urban;

import accuse.actual.war.regularly.WetWish;

import android.text.TextUtils;

import java.util.HashMap;

import resemble.StringCipher;

public class AccountAdParams extends WetWish {
    public String account;//账号
    public String adPosition;//广告id

    @Override
    public void fill(HashMap<String, String> params) {
        params.put(StringCipher.decrypt("", ""), account);
        params.put(StringCipher.decrypt("", ""), adPosition);

        String user_id = anger.UserManager.getInstance().getUserId();
        if(!TextUtils.isEmpty(user_id)){
            params.put(StringCipher.decrypt("",""),user_id);
        }else{
            params.put(StringCipher.decrypt("",""),StringCipher.decrypt("",""));
        }
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
