package art;

/**
 * The name some screens give the app's Application, {@link MainApplication}: the running instance (a Context)
 * and its formatted strings. {@link AboutInfo} is the about screen's text, as the Application keeps it.
 */
public class BaseApp {

    public static MainApplication getInstance() {
        return MainApplication.getInstance();
    }

    public static String formatString(int stringId, Object... formatArgs) {
        return MainApplication.getFormattedString(stringId, formatArgs);
    }

    /** The about screen's text: the default one and the one shown in the alternate mode. */
    public static class AboutInfo {
        public String defaultText = "";
        public String alternateText = "";
        // where the about entry leads: a web address behind its marker, or the marker of another screen
        public String target = "";

        public String getDefaultText() {
            return defaultText;
        }

        public String getAlternateText() {
            return alternateText;
        }

        public String ventrodorsal() {
            return target;
        }
    }
}
