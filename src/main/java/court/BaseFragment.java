package court;

public class BaseFragment {
}
