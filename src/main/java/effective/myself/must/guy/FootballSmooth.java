/*
 * Shows a row of tabs as a bottom bar, built from the tab list that stay.TabItemProvider returns
 * and drawn by a RecyclerView whose grid has one column per tab. The inner BottomBarAdapter binds
 * each tab's title, its icon (picked by the tab's key, by whether it is the selected tab, and by
 * whether AppSettings is in theme mode) and its badges, which come from NoticeCenter counts and
 * flags. The view, the adapter and the click handlers all share the selectedIndex, textColor,
 * selectedTextColor, iconSize and communityEnabled fields, so changing them has no visible effect
 * until a rebind through refresh, setSelectPositon or selectByKey. A click on a tab goes to the
 * OnTabClickListener set by setRecyclerClickListener, with the tab's position and data item. Every
 * constructor runs init, so the list, adapter, colors and icon size exist before any other method
 * is called.
 */
package effective.myself.must.guy;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.AppSettings;
import anger.NoticeCenter;

import bill.collective.pretty.struggle.EnforcementFighter;

import hyh.ph.bn.R;

import java.util.List;

public class FootballSmooth extends RelativeLayout
{
    /**
     * The same list object is handed to the adapter in init, so putInt calls on its items (as in
     * setPositionIcon) change what the adapter draws on its next bind.
     */
    public position.TabItemList items = new position.TabItemList();

    public RecyclerView recyclerView;

    public BottomBarAdapter adapter;

    public stay.TabItemProvider itemProvider;

    public approach.OnTabClickListener listener = null;

    /**
     * Adapter position of the highlighted tab. It is not range-checked, so a value outside the
     * list simply leaves no tab highlighted.
     */
    public int selectedIndex = 0;

    public LayoutInflater inflater;

    public View rootView;

    /**
     * Normal and selected title colors, first chosen in init by theme mode and then passed to
     * every tab holder on each bind.
     */
    public int textColor = 0;

    public int selectedTextColor = 0;

    public static String placeholderKey = resemble.StringDecoder.decode("","");

    /**
     * When true, the tab matched by the second badge rule in onBindItem shows its tip icon even
     * without NoticeCenter's hasTip flag.
     */
    public boolean communityEnabled = false;

    /**
     * Size passed to the bitmap decoder for every tab icon; set at the end of init from the screen
     * scale.
     */
    public int iconSize = 0;

    /**
     * Filled by an unchecked cast in init, so the view must be created with an Activity context or
     * construction throws ClassCastException.
     */
    public Activity activity;

    public FootballSmooth(Context context)
    {
        super(context);
        init(context);
    }

