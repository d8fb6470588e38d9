package recording;

/** The name some screens give {@link JsonHelper}. */
public class JsonChecker extends JsonHelper {
}
