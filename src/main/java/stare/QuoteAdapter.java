/*
 * RecyclerView adapter listing the quotes in quotes, with an optional header view placed at the
 * last position. loadQuotes fetches and filters cached quotes on a background executor, copies
 * them, and posts the swap to the caller's handler. updateItemByCode requests a partial rebind
 * with the quote as payload, which the three-argument onBindViewHolder handles by calling bindItem
 * directly. That overload sets loading while it runs, and both the posted swap and
 * updateItemByCode do nothing while it is set. Clicks reach QuoteHolder, which reads the quote
 * stored as the row's tag and opens a quote or trade page depending on the AppSettings mode.
 */
package stare;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import anger.AppSettings;
import anger.TextResources;

import criteria.security.quality.CorrectSwitch;

import hyh.ph.bn.R;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import preparation.only.simply.minor.ProductMenuView;

import station.maybe.wedding.enforcement.QuoteRecyclerView;

public class QuoteAdapter extends RecyclerView.Adapter {
  public final String placeholder = resemble.StringDecoder.decode("", "");

  public position.QuoteList sourceData;
  public position.QuoteList quotes;
  public View headerView;
  public boolean loading = false;
  public conflict.BaseActivity activity;
  public LayoutInflater inflater;
  public ConcurrentHashMap<String, String> cache;

  /**
   * A holder built on headerView returns early from its constructor, so all its fields stay null;
   * onBindViewHolder never touches it because the header is not type 2.
   */
  public class QuoteHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public RelativeLayout productLayout;
    public CorrectSwitch productView;
    public ProductMenuView menuView;
    public TextView typeView;
    public View typeLayout;
    public ImageView arrowView;
    public View topDivider;
    public TextView typeNameView;
    public View dividerView;

    public QuoteHolder(@NonNull View convertView) {
      super(convertView);
      // itemView is set by super, so this identity check marks the header holder.
      if (itemView == headerView) {
        return;
      }

      productLayout = convertView.findViewById(R.id.ll_product_item);
      productView = convertView.findViewById(R.id.product_item);
      typeNameView = convertView.findViewById(R.id.tv_product_name_item_type);
      typeLayout = convertView.findViewById(R.id.ll_product_item_type);
      menuView = convertView.findViewById(R.id.product_menu);
      typeView = convertView.findViewById(R.id.product_type);
      arrowView = convertView.findViewById(R.id.item_type_arraw);
      dividerView = convertView.findViewById(R.id.divider_view);
      topDivider = convertView.findViewById(R.id.top_divide);

      // All three click zones share this holder as listener; onClick forwards only these ids.
      convertView.findViewById(R.id.left_view).setOnClickListener(this);
      convertView.findViewById(R.id.mid_view).setOnClickListener(this);
      convertView.findViewById(R.id.right_view).setOnClickListener(this);
    }

    /**
     * Rapid repeat clicks are dropped first. The tag is set in onBindViewHolder; without it a tip
     * is shown instead of navigating. The left zone always opens the quote page; the middle and
     * right zones open it in mode 0, otherwise the trade page with 2 (middle) or 1 (right) as the
     * sixth argument.
     */
    public void handleClick(View view) {
      if (sudden.ClickGuard.isFastClick()) return;
      for_.Quote quote = (for_.Quote) itemView.getTag();
      if (quote == null) {
        showTipOf(QuoteAdapter.this, resemble.StringDecoder.decode("", ""));
        return;
      }

      int id = view.getId();
      if (id == R.id.left_view) {
        anger.PageRouter.openQuote(
            activity,
            quote.getInt(resemble.StringDecoder.decode("", "")),
            quote.getInt(resemble.StringDecoder.decode("", "")), 0, quotes
        );
      } else if (id == R.id.mid_view) {
        if (AppSettings.getInstance().getMode() == 0) {
          anger.PageRouter.openQuote(
              activity,
              quote.getInt(resemble.StringDecoder.decode("", "")),
              quote.getInt(resemble.StringDecoder.decode("", "")), 0, quotes
          );
        } else {
          anger.PageRouter.openTradePage(
              activity,
              quote.getInt(resemble.StringDecoder.decode("", "")),
              quote.getInt(resemble.StringDecoder.decode("", "")),
              0,
              "",
              2,
              true
          );
        }
      } else if (id == R.id.right_view) {
        if (AppSettings.getInstance().getMode() == 0) {
          anger.PageRouter.openQuote(
              activity,
              quote.getInt(resemble.StringDecoder.decode("", "")),
              quote.getInt(resemble.StringDecoder.decode("", "")), 0, quotes
          );
        } else {
          anger.PageRouter.openTradePage(
              activity,
              quote.getInt(resemble.StringDecoder.decode("", "")),
              quote.getInt(resemble.StringDecoder.decode("", "")),
              0,
              "",
              1,
              true
          );
        }
      }
    }

