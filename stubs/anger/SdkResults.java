// Part of the account SDK stand-in (see AccountSdk): the two results its sign-up answers with for a
// new account.
package anger;

public final class SdkResults {
    public static final String DEFAULT_RESULT = "0";
    public static final String FALLBACK_RESULT = "";
}
