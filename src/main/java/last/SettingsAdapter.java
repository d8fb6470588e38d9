/*
 * Backs an expandable settings list in which each group row comes from a record in rootGroup and
 * each child row from the matching list in groups. A kind field on every record picks the row
 * layout. getGroupType and getChildType classify a record, then getGroupView and getChildView
 * inflate the matching layout for a fresh view, cache its views in a holder stored as the view's
 * tag, and fill that holder from the record. Row clicks, switch toggles and link taps all go to
 * the SettingModel together with the FragmentActivity. Child clicks reach that model only after
 * setup has attached the listener to the list view.
 */
package last;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import anger.AppSettings;

import bill.collective.pretty.struggle.ValueTextView;

import hyh.ph.bn.R;

import java.util.ArrayList;

import for_.DataItem;
import preparation.expense.coast.offer.LinkTextView;
import preparation.only.simply.minor.IconImageView;

public class SettingsAdapter extends BaseExpandableListAdapter {
    public String listKey;
    /**
     * Set by setup; null until setup has been called.
     */
    public ExpandableListView listView;
    public androidx.fragment.app.FragmentActivity fragment;
    public position.DataList rootGroup;
    /**
     * One child list per group: entry i here belongs to entry i of rootGroup, so getChildrenCount
     * needs an entry for every group position.
     */
    public ArrayList<position.DataList> groups;
    /**
     * Receives every user action from the list: item clicks, switch changes and link taps.
     */
    public struggle.SettingModel actions;
    public court.BaseFragment options;
    /**
     * Read from ColorTheme once at construction, whereas link spans read the theme colour again
     * each time they draw.
     */
    public int highlightColor;

