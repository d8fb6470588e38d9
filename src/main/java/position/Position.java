/*
 * Keeps an ordered, synchronized list of DataItem rows, a header DataItem and counters, and
 * carries them through Android Parcels. Rows enter through add, insert, insertCounted, copyFrom,
 * fill or the Parcel constructor, and every one of these goes through insert. When key is
 * non-empty, insert skips any row whose value under key already appears. add, insertCounted and
 * copyFrom raise count to at least the row count, while remove and removeAt lower it by one.
 */
package position;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

import for_.DataItem;
import resemble.StringCodec;

@SuppressLint("UseSparseArrays")
public class Position implements Parcelable {

	/**
	 * Tracked apart from items.size(): adding paths only raise it to the size, so it can exceed
	 * the row count, for example after copyFrom copies a larger count.
	 */
	public int count = 0;
	public int revision = 0;
	public int flags = 0;
	public String title = "";
	
	/**
	 * Field name that insert uses for duplicate checks when non-empty; reset leaves it as it is.
	 */
	public String key = "";
	
	public List<DataItem> items = Collections.synchronizedList(new ArrayList<DataItem>());
	public DataItem header = new DataItem();
	
	/**
	 * Joins each item's toJson text with a decoded separator and wraps the result in decoded
	 * prefix and suffix strings. It then reparses that text as a JSONArray and returns the array's
	 * text, or an empty string when the parse fails.
	 */
	public static String toJson(List<DataItem> items) {
		String strValue = "";
		for (int i = 0; i < items.size(); i++){
			if (i == 0){
				strValue = items.get(i).toJson();				
			}
			else{
				strValue += StringCodec.decode("", "") + items.get(i).toJson();
			}
		}
		strValue = StringCodec.decode("", "") + strValue + StringCodec.decode("", "");
		JSONArray result = null;
		try {
			result = new JSONArray(strValue);
		} catch (Exception e) {
			return "";
		}
		return result.toString();
		
	}

	/**
	 * Compares title, the three counters, the header and each row in order; key is not compared.
	 */
	@Override
	public boolean equals(Object o) {
		if(o == null)
		{
			return false;
		}
		if(!(o instanceof Position))
		{
			return false;
		}
		Position position = (Position)o;
		if(!position.title.equals(title))
		{
			return false;
		}
		if(position.count != count)
		{
			return false;
		}
		if(position.revision != revision)
		{
			return false;
		}
		if(position.flags != flags)
		{
			return false;
		}
		if(!position.header.equals(header))
		{
			return false;
		}
		if(position.items.size() != items.size())
		{
			return false;
		}
		int size = size();
		for(int i = 0; i < size; i++)
		{			
			DataItem item = position.items.get(i);
			if(!item.equals(items.get(i)))
			{
				return false;
			}
		}	
		
		return true;
	}

	public Position() {
	}

