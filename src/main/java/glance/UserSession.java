package glance;

/** The name some screens give the signed-in user's session {@link Session}. */
public class UserSession {

    public static Session getInstance() {
        return Session.getInstance();
    }
}
