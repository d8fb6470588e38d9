/*
 * Builds and shows a fixed list of eight grade entries in a RecyclerView, choosing one of three
 * sets of constants and string resources from the sign of gradeType. The constructor and
 * setGradeType both rebuild the shared items list through buildItems, and setGradeType then
 * redraws the list. Each row is bound by the index-based bindItem, which stores the row's position
 * as the view tag and sets an icon, a title and a text colour. Tapping a row reads that tag back,
 * fetches the entry with getItem and opens a CommonDialog through openItem and showDetail.
 */
package hundred;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import art.Assets;
import for_.GradeItem;
import hyh.ph.bn.R;
import photo.Theme;
import position.ItemList;
import recent.Constants;
import resemble.Strings;
import solve.CommonDialog;
import three.Images;

import java.util.List;

/**
 * The overrides below supply the row layout, holder creation, item count and binding hooks of the
 * base list adapter; refreshData and bindPayload have empty bodies.
 */
public class GradeAdapter extends regard.BaseListAdapter {

    /**
     * Needed by showDetail to build a dialog; while it is null, a tap on a row opens nothing.
     */
    public Context context;
    /**
     * Holds the most recently opened detail dialog; each tap assigns a new dialog here and drops
     * the reference to the previous one.
     */
    public CommonDialog dialog;
    /**
     * Created on the first buildItems call and then reused: later rebuilds clear and refill this
     * same instance instead of replacing it.
     */
    public ItemList items;
    /**
     * Selects the block used in buildItems: any negative value picks the first, exactly zero the
     * second, and any positive value the third, so -1 and -5 build the same list, as do 1 and 7.
     */
    public int gradeType;

    /**
     * gradeType is stored before buildItems runs because buildItems reads it; without the
     * buildItems call the list would stay null and getItemCount would report zero rows.
     */
    public GradeAdapter(Context context, RecyclerView recyclerView, int gradeType) {
        super(context, recyclerView);
        this.context = context;
        this.gradeType = gradeType;
        buildItems();
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int index) {

        // The cast relies on createHolder, which only ever makes GradeViewHolder instances.
        GradeViewHolder holder = (GradeViewHolder) viewHolder;
        GradeItem item = getItem(index);
        // getItem returns null for an index outside the list, and such a row is left unbound and
        // untagged.
        if (item != null) {
            // The click listener reads this tag to find its entry; writing it on every bind keeps
            // it current when a recycled view is reused for another position.
            holder.itemView.setTag(index);
            bindItem(holder, item);
        }
    }

    /**
     * Rebuilds the list in place for the new type and then notifies so every visible row is
     * rebound; switching from 0 to 3, for example, replaces all eight entries with those of the
     * third block.
     */
    public void setGradeType(int gradeType) {
        this.gradeType = gradeType;
        buildItems();
        notifyDataSetChanged();
    }

    /**
     * Fills one row from an item's keyed values: the title passes through Assets.localize before
     * display, the icon is loaded from Assets.iconDirectory() using the item's icon path, and the
     * colour is read from Theme.current() on each bind, so a theme change shows on the next
     * rebind.
     */
    public final void bindItem(GradeViewHolder holder, GradeItem item) {
        String itemTitle = item.getTitle(Strings.lookup("", ""));
        itemTitle = Assets.localize(itemTitle);
        holder.titleView.setText(itemTitle);

        String iconPath = item.getIconPath(Strings.lookup("", ""));
        Bitmap iconBitmap = Images.load(Assets.iconDirectory(), iconPath);
        holder.iconView.setImageBitmap(iconBitmap);

        boolean isChecked = item.isHighlighted(Strings.lookup("", ""));
        // Both branches set a colour, so a recycled view never keeps the previous row's highlight
        // colour.
        if (isChecked) {
            holder.titleView.setTextColor(Theme.current().highlightColor);
        } else {
            holder.titleView.setTextColor(Theme.current().normalColor);
        }
    }

