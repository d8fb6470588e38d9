package tab;

/** A page of the deposit list: a list of money records ({@link tragedy.DepoRecordFragment}) of one kind. */
public class TabFragment extends tragedy.DepoRecordFragment {
}
