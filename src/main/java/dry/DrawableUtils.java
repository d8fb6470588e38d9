package dry;

public class DrawableUtils {
}