    /**
     * Builds and shows a new CommonDialog from the item's icon path, its localized title (passed
     * in two argument positions) and a fixed layout.
     */
    public final void showDetail(GradeItem item) {
        if (context != null) {
            dialog = new CommonDialog(
                    context,
                    item.getIconPath(Strings.lookup("", "")),
                    Assets.localize(item.getTitle(Strings.lookup("", ""))),
                    Assets.localize(item.getTitle(Strings.lookup("", ""))),
                    R.layout.dialog_common_know);
            dialog.show();
        }
    }

    /**
     * Does nothing; the list content changes only through buildItems.
     */
    @Override
    public void refreshData() {

    }

    /**
     * Payload-based partial binds do nothing here, so rows update only through full binds.
     */
    @Override
    public void bindPayload(RecyclerView.ViewHolder viewHolder, List list) {

    }

    @Override
    public int getItemLayoutId() {
        // Every row inflates this layout, whose item_icon and item_title views the holder looks
        // up.
        return R.layout.item_account_grade_view;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View itemView, int viewType) {
        // viewType is ignored, so all rows share one holder type.
        return new GradeViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows while items is still null.
        return items != null ? items.size() : 0;
    }

    /**
     * Looks up the two child views once per inflated row so each bind can set them directly.
     */
    public class GradeViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;

