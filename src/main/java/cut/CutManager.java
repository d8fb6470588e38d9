package cut;

/** Holds the parameters of the screen-capture feature. */
public class CutManager {
    public static String params = "";

    public static void setup(String cutParams) {
        params = cutParams;
    }
}
