package anger;

/** What a KYC page's host hands it to hear back from it; the pages keep it. */
public interface FragmentCallback {
}
