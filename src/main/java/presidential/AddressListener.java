package presidential;

/** Hears the address picked: its id, province and city, and the whole address as one text. */
public interface AddressListener {
    void onAddressSelected(String addressId, String province, String city, String mergerName);
}