    public FootballSmooth(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    public FootballSmooth(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    // Icon of a tab, picked by the tab's key; the first icon is the fallback
    public final Bitmap plainUnselectedBitmap(String key)
    {
        if (key.equals(resemble.StringDecoder.decode("", ""))) return three.BitmapUtils.decodeResource(art.AppContext.getContext()
                , recent.TabIcons.plainUnselectedFirstIcon, iconSize);
        if (key.equals(resemble.StringDecoder.decode("", ""))) return three.BitmapUtils.decodeResource(art.AppContext.getContext()
                , recent.TabIcons.plainUnselectedSecondIcon, iconSize);
        if (key.equals(resemble.StringDecoder.decode("", ""))) return three.BitmapUtils.decodeResource(art.AppContext.getContext()
                , recent.TabIcons.plainUnselectedThirdIcon, iconSize);
        if (key.equals(resemble.StringDecoder.decode("", "")) || key.equals(resemble.StringDecoder.decode("", "")))
            return three.BitmapUtils.decodeResource(art.AppContext.getContext(), recent.TabIcons.plainUnselectedFourthIcon, iconSize);
        if (key.equals(resemble.StringDecoder.decode("", ""))) return three.BitmapUtils.decodeResource(art.AppContext.getContext()
                , recent.TabIcons.plainUnselectedFifthIcon, iconSize);
        if (key.equals(resemble.StringDecoder.decode("", "")) || key.equals(resemble.StringDecoder.decode("", "")) || key.equals(resemble.StringDecoder.decode("", "")))
            return three.BitmapUtils.decodeResource(art.AppContext.getContext(), recent.TabIcons.plainUnselectedSixthIcon, iconSize);
        return three.BitmapUtils.decodeResource(art.AppContext.getContext()
                , recent.TabIcons.plainUnselectedFirstIcon, iconSize);
    }

    /**
     * Selected counterpart of plainUnselectedBitmap, with the same key-to-icon table: two keys
     * share the fourth icon, three share the sixth, and any other key falls back to the first
     * selected icon. A null key throws, because key.equals is called on it.
     */
    public final Bitmap plainSelectedBitmap(String key)
    {
        if (key.equals(resemble.StringDecoder.decode("", ""))) return three.BitmapUtils.decodeResource(art.AppContext.getContext()
                , recent.TabIcons.plainSelectedFirstIcon, iconSize);
        if (key.equals(resemble.StringDecoder.decode("", ""))) return three.BitmapUtils.decodeResource(art.AppContext.getContext()
                , recent.TabIcons.plainSelectedSecondIcon, iconSize);
        if (key.equals(resemble.StringDecoder.decode("", ""))) return three.BitmapUtils.decodeResource(art.AppContext.getContext()
                , recent.TabIcons.plainSelectedThirdIcon, iconSize);
        if (key.equals(resemble.StringDecoder.decode("", "")) || key.equals(resemble.StringDecoder.decode("", "")))
            return three.BitmapUtils.decodeResource(art.AppContext.getContext(), recent.TabIcons.plainSelectedFourthIcon, iconSize);
        if (key.equals(resemble.StringDecoder.decode("", ""))) return three.BitmapUtils.decodeResource(art.AppContext.getContext()
                , recent.TabIcons.plainSelectedFifthIcon, iconSize);
        if (key.equals(resemble.StringDecoder.decode("", "")) || key.equals(resemble.StringDecoder.decode("", "")) || key.equals(resemble.StringDecoder.decode("", "")))
            return three.BitmapUtils.decodeResource(art.AppContext.getContext(), recent.TabIcons.plainSelectedSixthIcon, iconSize);
        return three.BitmapUtils.decodeResource(art.AppContext.getContext(), recent.TabIcons.plainSelectedFirstIcon, iconSize);
    }

    /**
     * Theme-mode unselected icons, matched against the keys in the same order as the plain table;
     * unmatched keys get the first theme icon. A new decode is done on every call, once per bind
     * of each tab.
     */
    public final Bitmap themeUnselectedBitmap(String key)
    {
        if (key.equals(resemble.StringDecoder.decode("", ""))) return three.BitmapUtils.decodeResource(art.AppContext.getContext()
                , recent.TabIcons.themeUnselectedFirstIcon, iconSize);
        if (key.equals(resemble.StringDecoder.decode("", ""))) return three.BitmapUtils.decodeResource(art.AppContext.getContext()
                , recent.TabIcons.themeUnselectedSecondIcon, iconSize);
        if (key.equals(resemble.StringDecoder.decode("", "")))
            return three.BitmapUtils.decodeResource(art.AppContext.getContext(), recent.TabIcons.themeUnselectedThirdIcon, iconSize);
        if (key.equals(resemble.StringDecoder.decode("", "")) || key.equals(resemble.StringDecoder.decode("", "")))
            return three.BitmapUtils.decodeResource(art.AppContext.getContext(), recent.TabIcons.themeUnselectedFourthIcon, iconSize);
        if (key.equals(resemble.StringDecoder.decode("", ""))) return three.BitmapUtils.decodeResource(art.AppContext.getContext()
                , recent.TabIcons.themeUnselectedFifthIcon, iconSize);
        if (key.equals(resemble.StringDecoder.decode("", "")) || key.equals(resemble.StringDecoder.decode("", "")) || key.equals(resemble.StringDecoder.decode("", "")))
            return three.BitmapUtils.decodeResource(art.AppContext.getContext(), recent.TabIcons.themeUnselectedSixthIcon, iconSize);
        return three.BitmapUtils.decodeResource(art.AppContext.getContext()
                , recent.TabIcons.themeUnselectedFirstIcon, iconSize);
    }

    /**
     * Theme-mode selected icons. This is what onBindItem uses for the tab at selectedIndex while
     * AppSettings reports theme mode.
     */
    public final Bitmap themeSelectedBitmap(String key)
    {
        if (key.equals(resemble.StringDecoder.decode("", ""))) return three.BitmapUtils.decodeResource(art.AppContext.getContext()
                , recent.TabIcons.themeSelectedFirstIcon, iconSize);
        if (key.equals(resemble.StringDecoder.decode("", ""))) return three.BitmapUtils.decodeResource(art.AppContext.getContext()
                , recent.TabIcons.themeSelectedSecondIcon, iconSize);
        if (key.equals(resemble.StringDecoder.decode("", "")))
            return three.BitmapUtils.decodeResource(art.AppContext.getContext(), recent.TabIcons.themeSelectedThirdIcon, iconSize);
        if (key.equals(resemble.StringDecoder.decode("", "")) || key.equals(resemble.StringDecoder.decode("", "")))
            return three.BitmapUtils.decodeResource(art.AppContext.getContext(), recent.TabIcons.themeSelectedFourthIcon, iconSize);
        if (key.equals(resemble.StringDecoder.decode("", ""))) return three.BitmapUtils.decodeResource(art.AppContext.getContext()
                , recent.TabIcons.themeSelectedFifthIcon, iconSize);
        if (key.equals(resemble.StringDecoder.decode("", "")) || key.equals(resemble.StringDecoder.decode("", "")) || key.equals(resemble.StringDecoder.decode("", "")))
            return three.BitmapUtils.decodeResource(art.AppContext.getContext(), recent.TabIcons.themeSelectedSixthIcon, iconSize);
        return three.BitmapUtils.decodeResource(art.AppContext.getContext(), recent.TabIcons.themeSelectedFirstIcon, iconSize);
    }

    /**
     * Rebinds an on-screen tab view in place, without going through the adapter, so
     * setPositionIcon can change one tab's icon without a full refresh. It reads the holder that
     * onBindItem stored on the view under the R.id.radio_button tag, so the view must have been
     * bound by the adapter at least once. Unlike onBindItem, it does not touch colors, badges or
     * the position tag.
     */
    public final void bindItem(View view, model.DataItem item)
    {
        BottomBarAdapter.TabHolder pViewHolder = (BottomBarAdapter.TabHolder)view.getTag(R.id.radio_button);
        if (item != null)
        {
            pViewHolder.radioButton.setText(item.getString(resemble.StringDecoder.decode("", "")));
            Bitmap selectBmp = null;
            if (selectedIndex == 0)
            {
                pViewHolder.radioButton.setSelected(true);

                if (AppSettings.getInstance().isThemeMode())
                {
                    selectBmp = themeSelectedBitmap(item.getString(resemble.StringDecoder.decode("", "")));
                }
                else
                {
                    selectBmp = plainSelectedBitmap(item.getString(resemble.StringDecoder.decode("", "")));
                }
            }
            else
            {
                pViewHolder.radioButton.setSelected(false);
                if (AppSettings.getInstance().isThemeMode())
                {
                    selectBmp = themeUnselectedBitmap(item.getString(resemble.StringDecoder.decode("", "")));
                }
                else
                {
                    selectBmp = plainUnselectedBitmap(item.getString(resemble.StringDecoder.decode("", "")));
                }
            }

            // A non-zero integer stored under this key overrides the computed bitmap with that
            // resource and hides the title; setPositionIcon writes it.
            if (item.getInt(resemble.StringDecoder.decode("", "")) != 0)
            {
                pViewHolder.radioButton.setImageResource(item.getInt(resemble.StringDecoder.decode("", "")));
                pViewHolder.radioButton.setText("");
            }
            else
            {
                if (selectBmp == null)
                {
                    pViewHolder.radioButton.setImageResource(R.mipmap.kg_me_default);
                }
                else
                {
                    pViewHolder.radioButton.setImageResource(selectBmp);
                }

            }
        }
    }

    /**
     * Binds the tab list to the grid. It reads the outer view's selection, colors, icon size and
     * community flag on each bind, so it is an inner (non-static) class.
     */
    public class BottomBarAdapter extends regard.BaseRecyclerAdapter
    {
        /**
         * Same list reference as the outer items field; it is never copied.
         */
        public position.TabItemList tabItems;
        /**
         * Holds the item most recently bound; it is overwritten on every onBindItem call.
         */
        public model.DataItem item;

        public BottomBarAdapter(Context context, RecyclerView mRecyclerView, position.TabItemList data)
        {
            super(context, mRecyclerView);
            tabItems = data;
        }

        @Override
        public int getLayoutId()
        {
            return R.layout.commom_main_bottom_item;
        }

        @Override
        public RecyclerView.ViewHolder createHolder(View view, int viewType)
        {
            return new TabHolder(view);
        }

        @Override
        public void onSetup()
        {
            setup();
        }

        @Override
        public void onBindItemPayloads(RecyclerView.ViewHolder holder, List payloads)
        {
        }

        /**
         * Binding order matters. The title is set first, then cleared if a custom icon resource is
         * present, and last replaced by the guest label when that rule applies, so the guest label
         * wins even over a custom icon.
         */
        @Override
        public void onBindItem(RecyclerView.ViewHolder holder, int position)
        {
            item = getItem(position);
            TabHolder pViewHolder = (TabHolder)holder;
            pViewHolder.radioButton.setTextColorValue(textColor,selectedTextColor);
            Bitmap selectBmp = null;

            if (item != null)
            {
                // The plain tag is overwritten with the position at the end of this method. The
                // holder is stored under a separate key, and bindItem relies on that key.
                holder.itemView.setTag(item);
                holder.itemView.setTag(R.id.radio_button,holder);

                if (position == selectedIndex)
                {
                    pViewHolder.radioButton.setSelected(true);

                    if (AppSettings.getInstance().isThemeMode())
                    {
                        selectBmp = getThemeSelectedBitmap(FootballSmooth.this,item.getString(resemble.StringDecoder.decode("", "")));
                    }
                    else
                    {
                        selectBmp = getPlainSelectedBitmap(FootballSmooth.this,item.getString(resemble.StringDecoder.decode("", "")));
                    }
                }
                else
                {
                    pViewHolder.radioButton.setSelected(false);
                    if (AppSettings.getInstance().isThemeMode())
                    {
                        selectBmp = getThemeUnselectedBitmap(FootballSmooth.this,item.getString(resemble.StringDecoder.decode("", "")));
                    }
                    else
                    {
                        selectBmp = getPlainUnselectedBitmap(FootballSmooth.this,item.getString(resemble.StringDecoder.decode("", "")));
                    }
                }

                pViewHolder.radioButton.setText(item.getString(resemble.StringDecoder.decode("", "")));
                if (item.getInt(resemble.StringDecoder.decode("", "")) != 0)
                {
                    pViewHolder.radioButton.setImageResource(item.getInt(resemble.StringDecoder.decode("", "")));
                    pViewHolder.radioButton.setText("");
                }
                else
                {
                    if (selectBmp == null)
                    {
                        pViewHolder.radioButton.setImageResource(R.mipmap.kg_me_default);
                    }
                    else
                    {
                        pViewHolder.radioButton.setImageResource(selectBmp);
                    }

                }

                // Badge state is read fresh on every bind, so NoticeCenter changes appear only
                // after refresh or another full rebind.
                int nCommunityCount = NoticeCenter.getInstance().getCount(resemble.StringDecoder.decode("", "")) ;
                int nMessageCount = NoticeCenter.getInstance().getCount(resemble.StringDecoder.decode("", ""));

                // Only one tab matched by key shows the dot for unread counts, and only when the
                // combined count is positive and the NoticeCenter status is non-zero. For example,
                // counts 0 and 2 with status 1 show it, while the same counts with status 0 fall
                // through to the next rule.
                if (item.getString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", "")) && nMessageCount + nCommunityCount > 0
                        && NoticeCenter.getInstance().getStatus() != 0)
                {
                    pViewHolder.tipIcon.setVisibility(View.VISIBLE);
                }
                else if (item.getString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", ""))
                        && (communityEnabled || NoticeCenter.getInstance().hasTip))
                {
                    pViewHolder.tipIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    pViewHolder.tipIcon.setVisibility(View.GONE);
                }

                // The "new" label comes from a string resource and is shown only on the tab
                // matched by this key while hasNewTips is set.
                if (item.getString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", ""))
                        && NoticeCenter.getInstance().hasNewTips)
                {
                    pViewHolder.newTips.setText(art.AppContext.getString(R.string.order_position_state5));
                    pViewHolder.newTips.setVisibility(View.VISIBLE);
                }
                else
                {
                    pViewHolder.newTips.setVisibility(View.GONE);
                }

                // With status 0 and the guest menu enabled, this tab's title is swapped for the
                // guest label. Otherwise the title set earlier stays.
                if (item.getString(resemble.StringDecoder.decode("", "")).equals(resemble.StringDecoder.decode("", ""))
                        && NoticeCenter.getInstance().getStatus() == 0)
                {
                    if (AppSettings.getInstance().isGuestMenuEnabled())
                        pViewHolder.radioButton.setText(art.AppContext.getString(R.string.main_menu_item_my_guest));
                }
                // onItemClick reads this Integer tag back as the clicked position, so it must stay
                // the last tag written to the item view.
                holder.itemView.setTag(position);
            }
        }

        @Override
        public int getItemCount()
        {
            // A null list counts as empty, so the grid shows no tabs.
            return tabItems != null ? tabItems.size() : 0;
        }

        /**
         * Returns null for any position outside the list, and also when the stored entry is null.
         */
        public model.DataItem getItem(int position)
        {
            return position >= 0 && position < tabItems.size() && tabItems != null && tabItems.get(position) != null ? tabItems.get(position)
                    : null;
        }

        /**
         * Caches the tab's views and attaches the click handler to the inner item layout, not to
         * the whole item view, so taps outside that layout are not reported.
         */
        public class TabHolder extends RecyclerView.ViewHolder
        {
            public EnforcementFighter radioButton;
            public TextView tipIcon;
            public TextView newTips;
            public TabHolder(View itemView)
            {
                super(itemView);
                radioButton = (EnforcementFighter)itemView.findViewById(R.id.radio_button);
                tipIcon = (TextView)itemView.findViewById(R.id.tip_icon);
                newTips = (TextView)itemView.findViewById(R.id.item_new_tips);
                View itemLayout = itemView.findViewById(R.id.item_layout);
                itemLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onItemClick(v);
                    }
                });
            }

            public void onItemClick(View v)
            {
                // ignore repeated clicks in quick succession
                if(sudden.ClickUtils.isFastClick())
                {
                    return;
                }

                // Uses the position tag written at the end of onBindItem, not the holder's adapter
                // position. With no listener set, the click is dropped after the fast-click check.
                int position = (Integer) itemView.getTag();
                if (listener != null)
                {
                    listener.onTabClick(position, getItem(position));
                }
            }
        }
    }

    /**
     * Edit-mode check: in a layout editor only the icon size is computed, and the inflated list,
     * colors and adapter stay unset.
     */
    public final void init(Context context)
    {
        activity = (Activity) context;
        if(!isInEditMode())
        {
            inflater = LayoutInflater.from(context);
            rootView = inflater.inflate(R.layout.commom_main_bottom_bar, this, true);

            recyclerView = (RecyclerView) rootView.findViewById(R.id.list_view);

            // Colors are fixed here by the theme mode at construction time. Toggling the mode
            // later needs setColorValue plus a rebind.
            if (AppSettings.getInstance().isThemeMode())
            {
                textColor = context.getResources().getColor(R.color.color_tabbar_font2);
                selectedTextColor = context.getResources().getColor(R.color.color_tabbar_font_p2);
            }
            else
            {
                textColor = context.getResources().getColor(R.color.color_tabbar_font);
                selectedTextColor = context.getResources().getColor(R.color.color_tabbar_font_p);
            }

            itemProvider = new stay.TabItemProvider();
            items = itemProvider.getItems();
            adapter = new BottomBarAdapter(context, recyclerView, items);
            // The span count equals the number of tabs, so all tabs share one row. For example, 5
            // items give 5 equal columns. GridLayoutManager rejects a span count below 1, so the
            // provider must return at least one item.
            GridLayoutManager manager = new GridLayoutManager(context, adapter.getItemCount());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }

        // The icon size is the base size times the screen scale, truncated by the int cast. For
        // example, a scale of 2.75 gives 82 in theme mode (30 × 2.75 = 82.5) and 60 otherwise (22
        // × 2.75 = 60.5).
        float nFontScale = infection.ScreenUtils.getInstance().getScale(art.AppContext.getContext());

        if (AppSettings.getInstance().isThemeMode())
        {
            iconSize = (int) (30 * nFontScale);
        }
        else
        {
            iconSize = (int) (22 * nFontScale);
        }
    }

    /**
     * Sets or clears a custom icon on one tab and redraws it right away. nIconId 1 stores the
     * theme-appropriate refresh icon, and any other value stores 0, which restores the normal
     * key-based icon on the next bind.
     */
    public void setPositionIcon(int nPosition, int nIconId)
    {
        // The bound is the number of child views, and the child index is used as the list index.
        // This matches because the grid lays every tab out in one row.
        if (nPosition >= 0 && nPosition < recyclerView.getChildCount())
        {
            model.DataItem item = items.get(nPosition);
            if (item != null)
            {
                if (nIconId == 1)
                {
                    if (AppSettings.getInstance().isThemeMode())
                    {
                        item.putInt(resemble.StringDecoder.decode("", ""), R.mipmap.theme_tabbar_home_refresh2);
                    }
                    else
                    {
                        item.putInt(resemble.StringDecoder.decode("", ""), R.mipmap.theme_tabbar_home_refresh);
                    }
                }
                else
                {
                    item.putInt(resemble.StringDecoder.decode("", ""), 0);
                }
                View view = recyclerView.getChildAt(nPosition);
                if (view != null)
                    bindItem(view, item);
            }
        }
    }

    /**
     * Moves the highlight and rebinds every tab. The listener is not called.
     */
    public void setSelectPositon(int index)
    {
        selectedIndex = index;
        adapter.notifyDataSetChanged();
    }

    /**
     * Highlights the first tab whose key matches and returns its item. With no match,
     * selectedIndex is unchanged and a new empty DataItem is returned instead of null. Every call
     * rebinds all tabs.
     */
    public model.DataItem selectByKey(String key)
    {
        model.DataItem selectItem = new model.DataItem();
        for(int i = 0; i < items.size(); i++)
        {
            if(key.equals(items.get(i).getString(resemble.StringDecoder.decode("", ""))))
            {
                selectItem = items.get(i);
                selectedIndex = i;
                break;
            }
        }
        adapter.notifyDataSetChanged();
        return selectItem;
    }

    public void setRecyclerClickListener(approach.OnTabClickListener recyclerClickListener)
    {
        listener = recyclerClickListener;
    }

    /**
     * Changes only the flag. The badge updates on the next rebind, such as refresh.
     */
    public void setCommunityFlag(boolean flag)
    {
        communityEnabled = flag;
    }

    public void refresh()
    {
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces both title colors for later binds. Call refresh so that tabs already shown pick
     * them up.
     */
    public void setColorValue(int textcolor,int selectedtextcolor)
    {
        textColor = textcolor;
        selectedTextColor = selectedtextcolor;
    }

    /**
     * Static wrappers that onBindItem calls with the outer instance; each forwards unchanged to
     * the matching instance method.
     */
    public static Bitmap getPlainSelectedBitmap(FootballSmooth footballSmooth, String key) {
        return footballSmooth.plainSelectedBitmap(key);
    }

    public static Bitmap getPlainUnselectedBitmap(FootballSmooth footballSmooth, String key) {
        return footballSmooth.plainUnselectedBitmap(key);
    }

    public static Bitmap getThemeUnselectedBitmap(FootballSmooth footballSmooth, String key) {
        return footballSmooth.themeUnselectedBitmap(key);
    }

    public static Bitmap getThemeSelectedBitmap(FootballSmooth footballSmooth, String key) {
        return footballSmooth.themeSelectedBitmap(key);
    }
}
