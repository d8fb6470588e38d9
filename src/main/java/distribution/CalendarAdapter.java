/*
 * Shows calendar entries in a RecyclerView using three row kinds: data, event and vacation.
 * getItemViewType maps each entry to type 1, 2 or 3, and onCreateViewHolder inflates the matching
 * layout, using the data layout for any other type. onBindViewHolder then picks bindData,
 * bindEvent or bindVacation by the holder's class. Each binder cuts the time to five characters,
 * builds a rating label with an accent-coloured span, and picks a flag image through resolveIcon,
 * falling back to the app's default flag. setItems replaces the shared list and refreshes all
 * rows.
 */
package distribution;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import art.AppContext;
import hyh.ph.bn.R;
import photo.ThemeColors;
import recent.FlagIcons;
import resemble.StringResolver;
import three.ImageLoader;
import worry.CalendarData;

import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, possibly null; null counts as zero rows, and getItem returns null for
     * positions past the end.
     */
    public List<CalendarData.Entry> items;
    /**
     * Used only to inflate the row layouts.
     */
    public Context context;

    public CalendarAdapter(Context context) {
        this.context = context;
    }

    /**
     * Checks the flags in the order data, event, vacation, so an entry with several flags gets the
     * first type. Out-of-range positions, null entries and entries with none of the flags get the
     * default type 0, which onCreateViewHolder turns into a data row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < 0 || position >= getItemCount()) {
            return super.getItemViewType(position);
        }

        CalendarData.Entry bean = getItem(position);
        if (bean != null) {
            if (bean.isData()) {
                return 1;
            } else if (bean.isEvent()) {
                return 2;
            } else if (bean.isVacation()) {
                return 3;
            }
        }

        return super.getItemViewType(position);
    }

    /**
     * 根据颜色标识设置两个文本的颜色
     */
    public final void applyColors(TextView timeText, TextView descriptionTextView, String backgroundColor) {
        if (!TextUtils.isEmpty(backgroundColor)) {
            if (backgroundColor.equals(StringResolver.resolve("",""))) {
                backgroundColor = StringResolver.resolve("","");
                timeText.setTextColor(0xfffd383f);
                descriptionTextView.setTextColor(0xfffd383f);
            } else if (backgroundColor.equals(StringResolver.resolve("",""))) {
                backgroundColor = StringResolver.resolve("","");
                timeText.setTextColor(0xff2bbb72);
                descriptionTextView.setTextColor(0xff2bbb72);
            } else if (backgroundColor.equals(StringResolver.resolve("",""))) {
                backgroundColor = StringResolver.resolve("","");
                timeText.setTextColor(0xffadb2bb);
                descriptionTextView.setTextColor(0xff000000);
            }
        }
    }

    /**
     * 图标
     */
    public final String resolveIcon(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon1;
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon2;
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon3;
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon4;
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon5;
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon6;
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon7;
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon8;
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon9;
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon10;
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon11;
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon12;
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon13;
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon14;
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon15;
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon16;
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon17;
        }
        // This second key maps to the same flagIcon17 as the one above.
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon17;
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon18;
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon19;
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon20;
        }
        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon21;
        }

        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon22;
        }

        if (name.contains(StringResolver.resolve("",""))) {
            return FlagIcons.flagIcon23;
        }


        return "";
    }

    /**
     * Fills an event row with time, rating, event name and flag. Unlike bindData it does not check
     * bean, so it must only get a non-null entry.
     */
    public final void bindEvent(EventHolder holder, CalendarData.Entry bean) {
        //set time
        if (bean.time == null || bean.time.length() < 5) {
            holder.timeView.setText("" + bean.time);
        } else {
            String str = bean.time.substring(0, 5);
            holder.timeView.setText(str);
        }
        // Starts from a default label and swaps in one of three others for a rate below 4, exactly
        // 4, or exactly 5; any rate above 5 keeps the default.
        String rateString = StringResolver.resolve("","");
        if (bean.rate < 4) {
            rateString = StringResolver.resolve("","");
        } else if (bean.rate == 4) {
            rateString = StringResolver.resolve("","");
        } else if (bean.rate == 5) {
            rateString = StringResolver.resolve("","");
        }
        SpannableString rateSpan = new SpannableString(rateString);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ThemeColors.getInstance().accentC);
        // Colours the first rate*2-1 characters with the theme accent; for example, rate 3 colours
        // characters 0 to 4. The label must be at least that long and rate must be at least 1,
        // since setSpan throws when the end is past the text or before the start.
        rateSpan.setSpan(colorSpan, 0, bean.rate * 2 - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.rateView.setText(rateSpan);
        holder.messageView.setText(bean.eventName);
        //set image
        String flagString = resolveIcon(bean.country);
        // An empty name means resolveIcon found no key, so the app's default flag resource is
        // used; otherwise the named bitmap is loaded through ImageLoader.
        if (TextUtils.isEmpty(flagString)) {
            holder.flagView.setImageResource(AppContext.getInstance().icons.defaultFlag());
        } else {
            Bitmap decorCountryBitmap = ImageLoader.loadBitmap(AppContext.getInstance(), flagString);
            holder.flagView.setImageBitmap(decorCountryBitmap);
        }
    }

    /**
     * Vacation rows show only the event name and the flag, with the same default-flag fallback;
     * bean must not be null.
     */
    public final void bindVacation(VacationHolder holder, CalendarData.Entry bean) {
        holder.messageView.setText(bean.eventName);
        //set image
        String flagString = resolveIcon(bean.country);
        if (TextUtils.isEmpty(flagString)) {
            holder.flagView.setImageResource(AppContext.getInstance().icons.defaultFlag());
        } else {
            Bitmap decorCountryBitmap = ImageLoader.loadBitmap(AppContext.getInstance(), flagString);
            holder.flagView.setImageBitmap(decorCountryBitmap);
        }
    }

    /**
     * 获取item数据
     */
    public CalendarData.Entry getItem(int position) {
        if (items == null || items.size() <= position) {
            return null;
        }
        return items.get(position);
    }

    /**
     * The only binder that accepts a null entry; it returns without touching the views, so a
     * recycled row keeps its previous content.
     */
    public final void bindData(DataHolder holder, CalendarData.Entry bean) {
        if (bean == null) {
            return;
        }
        //set time

        if (bean.time == null || bean.time.length() < 5) {
            holder.timeView.setText("" + bean.time);
        } else {
            String str = bean.time.substring(0, 5);
            holder.timeView.setText(str);
        }
        String rateString = StringResolver.resolve("","");
        if (bean.rate < 4) {
            rateString = StringResolver.resolve("","");
        } else if (bean.rate == 4) {
            rateString = StringResolver.resolve("","");
        } else if (bean.rate == 5) {
            rateString = StringResolver.resolve("","");
        }
        SpannableString rateSpan = new SpannableString(rateString);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ThemeColors.getInstance().accentC);
        // Same accent span over the first rate*2-1 characters as in bindEvent, with the same
        // limits on rate.
        rateSpan.setSpan(colorSpan, 0, bean.rate * 2 - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.rateView.setText(rateSpan);
        //set color
        applyColors(holder.descriptionView, holder.pubValueView, bean.colorKey);
        // This runs after applyColors, so the published value always ends in the theme's primary
        // colour, and only the description keeps the key-based colour.
        holder.pubValueView.setTextColor(ThemeColors.getInstance().primary);
        //set value
        if (bean.category.contains(StringResolver.resolve("",""))) {
            holder.messageView.setText(bean.name + StringResolver.resolve("",""));
        } else {
            holder.messageView.setText(bean.name);
        }
        // Only an exact empty string gets the placeholder; a null value goes to setText, which
        // shows empty text. The same rule holds for the previous and published values below.
        if ("".equals(bean.lastValue)) {
            holder.lastValueView.setText(StringResolver.resolve("",""));
        } else {
            holder.lastValueView.setText(bean.lastValue);
        }
        if ("".equals(bean.previousValue)) {
            holder.preValueView.setText(StringResolver.resolve("",""));
        } else {
            holder.preValueView.setText(bean.previousValue);
        }
        if ("".equals(bean.publishedValue)) {
            holder.pubValueView.setText(StringResolver.resolve("",""));
        } else {
            holder.pubValueView.setText(bean.publishedValue);
        }
        //set image
        String flagString = resolveIcon(bean.country);
        // Same flag fallback as in bindEvent.
        if (TextUtils.isEmpty(flagString)) {
            holder.flagView.setImageResource(AppContext.getInstance().icons.defaultFlag());
        } else {
            Bitmap decorCountryBitmap = ImageLoader.loadBitmap(AppContext.getInstance(), flagString);
            holder.flagView.setImageBitmap(decorCountryBitmap);
        }
    }


    /**
     * Chooses the binder by the holder's class rather than the view type, so a data layout made
     * for the default type is filled by bindData.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CalendarData.Entry bean = getItem(position);
        if (holder instanceof DataHolder) {
            DataHolder item = (DataHolder) holder;
            bindData(item, bean);
        } else if (holder instanceof EventHolder) {
            EventHolder item = (EventHolder) holder;
            bindEvent(item, bean);
        } else if (holder instanceof VacationHolder) {
            VacationHolder item = (VacationHolder) holder;
            bindVacation(item, bean);
        }
    }

    /**
     * Each layout is inflated without a parent view. Any type other than 1, 2 or 3, including the
     * default 0, gets the data layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                holder = new DataHolder(View.inflate(context, R.layout.item_calendar_data_new, null));
                break;
            case 2:
                holder = new EventHolder(View.inflate(context, R.layout.item_calendar_event_new, null));
                break;
            case 3:
                holder = new VacationHolder(View.inflate(context, R.layout.item_calendar_vacation_new, null));
                break;
            default:
                holder = new DataHolder(View.inflate(context, R.layout.item_calendar_data_new, null));
                break;
        }
        return holder;
    }

    /**
     * Keeps the given list itself and redraws every row; later changes made directly to that list
     * will not show until the adapter is notified again.
     */
    public void setItems(List<CalendarData.Entry> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the views of a data row; any id missing from the inflated layout leaves its field
     * null, and binding would then fail on it.
     */
    public static class DataHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public TextView descriptionView;
        public TextView rateView;
        public TextView messageView;
        public TextView lastValueView;
        public TextView preValueView;
        public TextView pubValueView;
        public ImageView flagView;

        public DataHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            descriptionView = (TextView) view.findViewById(R.id.tv_description);
            rateView = (TextView) view.findViewById(R.id.rate13);
            messageView = (TextView) view.findViewById(R.id.tv_message);
            lastValueView = (TextView) view.findViewById(R.id.tv_last_value);
            preValueView = (TextView) view.findViewById(R.id.tv_pre_value);
            pubValueView = (TextView) view.findViewById(R.id.tv_pub_value);
            flagView = (ImageView) view.findViewById(R.id.iv_country);
        }
    }

    /**
     * Uses the same ids as a data row for time, rating, message and flag, but has no description
     * or value views.
     */
    public static class EventHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public TextView rateView;
        public TextView messageView;
        public ImageView flagView;

        public EventHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            rateView = (TextView) view.findViewById(R.id.rate13);
            messageView = (TextView) view.findViewById(R.id.tv_message);
            flagView = (ImageView) view.findViewById(R.id.iv_country);
        }
    }

    /**
     * Holds only the message and flag views, which are all that bindVacation sets.
     */
    public static class VacationHolder extends RecyclerView.ViewHolder {

        public TextView messageView;
        public ImageView flagView;

        public VacationHolder(View view) {
            super(view);
            messageView = (TextView) view.findViewById(R.id.tv_message);
            flagView = (ImageView) view.findViewById(R.id.iv_country);
        }
    }
}
