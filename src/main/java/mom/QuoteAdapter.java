/*
 * Feeds a RecyclerView of quote cells from a QuoteList picked by tab key: one decoded key loads
 * QuoteCache's cached list and any other key loads QuoteDefaults. The adapter binds from items, a
 * separate list refilled from source on refresh. refreshItem asks for a payload rebind of the row
 * whose QuoteItem matches, and the payload onBindViewHolder binds that item directly. An optional
 * headerView is shown as an extra last row of view type 1. Cell taps pass fast-click, network and
 * login checks before opening the detail screen with the whole list.
 */
package mom;

import advice.QuoteDefaults;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import anger.AppConfig;
import anger.FontHolder;
import anger.Navigator;

import arrival.LoginState;

import glance.QuoteCache;

import hyh.ph.bn.R;

import infection.ScreenUtil;

import java.util.List;

import model.QuoteItem;

import photo.ColorTheme;

import position.QuoteList;

import resemble.StringCipher;

import slide.DialogFactory;

import sudden.ClickGuard;

import whether.NetworkState;

public class QuoteAdapter extends RecyclerView.Adapter {

    /**
     * items is the list the adapter binds; source is whichever list the tab key last selected.
     */
    public QuoteList items;
    public FragmentActivity host;
    public String tabKey;
    public LayoutInflater inflater;
    public View headerView;
    public QuoteList source;
    /**
     * True only while the payload onBindViewHolder runs; refresh and refreshItem skip
     * notifications while it is set.
     */
    public boolean payloadBinding = false;

    /**
     * The Context is cast to FragmentActivity, so any other kind of context throws
     * ClassCastException here.
     */
    public QuoteAdapter(String sel, Context host) {
        this.tabKey = sel;
        this.host = (FragmentActivity) host;
        inflater = LayoutInflater.from(host);

        if (sel.equals(StringCipher.decode("", ""))) {
            source = QuoteCache.getInstance().getCachedList();
        } else {
            source = QuoteDefaults.getDefaultList();
        }

        // Copying into a separate QuoteList means the clear() in refresh empties only the
        // adapter's copy, not the cached or default list.
        items = new QuoteList();
        items.addAll(source);
    }

    /**
     * Reads the tip text from the app config JSON under key; optString yields an empty string when
     * the key is missing.
     */
    private void showTip(String key) {
        String info = AppConfig.getInstance().getConfigJson().optString(key);

        DialogFactory.createTipDialog(host, "", info).show();
    }

    /**
     * Gives each cell a third of the screen width minus 44dp, plus 3 px. For example, 1080 px at
     * density 3 gives (1080 - 132) / 3 = 316, then 319. The layout's params must be LinearLayout
     * params.
     */
    private void fitWidth(RelativeLayout rl) {
        final float MARGIN = 44.0F;     //边距
        final float sum = 3.0F;        //数量

        // 获得屏幕宽度
        float width = ScreenUtil.getInstance().getScreenWidth(host)
                - ScreenUtil.getInstance().getDensity(host) * MARGIN;

        int perWidth = (int) (width / sum);

        perWidth = perWidth + 3;
        final LinearLayout.LayoutParams rl_name = (LinearLayout.LayoutParams) rl.getLayoutParams();
        // 动态设置网格宽
        rl_name.width = perWidth;
    }

    /**
     * Re-reads the source for the current tab, so cache updates show up, then replaces the list
     * contents.
     */
    public void refresh() {

        if (tabKey.equals(StringCipher.decode("", ""))) {
            source = QuoteCache.getInstance().getCachedList();
        } else {
            source = QuoteDefaults.getDefaultList();
        }

        items.clear();
        items.addAll(source);
        if (!payloadBinding) {
            notifyDataSetChanged();
        }

    }

