/*
 * Shows a record list fragment and lets the user filter it by one of three preset periods or by a
 * custom start/end date. initView binds the tab views, captures the current time in calendar and
 * todayText, and reads type from the Intent; initData builds the fragment for that type, sets the
 * title and, after a post, builds the date dialog. Every filter ends in presenter.setCursor(start,
 * end) with two formatted date strings. Inside the dialog, selectedField decides whether a picked
 * date goes to the start or the end view, and confirming clamps the range before it is passed on.
 */
package target.reservation.senate.nerve;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import afternoon.RecordLoader;

import assign.TimeUtil;

import become.StatusBarHelper;

import domestic.TimePickerDialog;

import hyh.ph.bn.R;

import java.util.Calendar;
import java.util.Date;

import pole.CustomLayoutListener;
import pole.TimeSelectListener;

import skin.PickerBuilder;

/**
 * 历史记录页面，可按预设时段或自选日期范围查询
 */
public class DepoDrawRecordActivity extends conflict.BaseActivity{

    // Intent 中记录类型参数的键
    public String                   extraKey = resemble.Decoder.decode("","");
    // 记录类型，决定标题与查询方式
    public int type = 0;
    /**
     * The three preset tabs and the tab that opens the custom-range dialog; all four route their
     * clicks to this activity's onClick.
     */
    public TextView                tvToday, tvTwoDay, tvMonth, tvTimeRange;
    public RecordLoader historyController;

    /**
     * Captured once in initView; it serves as the dialog's initial date, the upper bound of its
     * range, and the "today" fallback in checkDateRange.
     */
    public Calendar        calendar;
    public TimePickerDialog timeDialog;

    // 当前选择的时间：1 开始时间，2 结束时间
    public int             selectedField = 1;
    /**
     * Start and end views inside the dialog; they stay null until the dialog layout callback
     * assigns them, so only dialog handlers may touch them.
     */
    public TextView        startTime, endTime;
    /**
     * Today's date formatted by TimeUtil.formatLogDate, used as the end of every preset query and
     * as the initial text of both dialog fields.
     */
    public String          todayText     = "";
    /**
     * Holds the last date reported by the picker, whichever field it was written to.
     */
    public Date            selectedDate  = null;
    public tragedy.DepoRecordFragment presenter;


    @Override
    public void initStatusBar() {
        StatusBarHelper.with(this)
        .setStatusBarColor(R.color.color_a)
        .setFullScreen(true)
        .setLightMode(true)
        .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_depo_draw_record;
    }

    @Override
    public void initData() {
        historyController = new RecordLoader(this);
        presenter = tragedy.DepoRecordFragment.newInstance(type);
        showFragment(presenter);
        // Only types 1 and 2 set a title; any other value leaves the title bar as the layout
        // defines it.
        switch (type){
            case 1:
                titleBar.setAppTitleBold(art.Strings.get(R.string.depo_ut_draw_record_title5));
                break;
            case 2:
                titleBar.setAppTitleBold(art.Strings.get(R.string.depo_ut_draw_record_title6));
                break;
        }

        // Posting to the title bar's queue defers building the dialog until the current
        // initialisation pass has finished, so the dialog is not built inline here.
        titleBar.post(new Runnable() {
            @Override
            public void run() {
                createTimeDialog();
            }
        });


    }

    @Override
    public void initView() {
        tvToday = findViewById(R.id.tvhistoryToday);
        tvTwoDay = findViewById(R.id.tvhistoryTowenday);
        tvMonth = findViewById(R.id.tvhistoryToMonth);
        tvTimeRange = findViewById(R.id.tvhistorytime);
        tvToday.setOnClickListener(this);
        tvTwoDay.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        tvTimeRange.setOnClickListener(this);

        calendar = Calendar.getInstance();
        todayText = TimeUtil.formatLogDate(calendar.getTime());
        // The value read here is the one initData passes to DepoRecordFragment.newInstance, so
        // this method's call must precede initData for the fragment to get the Intent's type.
        type = getIntent().getIntExtra(resemble.Decoder.decode("",""),0);
    }

    @Override
    public void onClick(View v) {
        // When TimeUtil.checkInterval() returns true the click is dropped entirely, tabs included.
        if (TimeUtil.checkInterval()) {
            return;
        }
        switch (v.getId()){
            case R.id.tvhistoryToday:
                // Every preset tab first resets all three tabs to the normal colour and typeface,
                // then highlights only itself, so exactly one preset looks selected.
                resetTabColors();
                tvToday.setTextColor(getResources().getColor(R.color.color_k));
                tvToday.setTypeface(Typeface.DEFAULT_BOLD);
                queryHistory(1);
                break;
            case R.id.tvhistoryTowenday:
                resetTabColors();
                tvTwoDay.setTextColor(getResources().getColor(R.color.color_k));
                tvTwoDay.setTypeface(Typeface.DEFAULT_BOLD);
                queryHistory(2);
                break;
            case R.id.tvhistoryToMonth:
                resetTabColors();
                tvMonth.setTextColor(getResources().getColor(R.color.color_k));
                tvMonth.setTypeface(Typeface.DEFAULT_BOLD);
                queryHistory(3);
                break;
            case R.id.tvhistorytime:
                // The range tab changes no tab styling; the query runs only when the dialog's
                // confirm button is pressed.
                showTimeDialog();
                break;
        }
    }

    /**
     * The parameter shadows the field type: here 1, 2 or 3 selects the preset period, from which
     * TimeUtil.dateString derives the start string, while the end is always todayText.
     */
    public final void queryHistory(int type){
        presenter.setCursor(TimeUtil.dateString(type),todayText);
    }