    /**
     * groups is copied into a new ArrayList, so adding to or removing from the caller's list
     * afterwards does not change the children shown here.
     */
    public SettingsAdapter(position.DataList rootGroup, ArrayList<? extends position.DataList> groups, androidx.fragment.app.FragmentActivity fragment, court.BaseFragment options, struggle.SettingModel action) {
        this.listKey = resemble.StringDecoder.decode("", "");
        this.rootGroup = new position.DataList();
        this.groups = new ArrayList();
        this.highlightColor = 0;
        this.rootGroup.addAll(rootGroup);
        this.groups.addAll(groups);
        this.fragment = fragment;
        this.actions = action;
        this.options = options;
        // The theme colour replaces the 0 assigned a few lines above.
        this.highlightColor = photo.ColorTheme.getInstance().highlightColor;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getGroupCount() {
        return this.rootGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Unlike getChild, this indexes groups without a range check, so it relies on groups
        // having an entry for every group position.
        return this.groups.get(groupPosition).size();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public long getGroupId(int position) {
        return (long)position;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return (long)childPosition;
    }

    @Override
    public int getGroupTypeCount() {
        // getGroupType returns only 1 or 2, and both are below this count, as the list view
        // requires when it recycles views by type.
        return 3;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // A group whose title equals the decoded marker gets the logo layout (type 1); any other
        // title gets the plain group layout (type 2).
        String type = this.getGroup(groupPosition);
        if (type.equals(resemble.StringDecoder.decode("", ""))) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getChildTypeCount() {
        // getChildType returns values from 1 to 6, all below this count; type 0 is never returned.
        return 7;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // The record's kind field is compared with five decoded markers in order, the first match
        // gives 1 to 5, and anything else falls through to 6, the plain arrow row. getChildView
        // uses the same number both to choose a layout and to cast the recycled view's holder, so
        // these two mappings have to stay in step.
        DataItem child = this.getChild(groupPosition, childPosition);
        String key = child.getString(resemble.StringDecoder.decode("", ""));
        if (key.equals(resemble.StringDecoder.decode("", ""))) {
            return 1;
        } else if (key.equals(resemble.StringDecoder.decode("", ""))) {
            return 2;
        } else if (key.equals(resemble.StringDecoder.decode("", ""))) {
            return 3;
        } else if (key.equals(resemble.StringDecoder.decode("", ""))) {
            return 4;
        } else {
            return key.equals(resemble.StringDecoder.decode("", "")) ? 5 : 6;
        }
    }

    @Override
    public String getGroup(int position) {
        // An out-of-range position yields an empty title instead of throwing.
        return position >= 0 && position < this.getGroupCount() ? this.rootGroup.get(position).getString(resemble.StringDecoder.decode("", "")) : "";
    }

    @Override
    public DataItem getChild(int groupPosition, int childPosition) {
        // Returns null for any group or child position outside the lists; getChildView and the
        // click listener both check for null.
        if (groupPosition >= 0 && groupPosition < this.getGroupCount()) {
            position.DataList category = this.groups.get(groupPosition);
            return childPosition >= 0 && childPosition < this.getChildrenCount(groupPosition) ? category.get(childPosition) : null;
        } else {
            return null;
        }
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflation and holder creation happen only for a fresh view. A recycled convertView
        // already carries a holder of the right kind, because the list view reuses views only
        // within the same group type.
        if (convertView == null) {
            LayoutInflater inflater = this.fragment.getLayoutInflater();
            GroupHolder holder = null;
            if (this.getGroupType(groupPosition) == 1) {
                convertView = inflater.inflate(R.layout.list_item_setting_logo, parent, false);
                holder = new GroupHolder(convertView);
            } else if (this.getGroupType(groupPosition) == 2) {
                convertView = inflater.inflate(R.layout.list_item_setting_group, parent, false);
                holder = new GroupHolder(convertView);
            }

            convertView.setTag(holder);
        }

        GroupHolder holder = (GroupHolder)convertView.getTag();
        String name = this.getGroup(groupPosition);
        if (this.getGroupType(groupPosition) == 1) {
            // The logo group always shows the version line, built from the about_version string
            // and the app version name, whatever title the record holds.
            holder.titleView.setText(art.ResUtils.getString(R.string.about_version, anger.AppInfo.getVersionName()));
            holder.logoView.setImageResource(R.mipmap.logo);
        } else if (this.getGroupType(groupPosition) == 2) {
            if (name != null) {
                holder.titleView.setText(name);
            }

            // The first group's title is hidden (GONE, 8) and every other group's title is shown
            // (VISIBLE, 0). Both branches set visibility because a recycled view may still hold
            // the other state.
            if (groupPosition == 0) {
                holder.titleView.setVisibility(8);
            } else {
                holder.titleView.setVisibility(0);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View container, ViewGroup parent) {
        // The type is computed before inflation so that a fresh view gets the layout whose holder
        // is cast further down.
        int type = this.getChildType(groupPosition, childPosition);
        if (container == null) {
            LayoutInflater inflater = this.fragment.getLayoutInflater();
            if (type == 1) {
                container = inflater.inflate(R.layout.list_item_setting_center, parent, false);
                container.setTag(new CenterHolder(container));
            } else if (type == 2) {
                container = inflater.inflate(R.layout.list_item_setting_switch, parent, false);
                container.setTag(new SwitchHolder(container));
            } else if (type == 3) {
                container = inflater.inflate(R.layout.list_item_setting_check, parent, false);
                container.setTag(new CheckHolder(container));
            } else if (type == 4) {
                container = inflater.inflate(R.layout.list_item_setting_custom, parent, false);
                container.setTag(new LinkHolder(container));
            } else if (type == 5) {
                container = inflater.inflate(R.layout.list_item_setting_arraw_new, parent, false);
                container.setTag(new ArrowNewHolder(container));
            } else {
                container = inflater.inflate(R.layout.list_item_setting_arraw, parent, false);
                container.setTag(new ArrowHolder(container));
            }
        }

        final DataItem item = this.getChild(groupPosition, childPosition);
        // With no record, the recycled view is returned unchanged and keeps whatever it showed
        // before.
        if (item == null) {
            return container;
        } else {
            String key;
            String value;
            if (type == 1) {
                CenterHolder holder = (CenterHolder)container.getTag();
                key = item.getString(resemble.StringDecoder.decode("", ""));
                // Center rows show either the title or the subtitle, never both. A matching kind
                // fills the title and hides the subtitle; any other kind fills the subtitle and
                // hides the title.
                if (key.equals(resemble.StringDecoder.decode("", ""))) {
                    holder.titleView.setText(item.getString(resemble.StringDecoder.decode("", "")));
                    holder.titleView.setVisibility(0);
                    holder.subtitleView.setVisibility(8);
                } else {
                    holder.subtitleView.setText(item.getString(resemble.StringDecoder.decode("", "")));
                    holder.subtitleView.setVisibility(0);
                    holder.titleView.setVisibility(8);
                }
            } else if (type == 2) {
                SwitchHolder holder = (SwitchHolder)container.getTag();
                String subtitle = item.getString(resemble.StringDecoder.decode("", ""));
                // With an empty subtitle the two-line container is hidden and the single title
                // view is used; otherwise the container shows the main title and the subtitle.
                if (TextUtils.isEmpty(subtitle)) {
                    holder.container.setVisibility(8);
                    holder.titleView.setText(item.getString(resemble.StringDecoder.decode("", "")));
                } else {
                    holder.container.setVisibility(0);
                    holder.mainTitleView.setText(item.getString(resemble.StringDecoder.decode("", "")));
                    holder.subTitleView.setText(subtitle);
                }

                // The checked state is set before the new listener is attached, so on a recycled
                // view the previous row's listener can still receive this change. The pressed
                // check inside the listener keeps such changes away from the model.
                holder.checkBox.setChecked(item.getBoolean(resemble.StringDecoder.decode("", "")));
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (item == null) {
                            return;
                        }

                        // Only changes made by the user are forwarded, not those from binding.
                        if (!buttonView.isPressed()) {
                            return;
                        }

                        if (isChecked) {
                            // The model receives the activity, the item cast to SettingItem, and
                            // the new checked state.
                            SettingsAdapter.this.actions.handleSwitch(SettingsAdapter.this.fragment, (for_.SettingItem) item, true);
                        } else {
                            SettingsAdapter.this.actions.handleSwitch(SettingsAdapter.this.fragment, (for_.SettingItem) item, false);
                        }

                    }
                });
            } else if (type == 3) {
                CheckHolder holder = (CheckHolder)container.getTag();
                // The row's title text is also passed to updateIcon as its value argument, beside
                // another field of the record that serves as the lookup key.
                key = item.getString(resemble.StringDecoder.decode("", ""));
                holder.titleView.setText(key);
                this.updateIcon(item.getString(resemble.StringDecoder.decode("", "")), key, holder.checkIcon);
            } else if (type == 4) {
                LinkHolder holder = (LinkHolder)container.getTag();
                holder.titleView.setText(item.getString(resemble.StringDecoder.decode("", "")));
                // LinkMovementMethod is what lets the ClickableSpans built by buildText receive
                // taps; the item itself is stored as the text view's tag.
                holder.textView.setMovementMethod(LinkMovementMethod.getInstance());
                holder.textView.setText(LinkHolder.buildTextOf(holder, item));
                holder.textView.setHighlightColor(photo.ColorTheme.getInstance().highlightColor);
                holder.textView.setTag(item);
            } else if (type == 5) {
                ArrowNewHolder holder = (ArrowNewHolder)container.getTag();
                holder.titleView.setText(item.getString(resemble.StringDecoder.decode("", "")));
                this.bindTip(item.getString(resemble.StringDecoder.decode("", "")), holder.valueView);
                value = item.getString(resemble.StringDecoder.decode("", ""));
                // The tip appears only when the record has non-empty tip text; otherwise it is
                // hidden, so a recycled row does not keep an old tip.
                if (!TextUtils.isEmpty(value)) {
                    holder.tipView.setVisibility(0);
                    holder.tipView.setText(value);
                } else {
                    holder.tipView.setVisibility(8);
                }
            } else {
                ArrowHolder holder = (ArrowHolder)container.getTag();
                holder.titleView.setText(item.getString(resemble.StringDecoder.decode("", "")));
                holder.valueView.setText(item.getString(resemble.StringDecoder.decode("", "")));
                // The new-tip badge can appear only on a row whose field matches the decoded
                // marker, and then only while AppSettings.showNewTip is true; every other row
                // hides it.
                if (!item.getString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", ""))) {
                    holder.tipView.setVisibility(8);
                } else if (AppSettings.getInstance().showNewTip) {
                    holder.tipView.setVisibility(0);
                } else {
                    holder.tipView.setVisibility(8);
                }
            }

            return container;
        }
    }

    // Currently binds nothing to the value view.
    public final void bindTip(String itemKey, ValueTextView valueView) {
        TextUtils.isEmpty(itemKey);
    }

    /**
     * Each click passes the key given here to the model unchanged.
     */
    public void setup(ExpandableListView listView, final String key) {
        this.listView = listView;
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // When checkInterval reports true, the click is not handled and false is returned,
                // which leaves the list view's default handling in place.
                if (sudden.Badge.checkInterval()) {
                    return false;
                } else {
                    DataItem item = SettingsAdapter.this.getChild(groupPosition, childPosition);
                    // A null item, meaning a position outside the lists, is consumed by returning
                    // true.
                    if (item == null) {
                        return true;
                    } else {
                        SettingsAdapter.this.actions.onItemClick(SettingsAdapter.this.fragment, (for_.SettingItem) item, key);
                        // After the model has handled the click, rows of one marked kind call
                        // notifyDataSetChanged so that every visible row is rebound with whatever
                        // state the model changed.
                        if (item.getString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", ""))) {
                            SettingsAdapter.this.notifyDataSetChanged();
                        }

                        return false;
                    }
                }
            }
        });
    }

    /**
     * Chooses the check icon for one option row. The first three keys compare the stored mode, the
     * next two compare the stored style, and the next pair read one boolean whose default is true,
     * so with nothing stored the first of the pair is checked and the second is not. A key equal
     * to the current time zone text is checked too. Every other key clears the icon with resource
     * 0, which matters because the icon view may be recycled.
     */
    public final void updateIcon(String key, String value, IconImageView checkIcon) {
        if (key.equals(resemble.StringDecoder.decode("", ""))) {
            // String.valueOf turns the mode into text so that it can be compared with the decoded
            // marker.
            if (String.valueOf(AppSettings.getInstance().getMode()).equals(resemble.StringDecoder.decode("", ""))) {
                checkIcon.setImageResource(R.mipmap.theme_select2);
            } else {
                checkIcon.setImageResource(0);
            }
        } else if (key.equals(resemble.StringDecoder.decode("", ""))) {
            if (String.valueOf(AppSettings.getInstance().getMode()).equals(resemble.StringDecoder.decode("", ""))) {
                checkIcon.setImageResource(R.mipmap.theme_select2);
            } else {
                checkIcon.setImageResource(0);
            }
        } else if (key.equals(resemble.StringDecoder.decode("", ""))) {
            if (String.valueOf(AppSettings.getInstance().getMode()).equals(resemble.StringDecoder.decode("", ""))) {
                checkIcon.setImageResource(R.mipmap.theme_select2);
            } else {
                checkIcon.setImageResource(0);
            }
        } else if (key.equals(resemble.StringDecoder.decode("", ""))) {
            if (AppSettings.getInstance().getStyle().equals(resemble.StringDecoder.decode("", ""))) {
                checkIcon.setImageResource(R.mipmap.theme_select2);
            } else {
                checkIcon.setImageResource(0);
            }
        } else if (key.equals(resemble.StringDecoder.decode("", ""))) {
            if (AppSettings.getInstance().getStyle().equals(resemble.StringDecoder.decode("", ""))) {
                checkIcon.setImageResource(R.mipmap.theme_select2);
            } else {
                checkIcon.setImageResource(0);
            }
        } else if (key.equals(resemble.StringDecoder.decode("", ""))) {
            if (AppSettings.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), true)) {
                checkIcon.setImageResource(R.mipmap.theme_select2);
            } else {
                checkIcon.setImageResource(0);
            }
        } else if (key.equals(resemble.StringDecoder.decode("", ""))) {
            if (!AppSettings.getInstance().getBoolean(resemble.StringDecoder.decode("", ""), true)) {
                checkIcon.setImageResource(R.mipmap.theme_select2);
            } else {
                checkIcon.setImageResource(0);
            }
        } else if (key.equals("" + east.LocaleConfig.getInstance().getTimeZone())) {
            checkIcon.setImageResource(R.mipmap.theme_select2);
        } else {
            checkIcon.setImageResource(0);
        }

    }

    /**
     * Used by both group layouts; logoView is read only for type 1 groups.
     */
    public class GroupHolder {
        public TextView titleView;
        public ImageView logoView;

        public GroupHolder(View itemView) {
            this.titleView = (TextView)itemView.findViewById(R.id.item_title);
            this.logoView = (ImageView)itemView.findViewById(R.id.about_us_logo);
        }
    }

    /**
     * Holds the two text views of a center row, of which binding shows exactly one.
     */
    public class CenterHolder {
        public TextView titleView;
        public TextView subtitleView;

        public CenterHolder(View itemView) {
            this.titleView = (TextView)itemView.findViewById(R.id.item_title);
            this.subtitleView = (TextView)itemView.findViewById(R.id.item_title2);
        }
    }

    /**
     * Holder for the default arrow row: title, value text and the new-tip badge.
     */
    public class ArrowHolder {
        public TextView titleView;
        public TextView tipView;
        public ValueTextView valueView;
        public View divider;

        public ArrowHolder(View itemView) {
            this.titleView = (TextView)itemView.findViewById(R.id.item_title);
            this.tipView = (TextView)itemView.findViewById(R.id.new_tips);
            this.valueView = (ValueTextView)itemView.findViewById(R.id.item_value);
            this.divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Like ArrowHolder but without a divider; its tipView shows the record's own tip text rather
     * than a fixed badge.
     */
    public class ArrowNewHolder {
        public TextView titleView;
        public TextView tipView;
        public ValueTextView valueView;

        public ArrowNewHolder(View itemView) {
            this.titleView = (TextView)itemView.findViewById(R.id.item_title);
            this.tipView = (TextView)itemView.findViewById(R.id.new_tips);
            this.valueView = (ValueTextView)itemView.findViewById(R.id.item_value);
        }
    }

    /**
     * Holder for an option row whose check icon is chosen by updateIcon.
     */
    public class CheckHolder {
        public TextView titleView;
        public IconImageView checkIcon;
        public View divider;

        public CheckHolder(View itemView) {
            this.titleView = (TextView)itemView.findViewById(R.id.item_title);
            this.checkIcon = (IconImageView)itemView.findViewById(R.id.item_value);
            this.divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * titleView serves single-line switches, while container, mainTitleView and subTitleView serve
     * two-line ones.
     */
    public class SwitchHolder {
        public CheckBox checkBox;
        public TextView titleView;
        public ViewGroup container;
        public TextView mainTitleView;
        public TextView subTitleView;
        public View divider;

        public SwitchHolder(View itemView) {
            this.titleView = (TextView)itemView.findViewById(R.id.item_title);
            this.checkBox = (CheckBox)itemView.findViewById(R.id.item_value);
            this.container = (ViewGroup)itemView.findViewById(R.id.item_title_container);
            this.mainTitleView = (TextView)itemView.findViewById(R.id.item_title_main);
            this.subTitleView = (TextView)itemView.findViewById(R.id.item_title_sub);
            this.divider = itemView.findViewById(R.id.view_divider);
        }
    }

    /**
     * Holder for a row whose body text is made of tappable segments built by buildText.
     */
    public class LinkHolder {
        public TextView titleView;
        public LinkTextView textView;

        public LinkHolder(View itemView) {
            this.titleView = (TextView)itemView.findViewById(R.id.item_title);
            this.textView = (LinkTextView)itemView.findViewById(R.id.item_value);
        }

        // Every segment of the text becomes its own clickable line.
        public final SpannableString buildText(final DataItem item) {
            try {
                String value = item.getString(resemble.StringDecoder.decode("", ""));
                String content = anger.ConfigStore.getInstance().getTips().optString(value);
                String[] arr = new String[0];
                if (content.contains(resemble.StringDecoder.decode("", ""))) {
                    arr = content.split(resemble.StringDecoder.decode("", ""));
                    content = content.replace(resemble.StringDecoder.decode("", ""), "\n");
                } else {
                    arr = new String[]{content};
                }

                SpannableString spannableString = new SpannableString(content);
                int offset = 0;

                for (int index = 0; index < arr.length; ++index) {
                    String part = arr[index];
                    int end = offset + part.length();
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Each segment is drawn in the theme's current highlight colour
                            // without the default link underline.
                            ds.setColor(photo.ColorTheme.getInstance().highlightColor);
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            // Every segment of one item calls the same handler with the same item.
                            SettingsAdapter.this.actions.handleAppItem(SettingsAdapter.this.fragment, (for_.SettingItem) item);
                        }
                    }, offset, end, 33);
                    offset = end + 1;
                }

                return spannableString;
            } catch (Exception e) {
                return new SpannableString("");
            }
        }

        /**
         * getChildView calls this with the holder of the row being bound.
         */
        public static SpannableString buildTextOf(LinkHolder h, DataItem item) {
            return h.buildText(item);
        }
    }
}
