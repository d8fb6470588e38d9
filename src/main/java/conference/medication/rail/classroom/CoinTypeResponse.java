package conference.medication.rail.classroom;

import java.util.ArrayList;
import java.util.List;

/** The server's answer with the crypto coin types a deposit can be made in. */
public class CoinTypeResponse {
    public List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        public String typeId;
        public String name;

        public String getTypeId() {
            return typeId;
        }

        public String getName() {
            return name;
        }
    }
}