        public GradeViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.item_icon);
            titleView = itemView.findViewById(R.id.item_title);

            // The listener is attached once per holder, not once per bind, so it cannot capture a
            // position; it relies on the tag written in bindItem instead.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads back the Integer index that bindItem stored for this row.
                    int position = (int) itemView.getTag();
                    GradeItem item = getItem(position);

                    if (item != null) {
                        // Goes through the static openItem, which calls showDetail on the
                        // enclosing adapter.
                        openItem(GradeAdapter.this, item);
                    }
                }
            });
        }
    }

    /**
     * Clears and refills items with eight entries in a fixed order for the block selected by
     * gradeType; each entry gets two property values from Constants, two string resource ids and a
     * flag set to true, each under a key from Strings.lookup.
     */
    public final void buildItems() {
        // Lazy creation, so the first call from the constructor has a list to fill.
        if (this.items == null) {
            this.items = new ItemList();
        }

        // Clearing first keeps the count at eight after each rebuild; without it every
        // setGradeType call would append another eight entries.
        this.items.clear();

        // All three blocks share the same eight-step shape and differ only in the Constants values
        // and resource ids passed.
        if (gradeType < 0) {
            // 迷你版
            GradeItem t0 = new GradeItem();
            // Each entry runs five steps: two setProperty calls, two setTextRes calls and setFlag;
            // a new entry must follow the same pattern and be passed to items.add to appear in the
            // list.
            t0.setProperty(Strings.lookup("", ""), Constants.miniGrade1);
            t0.setProperty(Strings.lookup("", ""), Constants.grade1);
            t0.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_mini_1);
            t0.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_mini_desc_1);
            t0.setFlag(Strings.lookup("", ""), true);
            // Insertion order is display order: t0 becomes position 0, so a tap on the first row
            // opens it.
            items.add(t0);
            GradeItem t1 = new GradeItem();
            t1.setProperty(Strings.lookup("", ""), Constants.miniGrade2);
            t1.setProperty(Strings.lookup("", ""), Constants.grade2);
            t1.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_mini_2);
            t1.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_mini_desc_2);
            t1.setFlag(Strings.lookup("", ""), true);
            items.add(t1);
            GradeItem t2 = new GradeItem();
            t2.setProperty(Strings.lookup("", ""), Constants.miniGrade3);
            t2.setProperty(Strings.lookup("", ""), Constants.grade3);
            t2.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_mini_3);
            t2.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_mini_desc_3);
            t2.setFlag(Strings.lookup("", ""), true);
            items.add(t2);
            GradeItem t3 = new GradeItem();
            t3.setProperty(Strings.lookup("", ""), Constants.miniGrade4);
            t3.setProperty(Strings.lookup("", ""), Constants.grade4);
            t3.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_mini_4);
            t3.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_mini_desc_4);
            t3.setFlag(Strings.lookup("", ""), true);
            items.add(t3);
            GradeItem t4 = new GradeItem();
            t4.setProperty(Strings.lookup("", ""), Constants.miniGrade5);
            t4.setProperty(Strings.lookup("", ""), Constants.grade5);
            t4.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_mini_5);
            t4.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_mini_desc_5);
            t4.setFlag(Strings.lookup("", ""), true);
            items.add(t4);
            GradeItem t5 = new GradeItem();
            t5.setProperty(Strings.lookup("", ""), Constants.miniGrade6);
            t5.setProperty(Strings.lookup("", ""), Constants.grade6);
            t5.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_mini_6);
            t5.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_mini_desc_6);
            t5.setFlag(Strings.lookup("", ""), true);
            items.add(t5);
            GradeItem t6 = new GradeItem();
            t6.setProperty(Strings.lookup("", ""), Constants.miniGrade7);
            t6.setProperty(Strings.lookup("", ""), Constants.grade7);
            t6.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_mini_7);
            t6.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_mini_desc_7);
            t6.setFlag(Strings.lookup("", ""), true);
            items.add(t6);
            GradeItem t7 = new GradeItem();
            t7.setProperty(Strings.lookup("", ""), Constants.miniGrade8);
            t7.setProperty(Strings.lookup("", ""), Constants.grade8);
            t7.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_mini_8);
            t7.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_mini_desc_8);
            t7.setFlag(Strings.lookup("", ""), true);
            items.add(t7);
        } else if (gradeType == 0) {
            // 标准版
            GradeItem t0 = new GradeItem();
            // In this block most entries pass the same Constants value to both setProperty calls;
            // t0 and t6 take their first value from the mini constants instead.
            t0.setProperty(Strings.lookup("", ""), Constants.miniGrade1);
            t0.setProperty(Strings.lookup("", ""), Constants.grade1);
            t0.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_std_1);
            t0.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_std_desc_1);
            t0.setFlag(Strings.lookup("", ""), true);
            items.add(t0);
            GradeItem t1 = new GradeItem();
            t1.setProperty(Strings.lookup("", ""), Constants.grade2);
            t1.setProperty(Strings.lookup("", ""), Constants.grade2);
            t1.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_std_2);
            t1.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_std_desc_2);
            t1.setFlag(Strings.lookup("", ""), true);
            items.add(t1);
            GradeItem t2 = new GradeItem();
            t2.setProperty(Strings.lookup("", ""), Constants.grade3);
            t2.setProperty(Strings.lookup("", ""), Constants.grade3);
            t2.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_std_3);
            t2.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_std_desc_3);
            t2.setFlag(Strings.lookup("", ""), true);
            items.add(t2);
            GradeItem t3 = new GradeItem();
            t3.setProperty(Strings.lookup("", ""), Constants.grade4);
            t3.setProperty(Strings.lookup("", ""), Constants.grade4);
            t3.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_std_4);
            t3.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_std_desc_4);
            t3.setFlag(Strings.lookup("", ""), true);
            items.add(t3);
            GradeItem t4 = new GradeItem();
            t4.setProperty(Strings.lookup("", ""), Constants.grade5);
            t4.setProperty(Strings.lookup("", ""), Constants.grade5);
            t4.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_std_5);
            t4.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_std_desc_5);
            t4.setFlag(Strings.lookup("", ""), true);
            items.add(t4);
            GradeItem t5 = new GradeItem();
            t5.setProperty(Strings.lookup("", ""), Constants.grade6);
            t5.setProperty(Strings.lookup("", ""), Constants.grade6);
            t5.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_std_6);
            t5.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_std_desc_6);
            t5.setFlag(Strings.lookup("", ""), true);
            items.add(t5);
            GradeItem t6 = new GradeItem();
            t6.setProperty(Strings.lookup("", ""), Constants.miniGrade7);
            t6.setProperty(Strings.lookup("", ""), Constants.grade7);
            t6.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_std_7);
            t6.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_std_desc_7);
            t6.setFlag(Strings.lookup("", ""), true);
            items.add(t6);
            GradeItem t7 = new GradeItem();
            t7.setProperty(Strings.lookup("", ""), Constants.grade8);
            t7.setProperty(Strings.lookup("", ""), Constants.grade8);
            t7.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_std_8);
            t7.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_std_desc_8);
            t7.setFlag(Strings.lookup("", ""), true);
            items.add(t7);
        } else {
            // VIP版
            GradeItem t0 = new GradeItem();
            // Every entry in this block passes the same Constants value to both setProperty calls.
            t0.setProperty(Strings.lookup("", ""), Constants.grade1);
            t0.setProperty(Strings.lookup("", ""), Constants.grade1);
            t0.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_vip_1);
            t0.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_vip_desc_1);
            t0.setFlag(Strings.lookup("", ""), true);
            items.add(t0);
            GradeItem t1 = new GradeItem();
            t1.setProperty(Strings.lookup("", ""), Constants.grade2);
            t1.setProperty(Strings.lookup("", ""), Constants.grade2);
            t1.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_vip_2);
            t1.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_vip_desc_2);
            t1.setFlag(Strings.lookup("", ""), true);
            items.add(t1);
            GradeItem t2 = new GradeItem();
            t2.setProperty(Strings.lookup("", ""), Constants.grade3);
            t2.setProperty(Strings.lookup("", ""), Constants.grade3);
            t2.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_vip_3);
            t2.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_vip_desc_3);
            t2.setFlag(Strings.lookup("", ""), true);
            items.add(t2);
            GradeItem t3 = new GradeItem();
            t3.setProperty(Strings.lookup("", ""), Constants.grade4);
            t3.setProperty(Strings.lookup("", ""), Constants.grade4);
            t3.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_vip_4);
            t3.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_vip_desc_4);
            t3.setFlag(Strings.lookup("", ""), true);
            items.add(t3);
            GradeItem t4 = new GradeItem();
            t4.setProperty(Strings.lookup("", ""), Constants.grade5);
            t4.setProperty(Strings.lookup("", ""), Constants.grade5);
            t4.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_vip_5);
            t4.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_vip_desc_5);
            t4.setFlag(Strings.lookup("", ""), true);
            items.add(t4);
            GradeItem t5 = new GradeItem();
            t5.setProperty(Strings.lookup("", ""), Constants.grade6);
            t5.setProperty(Strings.lookup("", ""), Constants.grade6);
            t5.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_vip_6);
            t5.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_vip_desc_6);
            t5.setFlag(Strings.lookup("", ""), true);
            items.add(t5);
            GradeItem t6 = new GradeItem();
            t6.setProperty(Strings.lookup("", ""), Constants.grade7);
            t6.setProperty(Strings.lookup("", ""), Constants.grade7);
            t6.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_vip_7);
            t6.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_vip_desc_7);
            t6.setFlag(Strings.lookup("", ""), true);
            items.add(t6);
            GradeItem t7 = new GradeItem();
            t7.setProperty(Strings.lookup("", ""), Constants.grade8);
            t7.setProperty(Strings.lookup("", ""), Constants.grade8);
            t7.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_vip_8);
            t7.setTextRes(Strings.lookup("", ""), R.string.grade_menu_title_vip_desc_8);
            t7.setFlag(Strings.lookup("", ""), true);
            items.add(t7);
        }

    }

    /**
     * Returns null for any negative position or any position at or past the size; with eight
     * entries, 7 returns the last one and 8 returns null.
     */
    public GradeItem getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }

        // A null stored at a valid position also yields null, which bindItem and the click
        // listener both treat as nothing to show.
        return items != null && items.get(position) != null ? items.get(position) : null;
    }

    /**
     * Static entry point used by the row click listener; it only forwards to showDetail, so any
     * change to what a tap opens belongs there.
     */
    public static void openItem(GradeAdapter adapter, GradeItem item) {
        adapter.showDetail(item);
    }

}