    public final void resetTabColors(){
        tvToday.setTextColor(getResources().getColor(R.color.color_c));
        tvTwoDay.setTextColor(getResources().getColor(R.color.color_c));
        tvMonth.setTextColor(getResources().getColor(R.color.color_c));
        tvToday.setTypeface(Typeface.DEFAULT);
        tvTwoDay.setTypeface(Typeface.DEFAULT);
        tvMonth.setTypeface(Typeface.DEFAULT);

    }

    public final void createTimeDialog(){
        // 可选范围：最近 90 天
        Calendar minCalendar = Calendar.getInstance();
        // 90 * 24 * 60 * 60 = 7,776,000 fits in an int, and the L on 1000 makes the final product
        // a long, 7,776,000,000 ms, so no int overflow occurs.
        minCalendar.setTimeInMillis(minCalendar.getTimeInMillis() - 90 * 24 * 60 * 60 * 1000L);
        timeDialog = new PickerBuilder(context,null)
                .setDate(calendar)
                .setLayoutRes(R.layout.dialog_time_select, new CustomLayoutListener() {
                    @Override
                    public void onLayout(View v) {
                        View v_top_1 = v.findViewById(R.id.ll_history_top_1);
                        View v_top_2 = v.findViewById(R.id.ll_history_top_2);
                        v_top_1.setVisibility(View.VISIBLE);
                        v_top_2.setVisibility(View.GONE);

                        final View startTimeLine = v.findViewById(R.id.start_time_line);
                        final View endTimeLine = v.findViewById(R.id.end_time_line);
                        TextView tv_submit = (TextView) v.findViewById(R.id.time_sure);
                        tv_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clamping runs before the texts are read, so setCursor receives
                                // the corrected strings rather than the raw picks.
                                checkDateRange();
                                presenter.setCursor(startTime.getText().toString(),endTime.getText().toString());
                                timeDialog.dismiss();
                            }
                        });
                        TextView tv_cencel = (TextView) v.findViewById(R.id.time_cancel);
                        tv_cencel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timeDialog.dismiss();
                            }
                        });
                        // Tapping a field makes it the target of later picker selections and
                        // highlights its text and underline.
                        startTime = v.findViewById(R.id.start_time);
                        startTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedField = 1;
                                startTime.setTextColor(getResources().getColor(R.color.color_k));
                                startTimeLine.setBackgroundColor(getResources().getColor(R.color.color_k));
                                endTime.setTextColor(getResources().getColor(R.color.color_c));
                                startTimeLine.setBackgroundColor(getResources().getColor(R.color.color_k));
                                endTimeLine.setBackgroundColor(getResources().getColor(R.color.color_c));
                            }
                        });
                        endTime = v.findViewById(R.id.end_time);
                        endTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedField = 2;
                                endTime.setTextColor(getResources().getColor(R.color.color_k));
                                endTimeLine.setBackgroundColor(getResources().getColor(R.color.color_k));
                                startTime.setTextColor(getResources().getColor(R.color.color_c));
                                startTimeLine.setBackgroundColor(getResources().getColor(R.color.color_k));
                                startTimeLine.setBackgroundColor(getResources().getColor(R.color.color_c));
                            }
                        });
                        // Both fields start as today's text with no tag, so checkDateRange skips
                        // its checks until a date has actually been picked.
                        startTime.setText("" + todayText);
                        endTime.setText("" + todayText);
                    }
                })
                .setDialogMode(true)
                .setType(new boolean[]{true,true,true,false,false,false})
                .setLabels("","","","","","")
                .setRange(minCalendar, calendar)
                .setDialogMode(false)
                .setOutSideCancel(true)
                .setTimeSelectListener(new TimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        selectedDate = date;
                        // The date is stored both as a tag, which checkDateRange compares, and as
                        // formatted text, which is what gets submitted.
                        if (selectedField == 1) {
                            startTime.setTag(date);
                            startTime.setText(TimeUtil.formatLogDate(date));
                        } else {
                            endTime.setTag(date);
                            endTime.setText(TimeUtil.formatLogDate(date));
                        }
                    }
                })
                .build();
    }

    /**
     * Adjusts only the text of the fields and leaves the tags as picked. Example: if the start tag
     * is older than TimeUtil.threeMonthsAgo(), a toast is shown, the start text becomes the
     * formatted three-months-ago date and the end text becomes today.
     */
    public final void checkDateRange() {
        if (startTime.getTag() != null
                && TimeUtil.threeMonthsAgo().after(((Date) (startTime.getTag())))) {
            discussion.ToastUtils.show(context,art.Strings.get(R.string.show_90_day_date));
            startTime.setText(TimeUtil.formatLogDate(TimeUtil.threeMonthsAgo()));
            endTime.setText(TimeUtil.formatLogDate(calendar.getTime()));
        }
        // When both dates were picked and start is later than end, only the end text is moved to
        // today, which keeps the start text unchanged.
        if (startTime.getTag() != null && endTime.getTag() != null
                && ((Date) (startTime.getTag())).after(((Date) (endTime.getTag())))) {

            endTime.setText(TimeUtil.formatLogDate(calendar.getTime()));
        }
    }

    public void showTimeDialog(){
        // The dialog is built asynchronously in initData, so a tap arriving before that post runs
        // opens nothing.
        if(timeDialog != null ){
            timeDialog.show();
        }
    }
}
