package addition;

import java.util.HashMap;

/** The contacts kept for the signed-in account; a new login drops them. */
public class ContactCache {
    public static final HashMap<String, String> contacts = new HashMap<>();

    public static void clear() {
        contacts.clear();
    }
}
