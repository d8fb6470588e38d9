package sit;

/** The choice of how to sign in (phone or e-mail) with the name and password given; the listener hears the choice. */
public class LoginPicker {
    public Listener listener;

    public enum LoginType {
        PHONE, EMAIL
    }

    public interface Listener {
        void onSelected(LoginType type, String userName, String password);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
