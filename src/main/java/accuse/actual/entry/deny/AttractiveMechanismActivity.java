/*
 * Hosts one of several history lists, chosen by an int extra read in initViews, by swapping in the
 * matching fragment and styling the header, then lets the user narrow that list by date.
 * historyType is set once from the intent and routes every later action: tab clicks go through
 * loadHistory, the filter icon calls the fragment's own filter method with titleBar as anchor, and
 * the confirm button in the date dialog sends the start and end texts to the same fragment. The
 * date dialog is built once, after initViews, by showTimePicker and reused by openTimePicker. Its
 * change listener writes into startTimeText or endTimeText depending on pickingTarget, and
 * validateRange checks the Date tags those writes leave before anything is sent.
 */
package accuse.actual.entry.deny;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import anger.FontManager;

import become.StatusBarHelper;

import domestic.ContentPanel;

import helicopter.manager.form.eat.TitleBar;

import hyh.ph.bn.R;

import art.Strings;
import assign.TimeUtil;
import conflict.BaseActivity;
import emotional.KeyboardUtils;
import pole.ChangeListener;
import pole.IconHandler;
import resemble.Keys;
import skin.ContentBuilder;

import java.util.Calendar;
import java.util.Date;

/**
 * 历史记录界面。
 */
public class AttractiveMechanismActivity extends BaseActivity {

    public String extraKey = Keys.key("", "");

    // 历史记录类型
    public int historyType = 0;

    // 1 = 正在选择起始时间，2 = 正在选择截止时间
    public int pickingTarget = 1;

    // views
    public TitleBar titleBar;
    /**
     * Row holding the today/week/month/custom-time tabs; initViews hides it for historyType 8, so
     * the tab paths through loadHistory are never reached for the quotation list.
     */
    public LinearLayout timeLayout;
    /**
     * The three quick-range tabs share one look: resetTabColors sets all of them to color_c and
     * the default typeface, then the clicked one is set to color_k and bold.
     */
    public TextView todayTab;
    public TextView weekTab;
    public TextView monthTab;
    public TextView timeTab;
    /**
     * Filter icon; onViewClicked forwards its clicks to whichever fragment historyType selected.
     */
    public ImageView filterView;

    public TextView nameText;
    public TextView priceText;
    public TextView priceText2;

    /**
     * Summary rows whose visibility initViews sets per historyType; cases that do not mention one
     * leave it at its layout default.
     */
    public View totalLayout;
    public View totalLayout2;
    /**
     * Start and end date views live inside the dialog, not the activity layout, so they stay null
     * until the dialog's onBind has run. Their text is what gets sent to fragments, while their
     * tag holds the picked Date that validateRange compares.
     */
    public TextView startTimeText;
    public TextView endTimeText;
    /**
     * Built once by showTimePicker and reused on every open; stays null until the runnable posted
     * in initViews has run, and is cleared again in onDestroy.
     */
    public ContentPanel timePicker;

    /**
     * Today's date formatted by TimeUtil.formatLogDate; used as the end of every quick-range query
     * and as the initial text of both dialog date fields.
     */
    public String todayText = "";
    /**
     * Captured once in initViews, so "today" does not advance if the screen stays open past
     * midnight; it is also the picker's upper bound and the default end Date in validateRange.
     */
    public Calendar now;
    /**
     * Holds the most recent date picked in the dialog, whether it went to the start or the end
     * field; only the historyType 8 confirm path reads it.
     */
    public Date selectedDate = null;  // 用于日期报价历史

    // 子 Fragment
    public orientation.HistoryRecordFragment dealFragment;
    /**
     * Only the fragment that matches historyType is created in initViews, and the others stay
     * null. Every switch on historyType elsewhere must therefore keep the same cases as initViews,
     * or it will call a method on a null field.
     */
    public individual.HistoryRecordFragment pendingFragment;
    public bother.HistoryRecordFragment profitFragment;
    public symbol.HistoryRecordFragment moneyFragment;
    public dirt.HistoryRecordFragment pointFragment;
    public constitutional.HistoryRecordFragment lossFragment;
    /**
     * Same fragment class as moneyFragment but a separate instance, created for historyType 10.
     */
    public symbol.HistoryRecordFragment transferFragment;
    public native_.QuotationHistoryFragment quotationFragment;

