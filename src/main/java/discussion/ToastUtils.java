package discussion;

public class ToastUtils {
}
