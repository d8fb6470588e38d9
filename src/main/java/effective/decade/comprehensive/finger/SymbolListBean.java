/*
 * Serializable holder for a list of symbol entries, each carrying an int id, a name and an int
 * sub-name value.
 */
package effective.decade.comprehensive.finger;

import java.io.Serializable;
import java.util.List;

public class SymbolListBean implements Serializable {

    public List<DataBean> data;

    public static class DataBean {

        public int symbol_id;
        public String symbol_name;
        public int symbol_subName;
    }
}
