package core;

/** What the personal details page's host hands it to hear back from it; the page keeps it. */
public interface UserInfoCallback {
}
