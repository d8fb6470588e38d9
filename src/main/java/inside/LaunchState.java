package inside;

/** How the app was launched: 0 cold start, 1 brought back from the background. */
public class LaunchState {
    public static int state = 0;

    public static int get() {
        return state;
    }
}
