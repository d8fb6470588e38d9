package core;

import java.util.HashMap;

import anger.RequestCallback;

/** The user's requests of a page: its personal details (name, ID number, e-mail) sent for the account's check. */
public class UserApi {
    public court.BaseFragment page;

    public UserApi(court.BaseFragment page) {
        this.page = page;
    }

    public void submitUserInfo(String realName, String idNumber, String email, RequestCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.StringDecoder.decode("", ""), realName);
        params.put(resemble.StringDecoder.decode("", ""), idNumber);
        params.put(resemble.StringDecoder.decode("", ""), email);
        anger.HttpClient.getInstance(page.getActivity()).postJson(anger.HostConfig.getInstance().baseUrl + resemble.StringDecoder.decode("", ""),
                params, RequestCallback.forward(callback));
    }
}
