package helicopter.grand.swear;

/** A screen that verifies the user; deep links do not jump away from it. */
public interface VerifyActivity {
}
