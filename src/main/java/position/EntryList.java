package position;

import java.util.List;

import org.json.JSONObject;

/** The contract store's list of records ({@link entry.Entry}); see {@link DataList}. */
public class EntryList extends DataList {

    @Override
    public model.DataItem newItem(JSONObject values) {
        entry.Entry item = new entry.Entry();
        recording.DataUtils.fill(item, values);
        return item;
    }

    public List<entry.Entry> getEntries() {
        return getList();
    }

    public void reset() {
        clear();
    }
}
