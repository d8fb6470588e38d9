package position;

/** The deposit offers that the server lists, one record each. */
public class DepositInfo extends DataList {

    public int getSize() {
        return size();
    }
}
