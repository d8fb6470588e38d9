package position;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The task page's lists (the week's days, page tasks, rewards), each item a {@link for_.DataModel}; see {@link DataList}.
 * The task pages get theirs in their arguments, as the list's JSON text.
 */
public class ModelList extends DataList implements Parcelable {

    public ModelList() {
    }

    public ModelList(Parcel in) {
        try {
            recording.JsonHelper.fillList(this, new JSONArray(in.readString()));
        } catch (JSONException e) {
            // an unreadable list stays empty
        }
    }

    @Override
    public model.DataItem newItem(JSONObject values) {
        for_.DataModel item = new for_.DataModel();
        recording.JsonHelper.fillBean(item, values);
        return item;
    }

    public void addDay(for_.DataModel day) {
        add(day);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toString());
    }

    public static final Creator<ModelList> CREATOR = new Creator<ModelList>() {
        @Override
        public ModelList createFromParcel(Parcel in) {
            return new ModelList(in);
        }

        @Override
        public ModelList[] newArray(int size) {
            return new ModelList[size];
        }
    };
}
