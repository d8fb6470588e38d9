/*
 * Shows a list of records in a RecyclerView, one row per record, each row built from the
 * list_item_depo_pay layout. The base adapter asks getItemLayoutId for the layout,
 * onCreateItemHolder wraps each row view in an ItemHolder, and onBindItem goes through bindHolder
 * and getItem to fill the row's text views from the record at that position. Callers replace the
 * whole list with resetData or append more records with updateData, and both then redraw every
 * row.
 */
package later;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.AppSettings;

import hyh.ph.bn.R;

import java.util.List;

public class DepoPayAdapter extends regard.BaseRecyclerAdapter {

	/**
	 * Holds the rows shown. It is created empty in the constructor, replaced or extended by
	 * resetData and updateData, and read by getItemCount and getItem.
	 */
	public position.RecordList data;

	public DepoPayAdapter(Activity context, RecyclerView attachRecyclerView){
		super(context, attachRecyclerView);
		data = new position.RecordList();
	}

	/**
	 * Clears before copying, so the list ends up holding only the given records. updateData skips
	 * the clear and appends instead.
	 */
	public void resetData(position.RecordList record){
		data.clear();
		data.addAll(record);
		notifyDataSetChanged();
	}

	public void updateData(position.RecordList record){
		data.addAll(record);
		notifyDataSetChanged();
	}

	public class ItemHolder extends RecyclerView.ViewHolder{

		public TextView itemType;
		public TextView itemId;
		public TextView itemTime;
		public TextView itemPre;
		public TextView itemShouzhi;
		public TextView itemEnd;

		public ItemHolder(View itemView) {
			super(itemView);
			itemType = (TextView)itemView.findViewById(R.id.tvItemType);
			itemId = (TextView)itemView.findViewById(R.id.tvItemId);
			itemTime = (TextView)itemView.findViewById(R.id.tvItemTime);
			itemPre = (TextView)itemView.findViewById(R.id.tvItemPre);
			itemShouzhi = (TextView)itemView.findViewById(R.id.tvItemShouzhi);
			itemEnd = (TextView)itemView.findViewById(R.id.tvItemEnd);

			// The shared typeface, when one is set, goes only to itemPre, itemShouzhi, itemEnd and
			// itemId. itemType and itemTime keep the layout's font.
			if(AppSettings.getInstance().typeface != null){
				itemPre.setTypeface(AppSettings.getInstance().typeface);
				itemShouzhi.setTypeface(AppSettings.getInstance().typeface);
				itemEnd.setTypeface(AppSettings.getInstance().typeface);
				itemId.setTypeface(AppSettings.getInstance().typeface);
			}
		}
	}

	@Override
	public int getItemCount() {
		if(data!=null)
			return data.size();
		return 0;
	}

	@Override
	public void onBindItem(RecyclerView.ViewHolder holder, int position) {
		bindHolder(holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateItemHolder(View view, int viewType) {
		return new ItemHolder(view);
	}

	@Override
	public void onBindItemPayloads(RecyclerView.ViewHolder holder, List payloads) {

	}

	@Override
	public int getItemLayoutId() {
		return R.layout.list_item_depo_pay;
	}

	@Override
	public void release() {

	}

	@Override
	public long getItemId(int position) {
		// Returns the position itself as the id, so an id belongs to a row slot rather than to a
		// record.
		return position;
	}

	public for_.Record getItem(int position) {
		// Positions outside the list, negatives included, return null instead of throwing.
		// bindHolder then leaves that row untouched.
		if(data!=null && position>=0 && position<data.size()){
			return data.get(position);
		}
		return null;
	}

	public final void bindHolder(RecyclerView.ViewHolder holder, int position) {
		ItemHolder item = (ItemHolder) holder;
		for_.Record record =getItem(position);
		if (record == null) {
			return;
		}
		item.itemView.setTag(position);
		item.itemId.setText(resemble.StringDecoder.decode("", "")+
				record.getString(resemble.StringDecoder.decode("", "")));
		item.itemTime.setText(application.TimeFormatter.format(record.getString(resemble.StringDecoder.decode("", ""))).replaceAll(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", "")));
		// The three amount fields are each read from the record and formatted by
		// NumberUtils.parseAndFormat with the argument 2.
		item.itemPre.setText(beside.NumberUtils.parseAndFormat(record.getString(resemble.StringDecoder.decode("", "")), 2));
		item.itemShouzhi.setText(beside.NumberUtils.parseAndFormat(record.getString(resemble.StringDecoder.decode("", "")), 2));
		item.itemEnd.setText(beside.NumberUtils.parseAndFormat(record.getString(resemble.StringDecoder.decode("", "")), 2));

		// The colour of itemShouzhi depends on the app colour scheme. The matching scheme gets
		// color_3EB87D and any other scheme gets color_FB2E3B.
		if(AppSettings.getInstance().getColorScheme().equals(resemble.StringDecoder.decode("", ""))){
			item.itemShouzhi.setTextColor(context.getResources().getColor(R.color.color_3EB87D));
		}else{
			item.itemShouzhi.setTextColor(context.getResources().getColor(R.color.color_FB2E3B));
		}
	}
}
