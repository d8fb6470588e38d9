package inside;

/** The build's type and server environment. */
public class BuildEnv {
    public static boolean release = false;
    public static boolean production = false;

    public static boolean isRelease() {
        return release;
    }

    public static boolean isProduction() {
        return production;
    }
}
