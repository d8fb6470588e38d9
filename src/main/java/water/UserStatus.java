package water;

/** The user's e-mail binding as last known on this device; 2 is a bound, verified address (KycEmailActivity sets it). */
public class UserStatus {
    public static int emailState = 0;
}
