package struggle;

import android.content.Context;

/** The customer-service chat of SettingModel, as the screens' service buttons open it. */
public class CustomerService extends SettingModel {

    public void open(Context context) {
        openChatIfAllowed(context);
    }

    public void show(Context context) {
        openChatIfAllowed(context);
    }
}
