package afternoon;

/** Readies the login: the page state and the request client go back to their starting values. */
public class Setup {
    public static void init() {
        anger.UserManager.getInstance().needRelogin = false;
    }
}