    /**
     * Notifies only the first row whose integer field equals units, passing that item as the
     * payload; nothing happens when no row matches.
     */
    public void refreshItem(int units) {
        if (payloadBinding) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            QuoteItem dsn = items.get(i);
            if (dsn == null) {
                continue;
            }

            if (dsn.getInt(StringCipher.decode("", "")) == units) {
                notifyItemChanged(i, dsn);
                return;
            }
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns null for an index outside the list or a null entry, and callers then show
     * placeholders.
     */
    public QuoteItem itemAt(int idx) {
        if (idx < 0 || idx >= items.size()) {
            return null;
        }
        if (items != null && items.get(idx) != null) {
            QuoteItem item = items.get(idx);
            return item;
        }
        return null;
    }


    /**
     * With a header, the last position is type 1 (the header) and every other position is type 2;
     * without one, every row is type 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return 2;
        }// view为空
        if (position == getItemCount() - 1) {
            return 1;
        }
        return 2;
    }

    /**
     * Returns 0 when items is null; otherwise the item count, plus one row for the header when it
     * is set.
     */
    @Override
    public int getItemCount() {
        int result = 0;

        if (headerView == null) {
            if (items != null) {
                result = items.size();
            }

        } else {
            if (items != null) {
                result = items.size() + 1;//在view不为空的时候显示底边view
            }
        }
        return result;
    }


    /**
     * The trend sign comes from the prefix of a string field: one prefix gives -1, the other gives
     * 1, anything else 0. ColorTheme colors the percent text from that sign.
     */
    public void bindItem(final QuoteHolder holder, QuoteItem itemData) {
        holder.productName.setText(QuoteCache.getInstance().getProductName(itemData));
        int change = 0;
        // 价格涨跌标识
        if (itemData.getString(StringCipher.decode("", "")).startsWith(
                StringCipher.decode("", ""))) {
            change = -1;
        } else if (itemData
                .getString(StringCipher.decode("", ""))
                .startsWith(StringCipher.decode("", ""))) {
            change = 1;
        }

        // 涨跌百分比
        holder.percentView
                .setText((itemData
                        .getString(StringCipher.decode("", "")))
                        + StringCipher.decode("", ""));
        ColorTheme.getInstance().setTrendColor(
                holder.percentView, change);
        // 涨跌价格
        int chg = 0;
        // The rise view computes its own sign the same way, from the prefixes checked here: -1, 1
        // or 0.
        if (!itemData
                .getString(StringCipher.decode("", ""))
                .startsWith(StringCipher.decode("", ""))) {
            chg = itemData
                    .getString(StringCipher.decode("", ""))
                    .startsWith(StringCipher.decode("", "")) ? 1
                    : 0;
        } else {
            chg = -1;
        }

        holder.riseView.setText(itemData
                .getString(StringCipher.decode("", "")));
        ColorTheme.getInstance().setTrendColor(
                holder.riseView, chg);
        // First, set the new text
        holder.newPrice.setText(itemData
                .getString(StringCipher.decode("", "")));
        // An integer field of 0 shows the price in the flat color; any other value is passed to
        // setFlashColor, which colors the price.
        if (itemData.getInt(StringCipher.decode("", "")) == 0) {
            holder.newPrice.setTextColor(ColorTheme.getInstance()
                    .flatColor);
        } else {
            ColorTheme.getInstance().setFlashColor(
                    holder.newPrice, itemData
                            .getInt(StringCipher.decode("", "")),
                    1, true);
        }
    }

    /**
     * Fills every text view with placeholder text in the default color, for rows with no item or
     * no data.
     */
    public final void bindEmpty(QuoteHolder holder) {
        holder.productName.setText(StringCipher.decode("", ""));
        holder.riseView.setText(StringCipher.decode("", ""));
        holder.percentView.setText(StringCipher.decode("", ""));
        holder.percentView.setTextColor(ColorTheme.getInstance().defaultColor);
        holder.riseView.setTextColor(ColorTheme.getInstance().defaultColor);
        holder.newPrice.setText(StringCipher.decode("", ""));
        holder.newPrice.setTextColor(ColorTheme.getInstance().defaultColor);
    }

    /**
     * getItemCount already includes the new header at this point, so the insert is reported at the
     * last position.
     */
    public void setHeaderView(View view) {
        headerView = view;
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Payload 0 is the QuoteItem passed by refreshItem. Only type 2 rows are rebound, and the tag
     * is refreshed so taps open the new item.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder,
                                 int position, List payloads) {
        payloadBinding = true;
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            int viewType = getItemViewType(position);
            if (viewType == 2) {
                QuoteItem item = (QuoteItem) payloads.get(0);
                final QuoteHolder holder = (QuoteHolder) viewHolder;
                if (item != null) {
                    holder.itemView.setTag(item);
                    bindItem(holder, item);
                }
            }
        }
        payloadBinding = false;
    }