	public List<DataItem> getItems() {
		if (items == null) {
			items = Collections.synchronizedList(new ArrayList<DataItem>());
		}
		return items;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Returns true both when the item is added and when it is skipped as a duplicate. Any position
	 * outside 0..size-1, such as the -1 passed by add and copyFrom, appends the item instead.
	 */
	public final boolean insert(DataItem item, int position) {
		if (item == null) {
			return false;
		}

		// when a key is set, an item whose value under that key is already present is not added again
		if(key.length() > 0)
		{
			int size = items.size();
			String itemValue = item.getString(key);
			for(int i = 0; i < size ; i++)
			{
				DataItem itemLocal = items.get(i);
				String strLocal = itemLocal.getString(key);
				if(strLocal.equals(itemValue))
				{
					return true;
				}
			}
		}
		
		if (position >= 0 && position < items.size()) {
			items.add(position, item);
			return true;
		}
		
		return items.add(item);
	}

	/**
	 * Accepts only a position below count, so nothing is inserted while count is 0. With count 3
	 * and two rows, position 1 inserts the item and count stays 3.
	 */
	public boolean insertCounted(int position, DataItem item) {
		if (item == null) {
			return false;
		}

		if (position < count) {
			if (insert(item, position)){
				if (count < items.size()) {
					count = items.size();
				}
				return true;
			}

		}

		return false;
	}

	/**
	 * Merges header entries over the existing ones and appends rows through insert, so rows that
	 * are duplicates under key are skipped. Title and key are not copied. Returns false if any
	 * insert fails, but still copies the remaining rows.
	 */
	public boolean copyFrom(Position value) {
		if (value == null) {
			return false;
		}
		boolean result = true;
		this.count = value.count;
		this.revision = value.revision;
		this.flags = value.flags;
		Map<String, String> mapValue = value.header.getValues();
		
		Set<String> mapKey = mapValue.keySet();
		for(String strKey : mapKey)
		{
			String strValue = mapValue.get(strKey);
			this.header.put(strKey, strValue);
		}
		for (int i = 0; i < value.size(); i++) {
			if (!insert(value.get(i), -1)){
				result = false;
			}
		}
		if (count < items.size()) {
			count = items.size();
		}
		return result;
	}

	/**
	 * Clears in place and returns this for chaining; key is kept.
	 */
	public Position reset() {
		items.clear();
		header.clear();
		count = 0;
		revision = 0;
		flags = 0;
		title = "";
		return this;
	}

	/**
	 * count drops only when a non-null row was removed.
	 */
	public DataItem removeAt(int location) {
		DataItem item;
		if (location >= 0 && location < items.size()) {
			item = items.remove(location);
			if (item != null) {
				count--;
			}
			return item;
		}
		return null;
	}

	public int size() {
		return items == null ? 0 : items.size();
	}

	/**
	 * With count 0, adding one row gives count 1; a count of 5 over three rows stays 5.
	 */
	public boolean add(DataItem item) {
		if (item == null) {
			return false;
		}
		if(insert(item, -1))
		{
			if (count < items.size()) {
				count = items.size();
			}
			return true;
		}
		return false;
	}

	public boolean remove(DataItem item) {
		if (items.remove(item)) {
			count--;
			return true;
		}
		return false;
	}


	public DataItem get(int location) {
		if (location >= 0 && location < items.size()) {
			return items.get(location);
		}
		return null;
	}

	public void dump() {
		Log.e(StringCodec.decode("", ""), StringCodec.decode("", ""));
		Log.e(StringCodec.decode("", ""), StringCodec.decode("", "") + count);
		Log.e(StringCodec.decode("", ""), StringCodec.decode("", "") + revision);
		Log.e(StringCodec.decode("", ""), StringCodec.decode("", "") + flags);
		Log.e(StringCodec.decode("", ""), StringCodec.decode("", "") + title);
		if (header.size() > 0) {
			Log.e(StringCodec.decode("", ""), StringCodec.decode("", ""));
			header.dump();
		}
		if (items.size() > 0) {
			Log.e(StringCodec.decode("", ""), StringCodec.decode("", ""));
			for (int i = 0; i < items.size(); i++) {
				Log.e(StringCodec.decode("", ""), StringCodec.decode("", "")
						+ (i + 1) + StringCodec.decode("", ""));

				DataItem item = items.get(i);
				item.dump();
			}
		}
	}

	public static final Creator<Position> CREATOR = new Creator<Position>() {
		public Position createFromParcel(Parcel source) {
			return new Position(source);
		}

		public Position[] newArray(int size) {
			return new Position[size];
		}
	};

	/**
	 * The flags parameter shadows the field, hence this.flags. The write order here must match the
	 * read order in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(key);

		dest.writeInt(count);
		dest.writeInt(revision);
		dest.writeInt(this.flags);
		
		header.writeToParcel(dest, flags);
		int size = size();
		dest.writeInt(size);
		for (int i = 0; i < size; i++) {
			DataItem item = get(i);
			item.writeToParcel(dest, flags);
		}
	}

	/**
	 * key and count are read before the rows, so while rebuilding, add applies the duplicate check
	 * and can only raise count.
	 */
	public Position(Parcel source) {
		title = source.readString();
		key = source.readString();
		count = source.readInt();
		revision = source.readInt();
		flags = source.readInt();
		header = new DataItem(source);
		items = Collections.synchronizedList(new ArrayList<DataItem>());
		int size = source.readInt();
		for (int i = 0; i < size; i++) {
			DataItem item = new DataItem(source);
			this.add(item);
		}
	}
	

	/** The rows that are contract properties ({@link item.Property}), in order. */
	public List<item.Property> entries() {
		List<item.Property> rows = new ArrayList<>();
		for (DataItem row : getItems()) {
			if (row instanceof item.Property) {
				rows.add((item.Property) row);
			}
		}
		return rows;
	}

	/** Each object of the array as a record of the position. */
	public void fill(JSONArray array) {
		// Elements that are not JSON objects are skipped. Each object's keys are copied into a new
		// DataItem, which is added through add.
		for (int i = 0; i < array.length(); i++) {
			org.json.JSONObject object = array.optJSONObject(i);
			if (object != null) {
				DataItem row = new DataItem();
				java.util.Iterator<String> keys = object.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					row.put(key, object.opt(key));
				}
				add(row);
			}
		}
	}
}
