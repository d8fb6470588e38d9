package ban;

public class BaseListFragment {
}