    /**
     * Binding is full only for type 2 rows. Rows where either checked field equals its decoded
     * marker get placeholders but keep the product name.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // 底边View
        int viewType = getItemViewType(position);
        if (viewType == 2) {
            try {
                int count = getItemCount();
                if (count <= position) {
                    return;
                }
                // 绑定数据
                final QuoteItem item = itemAt(position);
                final QuoteHolder holder = (QuoteHolder) viewHolder;
                if (item != null) {
                    holder.itemView.setTag(item);
                    if ((item.getString(StringCipher.decode("", "")).equals(
                            StringCipher.decode("", ""))) || (item.getString(StringCipher.decode("", ""))
                            .equals(StringCipher.decode("", "")))) {
                        bindEmpty(holder);
                        holder.productName.setText(QuoteCache.getInstance().getProductName(item));

                    } else {
                        bindItem(holder, item);
                    }
                } else {
                    bindEmpty(holder);
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * A type 1 row reuses the single headerView instance instead of inflating a new view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (headerView != null && viewType == 1) {
            itemView = headerView;
            return new QuoteHolder(itemView);
        }

        itemView = inflater.inflate(R.layout.list_item_home_quote, parent, false);
        return new QuoteHolder(itemView);
    }


    /**
     * For the header view the constructor returns early, so every field stays null; bindItem and
     * bindEmpty must only get item holders.
     */
    public class QuoteHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public TextView percentView;
        public TextView productName;// 商品名称
        public TextView newPrice;
        public TextView riseView;
        public View dividerView;
        public View clickTarget;

        public QuoteHolder(View itemView) {
            super(itemView);

            if (itemView == headerView) {
                return;
            }
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);

            percentView = (TextView) itemView.findViewById(R.id.percent_view);
            productName = (TextView) itemView.findViewById(R.id.product_name);
            newPrice = (TextView) itemView.findViewById(R.id.new_price);
            riseView = (TextView) itemView.findViewById(R.id.rise_view);
            dividerView = itemView.findViewById(R.id.divider_view);

            fitWidth(itemLayout);

            // The shared typeface is optional; without it the price and percent keep the layout's
            // font.
            if (FontHolder.getInstance().typeface != null) {
                newPrice.setTypeface(FontHolder.getInstance().typeface);
                percentView.setTypeface(FontHolder.getInstance().typeface);
            }
            clickTarget = itemView
                    .findViewById(R.id.item_layout);
            clickTarget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v);
                }
            });
        }

        /**
         * The checks run in order: fast repeats and offline taps are ignored silently, a login
         * prompt is shown when login is enabled but the user is not logged in, and a tip is shown
         * for an untagged row. Only then is the detail screen opened with two integer fields of
         * the item, the value 4 and the full items list.
         */
        public void onItemClick(final View view) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            boolean networkStatus = NetworkState.isAvailable();
            if (!networkStatus) {
                return;
            }

            boolean canOpen = LoginState.getInstance().loginEnabled
                    && LoginState.getInstance().loggedIn;
            if (!canOpen) {            // 判断是否需要登录
                LoginState.getInstance().showLogin(host);
                return;
            }
            QuoteItem item = (QuoteItem) this.itemView
                    .getTag();
            if (item == null) {
                showTip(StringCipher.decode("", ""));
                return;
            }

            Navigator.openQuoteDetail(host, item
                            .getInt(StringCipher.decode("", "")),
                    item.getInt(StringCipher.decode("", "")), 4, items);

        }
    }
}