    @Override
    public void showFragment(court.BaseFragment f) {
        // Replaces whatever is in contentFragment under the inherited fragmentTag and records the
        // step on the back stack. Because onKeyDown finishes the activity on back, that entry is
        // not popped by the back key.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.contentFragment, f, fragmentTag);
        transaction.addToBackStack(fragmentTag);
        transaction.commit();
    }

    public final void resetTabColors() {
        // timeTab is not reset here, so only the three quick-range tabs ever show a selected
        // state.
        todayTab.setTextColor(getResources().getColor(R.color.color_c));
        weekTab.setTextColor(getResources().getColor(R.color.color_c));
        monthTab.setTextColor(getResources().getColor(R.color.color_c));
        todayTab.setTypeface(Typeface.DEFAULT);
        weekTab.setTypeface(Typeface.DEFAULT);
        monthTab.setTypeface(Typeface.DEFAULT);
    }

    /**
     * type is the tab code passed by onViewClicked (1 today tab, 2 week tab, 3 month tab).
     * TimeUtil.dateString turns it into the start date string, and todayText is always the end.
     * The fragment is picked from historyType, not from type.
     */
    public final void loadHistory(int type) {
        switch (historyType) {
            case 1:
                dealFragment.setDateRange(TimeUtil.dateString(type), todayText);
                break;
            case 2:
                pendingFragment.setDateRange(TimeUtil.dateString(type), todayText);
                break;
            case 3:
                profitFragment.search(TimeUtil.dateString(type), todayText);
                break;
            case 4:
                moneyFragment.onDateSelected(TimeUtil.dateString(type), todayText);
                break;
            case 5:
                pointFragment.setDateRange(TimeUtil.dateString(type), todayText);
                break;
            case 9:
                lossFragment.setDateRange(TimeUtil.dateString(type), todayText);
                break;
            case 10:
                transferFragment.onDateSelected(TimeUtil.dateString(type), todayText);
                break;
            // historyType 8 has no quick-range case; its tabs are hidden, so it never gets here
            // through the UI.
            default:
                finish();
        }
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the dialog object built in showTimePicker once the activity is
        // destroyed.
        if (timePicker != null) {
            timePicker = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the soft keyboard each time the screen returns to the foreground and again when it
        // stops.
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void onClick(final View v) {
        // Every view registered with setOnClickListener(this) in initViews arrives here.
        onViewClicked(v);
    }

    public void onViewClicked(final View view) {
        // Returns without acting on the click whenever TimeUtil.checkInterval() reports true.
        if (TimeUtil.checkInterval()) return;
        int id = view.getId();
        if (id == R.id.tvhistoryToday) {
            resetTabColors();
            todayTab.setTextColor(getResources().getColor(R.color.color_k));
            todayTab.setTypeface(Typeface.DEFAULT_BOLD);
            loadHistory(1);
        } else if (id == R.id.tvhistoryTowenday) {
            resetTabColors();
            weekTab.setTextColor(getResources().getColor(R.color.color_k));
            weekTab.setTypeface(Typeface.DEFAULT_BOLD);
            loadHistory(2);
        } else if (id == R.id.tvhistoryToMonth) {
            resetTabColors();
            monthTab.setTextColor(getResources().getColor(R.color.color_k));
            monthTab.setTypeface(Typeface.DEFAULT_BOLD);
            loadHistory(3);
        } else if (id == R.id.tvhistorytime) {
            // Does nothing if the dialog has not been built yet, for example on a tap before the
            // posted showTimePicker has run.
            openTimePicker();
        } else if (id == R.id.ivHostoryFilter) {
            // Same routing as loadHistory, but it also covers historyType 8; each fragment anchors
            // its filter UI to titleBar.
            switch (historyType) {
                case 1:
                    dealFragment.showFilterDialog(titleBar);
                    break;
                case 2:
                    pendingFragment.onFilterClick(titleBar);
                    break;
                case 3:
                    profitFragment.showPopup(titleBar);
                    break;
                case 4:
                    moneyFragment.showFilterDialog(titleBar);
                    break;
                case 5:
                    pointFragment.showFilter(titleBar);
                    break;
                case 9:
                    lossFragment.onFilterClick(titleBar);
                    break;
                case 10:
                    transferFragment.showFilterDialog(titleBar);
                    break;
                case 8:
                    quotationFragment.showFilter(titleBar);
                    break;
                default:
                    finish();
            }
        }
    }

    public final void showTimePicker() {
        // Sets the earliest selectable date. For historyType 8 it moves back 6 days, so today plus
        // 6 earlier days gives the 7-day limit. Otherwise it moves back 90 days: 90*24*60*60 =
        // 7,776,000 fits in an int, and the trailing 1000L makes the product a long (7,776,000,000
        // ms) before it could overflow.
        Calendar currentTime = Calendar.getInstance();
        if (historyType == 8) {
            // 日期报价历史最多查询7天
            currentTime.add(Calendar.DAY_OF_MONTH, -6);
        } else {
            currentTime.setTimeInMillis(currentTime.getTimeInMillis() - 90 * 24 * 60 * 60 * 1000L);
        }

        // Builds the dialog from the dialog_time_select layout, with the range from currentTime to
        // now. The IconHandler binds the dialog's own views, including startTimeText and
        // endTimeText, and the ChangeListener stores each picked date.
        final ContentPanel picker = new ContentBuilder(this, null)
                .setCurrentTime(now)
                .setIcon(R.layout.dialog_time_select, new IconHandler() {
                    @Override
                    public void onBind(View dialogView) {
                        final View startTimeLine = dialogView.findViewById(R.id.start_time_line);
                        final View endTimeLine = dialogView.findViewById(R.id.end_time_line);
                        View topLayout1 = dialogView.findViewById(R.id.ll_history_top_1);
                        View topLayout2 = dialogView.findViewById(R.id.ll_history_top_2);
                        // The quotation list shows a different header block in the dialog from the
                        // range-based lists.
                        if (historyType == 8) {
                            topLayout1.setVisibility(View.GONE);
                            topLayout2.setVisibility(View.VISIBLE);
                        } else {
                            topLayout1.setVisibility(View.VISIBLE);
                            topLayout2.setVisibility(View.GONE);
                        }

                        TextView time_sure = (TextView) dialogView.findViewById(R.id.time_sure);
                        TextView time_cancel = (TextView) dialogView.findViewById(R.id.time_cancel);
                        time_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A failed check keeps the dialog open so the user can correct the
                                // dates; validateRange has already shown the toast.
                                if (!validateRange()) return;
                                switch (historyType) {
                                    case 1:
                                        // Sends the displayed text, not the Date tags, so a field
                                        // the user never picked still sends todayText.
                                        dealFragment.setDateRange(startTimeText.getText().toString(), endTimeText.getText().toString());
                                        break;
                                    case 2:
                                        pendingFragment.setDateRange(startTimeText.getText().toString(), endTimeText.getText().toString());
                                        break;
                                    case 3:
                                        profitFragment.search(startTimeText.getText().toString(), endTimeText.getText().toString());
                                        break;
                                    case 4:
                                        moneyFragment.onDateSelected(startTimeText.getText().toString(), endTimeText.getText().toString());
                                        break;
                                    case 5:
                                        pointFragment.setDateRange(startTimeText.getText().toString(), endTimeText.getText().toString());
                                        break;
                                    case 9:
                                        lossFragment.setDateRange(startTimeText.getText().toString(), endTimeText.getText().toString());
                                        break;
                                    case 10:
                                        transferFragment.onDateSelected(startTimeText.getText().toString(), endTimeText.getText().toString());
                                        break;
                                    // Quotation history loads a single day: the last picked Date.
                                    // Nothing is loaded if no date was picked, but the dialog
                                    // still closes.
                                    case 8:
                                        if (selectedDate != null) {
                                            quotationFragment.loadDate(selectedDate);
                                        }
                                        break;
                                    default:
                                        finish();
                                }
                                // Dismisses through the field rather than the local picker; both
                                // refer to the same object once showTimePicker has finished.
                                timePicker.dismiss();
                            }
                        });
                        time_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });
                        startTimeText = (TextView) dialogView.findViewById(R.id.start_time);
                        startTimeText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Switches which field the next onDateSelected writes to and
                                // highlights the start side.
                                pickingTarget = 1;
                                startTimeText.setTextColor(getResources().getColor(R.color.color_k));
                                startTimeLine.setBackgroundColor(getResources().getColor(R.color.color_k));
                                endTimeText.setTextColor(getResources().getColor(R.color.color_c));
                                startTimeLine.setBackgroundColor(getResources().getColor(R.color.color_k));
                                endTimeLine.setBackgroundColor(getResources().getColor(R.color.color_c));
                            }
                        });
                        endTimeText = (TextView) dialogView.findViewById(R.id.end_time);
                        endTimeText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Makes later picker changes go to the end field instead.
                                pickingTarget = 2;
                                endTimeText.setTextColor(getResources().getColor(R.color.color_k));
                                endTimeLine.setBackgroundColor(getResources().getColor(R.color.color_k));
                                startTimeText.setTextColor(getResources().getColor(R.color.color_c));
                                startTimeLine.setBackgroundColor(getResources().getColor(R.color.color_k));
                                startTimeLine.setBackgroundColor(getResources().getColor(R.color.color_c));
                            }
                        });
                        // Both fields start as today's text with no Date tag; validateRange treats
                        // a missing end tag as now and skips its checks when the start tag is
                        // missing.
                        startTimeText.setText("" + todayText);
                        endTimeText.setText("" + todayText);
                    }
                })
                .setPrimaryFlag(true)
                .setFlags(new boolean[]{true, true, true, historyType == 8, historyType == 8, false})
                .setTexts("", "", "", "", "", "")
                .setCalendars(currentTime, now)
                .setPrimaryFlag(false)
                .setSecondaryFlag(true)
                .setChangeListener(new ChangeListener() {
                    @Override
                    public void onDateSelected(Date date) {
                        // Updates selectedDate on every change, whichever field is active.
                        selectedDate = date;
                        if (pickingTarget == 1) {
                            // The tag carries the real Date for validateRange; the text is only
                            // the formatted form that is sent to fragments.
                            startTimeText.setTag(date);
                            startTimeText.setText(TimeUtil.formatLogDate(date));
                        } else {
                            endTimeText.setTag(date);
                            endTimeText.setText(TimeUtil.formatLogDate(date));
                        }
                    }
                })
                .build();
        // Stored only after build() returns, so the dismiss calls in the click handlers depend on
        // this assignment having happened before the user taps.
        timePicker = picker;
    }

    public void openTimePicker() {
        // Null-safe so that early taps and taps after onDestroy do nothing instead of failing.
        if (timePicker != null) {
            timePicker.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_record;
    }

    @Override
    public void initStatusBar() {
        StatusBarHelper.with(this)
                .statusBarColor(R.color.color_a)
                .setLightMode(true)
                .setFullScreen(true)
                .apply();
    }

    @Override
    public void initViews() {
        titleBar = findViewById(R.id.common_title_bar);
        timeLayout = findViewById(R.id.llhistoryTime);
        todayTab = findViewById(R.id.tvhistoryToday);
        weekTab = findViewById(R.id.tvhistoryTowenday);
        monthTab = findViewById(R.id.tvhistoryToMonth);
        timeTab = findViewById(R.id.tvhistorytime);
        filterView = findViewById(R.id.ivHostoryFilter);
        nameText = findViewById(R.id.tvhistoryName);
        priceText = findViewById(R.id.tvhistoryPrice);
        priceText2 = findViewById(R.id.tvhistoryPrice2);
        totalLayout = findViewById(R.id.total_layout);
        totalLayout2 = findViewById(R.id.total_layout2);

        todayTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        timeTab.setOnClickListener(this);
        filterView.setOnClickListener(this);

        // now and todayText are set before the switch and before the picker is built, since both
        // the quick ranges and the dialog read them.
        now = Calendar.getInstance();
        todayText = TimeUtil.formatLogDate(now.getTime());
        // The same Keys.key("", "") call that initialises extraKey supplies the extra name; 0 or
        // any unlisted value falls to the default branch and closes the screen.
        historyType = getIntent().getIntExtra(Keys.key("", ""), 0);

        switch (historyType) {
            case 1:
                titleBar.setAppTitleBold(Strings.get(R.string.historyDeal));
                totalLayout.setVisibility(View.VISIBLE);
                totalLayout2.setVisibility(View.GONE);
                dealFragment = orientation.HistoryRecordFragment.newInstance();
                showFragment(dealFragment);
                break;
            case 2:
                titleBar.setAppTitleBold(Strings.get(R.string.pendingDeal));
                totalLayout.setVisibility(View.GONE);
                pendingFragment = individual.HistoryRecordFragment.newInstance();
                showFragment(pendingFragment);
                break;
            case 3:
                titleBar.setAppTitleBold(Strings.get(R.string.profitDeal));
                totalLayout.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.VISIBLE);
                totalLayout2.setVisibility(View.VISIBLE);
                profitFragment = bother.HistoryRecordFragment.newInstance();
                showFragment(profitFragment);
                break;
            case 4:
                titleBar.setAppTitleBold(Strings.get(R.string.moneyDeal));
                totalLayout.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.GONE);
                totalLayout2.setVisibility(View.VISIBLE);
                moneyFragment = symbol.HistoryRecordFragment.newInstance();
                showFragment(moneyFragment);
                break;
            case 5:
                titleBar.setAppTitleBold(Strings.get(R.string.pointDeal));
                totalLayout.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.GONE);
                totalLayout2.setVisibility(View.VISIBLE);
                pointFragment = dirt.HistoryRecordFragment.newInstance();
                showFragment(pointFragment);
                break;
            case 8:
                // The quotation list has no quick ranges or totals row; its only date input is the
                // dialog.
                timeLayout.setVisibility(View.GONE);
                totalLayout.setVisibility(View.GONE);
                titleBar.setAppTitleBold(Strings.get(R.string.history_quotation));
                quotationFragment = native_.QuotationHistoryFragment.create();
                showFragment(quotationFragment);
                break;
            case 9:
                titleBar.setAppTitleBold(Strings.get(R.string.historyLossDeal));
                totalLayout.setVisibility(View.GONE);
                totalLayout2.setVisibility(View.GONE);
                lossFragment = constitutional.HistoryRecordFragment.newInstance();
                showFragment(lossFragment);
                break;
            case 10:
                titleBar.setAppTitleBold(Strings.get(R.string.moneyTransferDeal));
                totalLayout.setVisibility(View.GONE);
                nameText.setVisibility(View.GONE);
                totalLayout2.setVisibility(View.GONE);
                transferFragment = symbol.HistoryRecordFragment.newInstance();
                showFragment(transferFragment);
                break;
            default:
                // finish() does not return early, so the post and the font setup below still run
                // for an unknown type.
                finish();
        }

        // Defers building the dialog until the queued runnable runs, instead of building it inside
        // initViews.
        titleBar.post(new Runnable() {
            @Override
            public void run() {
                showTimePicker();
            }
        });

        // Applies the shared typeface only to the name and price texts, and only if FontManager
        // has one loaded.
        if (FontManager.getInstance().typeface != null) {
            nameText.setTypeface(FontManager.getInstance().typeface);
            priceText.setTypeface(FontManager.getInstance().typeface);
            priceText2.setTypeface(FontManager.getInstance().typeface);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the whole activity at once instead of first popping the fragment added by
        // showFragment.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 校验起止日期：起始不能晚于截止，间隔不能超过90天。
     */
    public final boolean validateRange() {
        // A missing end tag means the user never picked an end date, so it defaults to now and the
        // field shows today.
        if (endTimeText.getTag() == null) {
            endTimeText.setTag(now.getTime());
            endTimeText.setText(TimeUtil.formatLogDate(now.getTime()));
        }
        // Rejects a start later than the end. If the user never picked a start, its tag is null
        // and this check and the next are skipped, so validation passes.
        if (startTimeText.getTag() != null && endTimeText.getTag() != null
                && ((Date) startTimeText.getTag()).after((Date) endTimeText.getTag())) {
            showToast(Strings.get(R.string.show_day_date1));
            return false;
        }
        if (startTimeText.getTag() != null && endTimeText.getTag() != null) {
            Date start = (Date) startTimeText.getTag();
            Date end = (Date) endTimeText.getTag();
            // Whole days by integer division of the millisecond gap by 86,400,000. For example, 90
            // days plus 23 hours gives 90 and passes, while 91 days gives 91 and is rejected. The
            // 7-day limit for historyType 8 is kept by the picker's lower bound, not by this
            // check.
            long diffDays = (end.getTime() - start.getTime()) / (1000 * 60 * 60 * 24);
            if (diffDays > 90) {
                showToast(Strings.get(R.string.show_90_day_date));
                return false;
            }
        }
        return true;
    }
}
