package nature;

/** The scenes the server's pop-ups are set for: the main screen's, and the two whose list the server sends on asking; keyOf() names a scene's stored records. */
public final class PopupType {
    public static final int SCENE_MAIN = 1;
    public static final int SCENE_REMOTE_ONE = 2;
    public static final int SCENE_REMOTE_TWO = 3;

    private PopupType() {
    }

    public static String keyOf(int scene) {
        return "popup_scene_" + scene;
    }
}