    @Override
    public void onClick(View view) {
      if (view.getId() == R.id.left_view ||
          view.getId() == R.id.mid_view ||
          view.getId() == R.id.right_view) {
        handleClick(view);
      }
    }
  }

  /**
   * optString yields an empty string for a missing key, so the dialog then opens with an empty
   * body.
   */
  public final void showTip(String key) {
    String content = TextResources.getInstance().getTexts().optString(key);
    slide.TipDialog.create(activity, "", content).show();
  }

  public static void showTipOf(QuoteAdapter ins, String key) {
    ins.showTip(key);
  }

  /**
   * Has an empty body; callers on the empty path set any fields themselves.
   */
  public final void bindEmpty(@NonNull QuoteHolder holder) {
  }

  /**
   * The context must be a conflict.BaseActivity or the cast throws ClassCastException. quotes
   * starts empty, so the count is 0 or 1 until loadQuotes completes.
   */
  public QuoteAdapter(Context context) {
    activity = (conflict.BaseActivity) context;
    inflater = LayoutInflater.from(context);
    quotes = new position.QuoteList();
    cache = new ConcurrentHashMap<>();
  }

  @Override
  public long getItemId(int position) {
    // Ids follow the position, not the quote at it.
    return position;
  }

  @Override
  public int getItemCount() {
    // With a header, e.g. 5 quotes give 6 items; a null quotes list gives 0 even with a header.
    if (headerView != null) {
      return quotes != null ? quotes.size() + 1 : 0;
    }
    return quotes != null ? quotes.size() : 0;
  }

  @Override
  public int getItemViewType(int position) {
    if (headerView == null) {
      return 2;
    }

    // The header is the last position, e.g. 5 quotes plus header make position 5 type 1 and
    // positions 0 to 4 type 2.
    if (position == getItemCount() - 1) {
      return 1;
    }

    return 2;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The same headerView instance is wrapped each time a type 1 holder is requested.
    if (headerView != null && viewType == 1) {
      return new QuoteAdapter.QuoteHolder(headerView);
    }

    View item_view = inflater.inflate(
        R.layout.list_item_quote_self_before_type,
        parent,
        false
    );

    return new QuoteAdapter.QuoteHolder(item_view);
  }

  /**
   * Returns null for negative positions, positions past the list and null elements; the header's
   * position equals quotes.size(), so it gets null.
   */
  public for_.Quote getItem(int position) {
    if (position < 0 || position >= quotes.size() || quotes == null || quotes.get(position) ==
        null) {
      return null;
    }
    return quotes.get(position);
  }

  /**
   * Finds the first quote whose code field equals code and rebinds it only if its index lies in
   * begin..end inclusive. It stops at that first match, so later duplicates are never refreshed.
   * Passing the quote as payload routes the bind to the payload overload.
   */
  public void updateItemByCode(int code, int begin, int end) {
    if (loading)return;

    for (int i = 0; i < quotes.size(); i++) {
      for_.Quote quote = quotes.get(i);
      if (quote != null && quote.getInt(
          resemble.StringDecoder.decode("", "")
      ) == code) {
        if (i < begin || i > end) {
          return;
        }

        notifyItemChanged(i, quote);
        return;
      }
    }
  }

  @Override
  public void onBindViewHolder(
      @NonNull RecyclerView.ViewHolder holder, int position
  ) {
    if (getItemViewType(position) != 2) {
      return;
    }

    // A null quote leaves any tag from an earlier bind of this recycled view in place.
    for_.Quote quote = getItem(position);
    QuoteHolder primaryHolder = (QuoteHolder) holder;
    if (quote != null) {
      primaryHolder.itemView.setTag(quote);
    } else {
      bindEmpty(primaryHolder);
      return;
    }

    // Quotes whose string field matches neither decoded value get the full bindItem. Otherwise
    // only the enable state, an empty name and the product sub-name are set.
    if (!quote.getString(
        resemble.StringDecoder.decode("", "")
    ).equals(
        resemble.StringDecoder.decode("", "")
    ) &&
        !quote.getString(
            resemble.StringDecoder.decode("", "")
        ).equals(
            resemble.StringDecoder.decode("", "")
        )) {
      bindItem(primaryHolder, quote);
    } else {
      bindEmpty(primaryHolder);
      primaryHolder.productView.setEnable(quote.getInt(
          resemble.StringDecoder.decode("", "")
      ));
      primaryHolder.productView.setProductName("");
      primaryHolder.productView.setProductSubName(
          glance.QuoteManager.getInstance().getProductName(quote)
      );
    }
  }

  /**
   * Writes every visible part of the row from quote. It is called from both bind paths, so it must
   * not depend on position.
   */
  public void bindItem(@NonNull QuoteHolder holder, for_.Quote quote) {
    holder.productView.setEnable(quote.getInt(
        resemble.StringDecoder.decode("", "")
    ));

    // In mode 0 the name line is blank; otherwise it is the quote_title_spread2 template filled
    // with a quote field.
    if (AppSettings.getInstance().getMode() == 0) {
      holder.productView.setProductName("");
    } else {
      holder.productView.setProductName(
          art.ResUtils.getString(R.string.quote_title_spread2,
          quote.getString(resemble.StringDecoder.decode("", "")))
      );
    }

    holder.productView.setProductSubName(glance.QuoteManager.getInstance().getProductName(quote));
    // The prefix of a string field picks the colour slot: -1 for the first prefix, 1 for the
    // second, 0 otherwise.
    int type;
    if (quote.getString(resemble.StringDecoder.decode("", "")
    ).startsWith(resemble.StringDecoder.decode("", ""))) {
      type = -1;
    } else if (quote.getString(
        resemble.StringDecoder.decode("", "")
    ).
        startsWith(resemble.StringDecoder.decode("", ""))) {
      type = 1;
    } else {
      type = 0;
    }

    holder.productView.setPercent(
        quote.getString(resemble.StringDecoder.decode("", "")) +
        resemble.StringDecoder.decode("", "")
    );
    // Masking drops the alpha byte before formatting, e.g. 0xFF112233 becomes "#112233".
    holder.productView.setPercentColor(String.format("#%06X", 0xFFFFFF & photo.ColorTheme.getInstance().getColor(type)));


      holder.productView.setHightPriceColor(
          art.ResUtils.getString(R.string.quote_title_high, quote.getString(
              resemble.StringDecoder.decode("", ""))
          )
      );
      holder.productView.setLowPriceColor(
          art.ResUtils.getString(R.string.quote_title_low, quote.getString(
              resemble.StringDecoder.decode("", ""))
          )
      );


      // If either int field equals 3 the type label shows the reference text and is selected.
      // Otherwise it shows the enable text when the field is 0, or goes INVISIBLE, keeping its
      // space.
      if (quote.getInt(resemble.StringDecoder.decode("", "")
      ) == 3 || quote.getInt(
          resemble.StringDecoder.decode("", ""))
          == 3) {
          holder.typeView.setSelected(true);
          holder.typeView.setText(art.ResUtils.getString(R.string.quote_type_reference));
          holder.typeView.setVisibility(View.VISIBLE);
      } else {
          if (quote.getInt(
              resemble.StringDecoder.decode("", "")
      ) == 0) {
              holder.typeView.setText(art.ResUtils.getString(R.string.quote_title_enable));
              holder.typeView.setVisibility(View.VISIBLE);
          } else {
              holder.typeView.setVisibility(View.INVISIBLE);
          }
      }


    // setSellPrice is called only when one of these holds: mode 0, a field equal to one of the
    // decoded values, an empty field, or the setting off. When none holds, this bind does not call
    // it.
    if (AppSettings.getInstance().getMode() == 0 ||
        quote.getString(resemble.StringDecoder.decode("", "")).equals
            (resemble.StringDecoder.decode("", "")) ||
        quote.getString(resemble.StringDecoder.decode("", "")).equals
            (resemble.StringDecoder.decode("", "")) ||
        quote.getString(
            resemble.StringDecoder.decode("", "")
    ).equals("") ||
        !AppSettings.getInstance().getBoolean(resemble.StringDecoder.decode(
            "", ""), false)) {
      holder.productView.setSellPrice(quote.getString(
          resemble.StringDecoder.decode("", "")));
    }

    holder.productView.setSellPriceColor(String.format("#%06X", 0xFFFFFF & photo.ColorTheme.getInstance().getColor(
        quote.getInt(resemble.StringDecoder.decode("", "")))));

    // Same conditions decide whether setBuyPrice is called.
    if (AppSettings.getInstance().getMode() == 0 ||
        quote.getString(resemble.StringDecoder.decode("", ""))
            .equals(resemble.StringDecoder.
                decode("", "")) ||
        quote.getString(resemble.StringDecoder.decode("", ""))
            .equals(resemble.StringDecoder.decode("",
                "")) ||
        quote.getString(
            resemble.StringDecoder.decode("", "")).equals("") ||
        !AppSettings.getInstance().getBoolean(resemble.StringDecoder.decode(
            "", ""), false)) {
      holder.productView.setBuyPrice(quote.getString(
          resemble.StringDecoder.decode("", "")));
    }

    holder.productView.setBuyPriceColor(String.format("#%06X", 0xFFFFFF & photo.ColorTheme.getInstance().getColor(
        quote.getInt(resemble.StringDecoder.decode("", "")))));

    // Counts the order records for the quote's code and caps the shown count at 99, e.g. 150 shows
    // "99".
    int number = glance.OrderRepository.getInstance().getRecords(quote.getInt(
        resemble.StringDecoder.decode("", "")), 0).size();
    number = number > 99 ? 99 : number;
    holder.productView.setPositionNumber(String.valueOf(number));

    // These three views are hidden on every full bind, so bindItem always leaves them GONE.
    holder.menuView.setVisibility(View.GONE);
    holder.typeLayout.setVisibility(View.GONE);
    holder.topDivider.setVisibility(View.GONE);
    holder.productView.refresh();
  }

  @Override
  public void onBindViewHolder(
      @NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads
  ) {
    // While this flag is set, the posted swap in loadQuotes and updateItemByCode both return
    // without acting.
    loading = true;

    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position);
    } else if (getItemViewType(position) == 2) {
      // The first payload is taken as the quote; updateItemByCode supplies it. Later payloads are
      // ignored.
      for_.Quote quote = (for_.Quote) payloads.get(0);
      QuoteHolder primaryHolder = (QuoteHolder) holder;
      if (quote != null) {
        primaryHolder.itemView.setTag(quote);
        bindItem(primaryHolder, quote);
      }
    }

    loading = false;
  }

  /**
   * The fetch, filterByType call and copy run on the executor. Only the posted runnable replaces
   * quotes and notifies, on the handler's thread.
   */
  public void loadQuotes(int type, Handler handler, LinearLayout emptyLayout, QuoteRecyclerView loadingView) {
    file.TaskExecutor.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        sourceData = advice.QuoteCache.getQuotes();
        glance.QuoteManager.getInstance().filterByType(sourceData, type);
        position.QuoteList data = new position.QuoteList();
        // Copying gives quotes its own QuoteList object, separate from sourceData.
        data.copyFrom(sourceData);
        handler.post(new Runnable() {
          @Override
          public void run() {
            // If a payload bind is in progress the loaded data is discarded. Nothing retries, so
            // the list keeps its old contents until the next loadQuotes.
            if (loading) {
              return;
            }

            quotes = data;
            notifyDataSetChanged();
            // The loading view stays visible only while QuoteCache is refreshing and the feature
            // flag is on. The empty layout is hidden in both branches.
            if (advice.QuoteCache.refreshing && glance.FeatureToggle.getInstance()
                .isEnabled(resemble.StringDecoder.decode("", ""))) {
              loadingView.setVisibility(View.VISIBLE);
              emptyLayout.setVisibility(View.GONE);
            } else {
              loadingView.setVisibility(View.GONE);
              emptyLayout.setVisibility(View.GONE);
            }
          }
        });
      }
    });

  }
}
