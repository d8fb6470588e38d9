/*
 * Shows a calendar and, for the selected day, one row for each alert time from 8 to 17 o'clock,
 * filled with any stored record for that day and time. Selecting a date stores it and calls
 * updateCalendar. updateCalendar builds the time slots, binds a new adapter to a fresh list and
 * observes the view model's records. On each emission the list is rebuilt for the selected date
 * and handed to the adapter. Setup selects today and runs the same update once.
 */
package ear

import android.view.View

import androidx.fragment.app.viewModels

import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.record.CalendarRecordItem
import com.mimedor.mktapp.model.viewmodel.CalendarViewModel

import java.text.SimpleDateFormat
import java.util.Locale

import operating.CalendarRecordBinding

import range.WorkCalendarAdapter

import treat.CalendarDay
import treat.OnDateSelectedListener

/**
 * 按日历显示事项记录的组件
 */
class CalendarRecordFragment : BaseFragment() {

    private val binding by lazy {
        CalendarRecordBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<CalendarViewModel>()

    /**
     * Read inside the observer when it fires, so the rows use the date that is selected at that
     * moment.
     */
    private var selectedDate: CalendarDay? = null
    private var calendarAdapter: WorkCalendarAdapter? = null

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View {
        setupCalendar()
        return binding.root
    }

    private fun setupCalendar() {

        binding.calendarView.setOnDateChangedListener(object : OnDateSelectedListener {
            override fun onDateSelected(
                widget: MaterialCalendarView,
                date: CalendarDay,
                selected: Boolean
            ) {
                selectedDate = date
                updateCalendar()
            }
        })

        // 设置当前日期为默认选中
        selectedDate = CalendarDay.today()
        binding.calendarView.selectedDate = selectedDate
        updateCalendar()
    }

    private fun updateCalendar() {
        // 获取提醒时间，只保留8点到17点之间的时间
        val calendarList = arrayListOf<CalendarRecordItem>()
        val rawTime = util.RecordTexts.alertTimeTexts
        // Each time text must start with a two-digit hour: "08:30" gives 8 and is kept, "18:00"
        // gives 18 and is dropped, and a shorter or non-numeric start throws. Kept times stay in
        // the map's value order.
        var times = rawTime.filterValues {
            val hour = it.substring(0, 2).toInt()
            hour in 8..17
        }
        val time =
            times.values.toList().toMutableList()


        // A record matches the selected day only when its date text is in this same yyyy/MM/dd
        // form.
        val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

        calendarAdapter = WorkCalendarAdapter(calendarList).apply {
            activity = hostActivity
        }
        binding.recyclerView.adapter = calendarAdapter

        // 观察ViewModel数据，为每个时间生成所选日期的记录
        viewModel.calendarList.observe(viewLifecycleOwner) {
            // Cleared before rebuilding so each emission yields exactly one row per kept time.
            calendarList.clear()

            for (t in time) {
                val selectedDateString = dateFormat.format(selectedDate?.date)
                // Both the date and the time text must match exactly; with no match the row gets
                // id 0 and empty content, so every time slot still shows.
                val calendar = it.firstOrNull {
                    it.date?.equals(selectedDateString) == true && it.time?.equals(t) == true
                }
                calendarList.add(
                    CalendarRecordItem(
                        id = calendar?.id ?: 0,
                        date = selectedDateString,
                        time = t,
                        content = calendar?.content ?: "",
                    )
                )
            }

            // Passes back the same list object that the adapter was created with.
            calendarAdapter?.refresh(calendarList)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_choose_time
    }

    override fun initView() {
    }

    override fun initData() {
    }
}
