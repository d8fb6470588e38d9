/*
 * Lists email completion entries from string-array resources, showing each entry after a stored
 * prefix. The constructor loads the full list. applyFilter swaps items for either that full list
 * or the matching entries of a second array, then notifies the view. getCount and getItem both
 * read items, and getView prepends prefix, so the rows shown follow the last successful
 * applyFilter call.
 */
package our;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import bill.sound.especially.income.CustomTextView;

public class EmailAdapter<T> extends ArrayAdapter<String> {

    public LayoutInflater inflater;
    public Context context;
    public String[] items;
    public String prefix = "";
    public String filter = "";
    public boolean checked = false;

    public EmailAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
        // The system service is looked up by a decoded name and cast to LayoutInflater, which
        // getView then uses to inflate rows.
        this.inflater = (LayoutInflater) context.getSystemService(resemble.StringDecoder.decode("", ""));
        this.items = this.context.getResources().getStringArray(R.array.email_sub_list);
    }

    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.length;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_email_item, parent, false);
        }
        // getItem returns null for positions outside the array, so the row comes back without any
        // text set.
        if (getItem(position) == null) {
            return convertView;
        }

        convertView.findViewById(R.id.email_layout);
        CustomTextView valueView = (CustomTextView)convertView.findViewById(R.id.email_text);
        valueView.setText(prefix + getItem(position));
        return convertView;
    }

    /**
     * Returns the new item count, or 0 when nothing matches; in that case prefix and filter are
     * already updated but items keeps its previous content and no change is notified. Matching is
     * a case-sensitive substring test on each entry of the second array.
     */
    public int applyFilter(String prefix, String filter){
        this.prefix = prefix;
        this.filter = filter;

        String[] optionList;
        if (TextUtils.isEmpty(filter)) {
            optionList = context.getResources().getStringArray(R.array.email_sub_list);
            this.items = optionList;
        }else{
            optionList = context.getResources().getStringArray(R.array.email_sub_list2);
            List<String> dataList = new ArrayList<>();
            for (int i=0; i<optionList.length; i++){
                if (optionList[i].contains(filter)) {
                    dataList.add(optionList[i]);
                }
            }
            if (dataList.size() < 1) {
                return 0;
            }
            String[] itemlist = new String[dataList.size()];
            dataList.toArray(itemlist);
            this.items = itemlist;
        }

        notifyDataSetChanged();
        return this.items.length;
    }

    @Override
    public String getItem(int position) {
        // Guards every index outside 0..length-1, so position 3 with 3 items yields null instead
        // of throwing.
        if (items == null || position < 0 || position > items.length-1) {
            return null;
        }
        return items[position];
    }

}
