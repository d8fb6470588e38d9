package art;

/** The name the chart screens give the app's resources {@link ResUtils}. */
public class AppRes extends ResUtils {
}
