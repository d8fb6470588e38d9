package inside;

/**
 * The build's settings under their short names: ventrodorsal() the brand code that the server
 * knows this build by (sent as the service id, compared with error codes, part of the language
 * tag), hulda() whether this is a release build ({@link BuildEnv}).
 */
public class JetSelf extends BuildEnv {

    public static int code = 0;

    public static int ventrodorsal() {
        return code;
    }

    public static boolean hulda() {
        return isRelease();
    }
}
