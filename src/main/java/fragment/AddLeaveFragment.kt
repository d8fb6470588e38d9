/*
 * Holds a form for adding a leave record: type and status come from spinners whose first entry is
 * a prompt, start and end dates arrive through a DateCallback registered with the host activity,
 * and a reason is typed in. Both date fields share one TextWatcher that, once both are filled,
 * asks CommonUtil.formatDuration for an "a/b" string and shows its two numbers in the hint. Saving
 * checks type, start, end and status in that order and stops at the first failure with a message.
 * It then inserts a LeaveRecordItem on the IO dispatcher and shows a success confirm whose confirm
 * button calls handleBack. dateFormat must be set in onCreateView before any date is picked or
 * saved.
 */
package fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import art.AppUtils
import com.mimedor.mktapp.R
import com.mimedor.mktapp.database.XHSBDatabase
import com.mimedor.mktapp.model.record.LeaveRecordItem
import databinding.ActivityStudentLeaveBinding
import ear.BaseFragment
import explanation.DateCallback
import immediate.DialogListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import northern.CommonUtil
import util.RecordTexts
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AddLeaveFragment : BaseFragment() {
    /**
     * Created on first access, which happens in onCreateView; its root is the view returned from
     * there.
     */
    private val binding by lazy { ActivityStudentLeaveBinding.inflate(layoutInflater) }
    /**
     * Set in onCreateView and used both to write picked dates and to validate them on save, so the
     * two always agree; touching it earlier throws.
     */
    private lateinit var dateFormat: SimpleDateFormat

    override fun getLayoutId(): Int = R.layout.activity_student_leave

    override fun initData() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())

        // 当开始时间和结束时间都输入时更新提示文本
        val textWatcher =
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {}

                // Reads both fields instead of s, so an edit to either field recomputes from the
                // current pair.
                override fun afterTextChanged(s: Editable?) {
                    val startDate = binding.startDateInput.text.toString()
                    val endDate = binding.endDateInput.text.toString()

                    if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
                        val cleanedText =
                            CommonUtil.formatDuration(
                                listOf(
                                    Pair(startDate, endDate),
                                ),
                            )

                        // The duration is expected as two numbers split by '/'. For example, "3/5"
                        // gives start 3 and end 5 for the hint format. With no slash, a non-number
                        // part, or a thrown exception, the hint keeps its previous text.
                        if (cleanedText.contains("/")) {
                            try {
                                val start = cleanedText.split("/")[0].toIntOrNull()
                                val end = cleanedText.split("/")[1].toIntOrNull()
                                if (start != null && end != null) {
                                    binding.hintText.text = getString(R.string.hint_leave_days, start, end)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    } else {
                        // If either field is empty, the hint goes back to the prompt.
                        binding.hintText.text = getString(R.string.hint_select_leave_days)
                    }
                }
            }

        // 设置点击监听器
        binding.startDateInput.setOnClickListener { onStartDateClick() }
        binding.endDateInput.setOnClickListener { onEndDateClick() }

        // 初始化请假类型下拉框
        setupLeaveTypeSpinner()

        // 初始化请假状态下拉框
        setupLeaveStatusSpinner()

        // 设置保存按钮点击事件
        binding.saveButton.setOnClickListener { onSaveClick() }

        // 添加文本变化监听器以更新提示文本
        binding.startDateInput.addTextChangedListener(textWatcher)
        // setText from the date callbacks also fires this watcher, so picking a date updates the
        // hint.
        binding.endDateInput.addTextChangedListener(textWatcher)

        return binding.root
    }

    private fun onSaveClick() {
        // 验证请假类型
        if (binding.typeSpinner.selectedItemPosition == 0) {
            hostActivity?.showMessage(getString(R.string.select_leave_type))
            return
        }

        // 验证开始日期
        val startDate = binding.startDateInput.text.toString().trim()
        // A date is valid only if it matches the same pattern the pickers write with.
        if (!CommonUtil.isValidDate(startDate, dateFormat)) {
            hostActivity?.showMessage(getString(R.string.select_start_date))
            return
        }

        // 验证结束日期
        val endDate = binding.endDateInput.text.toString().trim()
        if (!CommonUtil.isValidDate(endDate, dateFormat)) {
            hostActivity?.showMessage(getString(R.string.select_end_date))
            return
        }

        // 验证请假状态
        if (binding.statusSpinner.selectedItemPosition == 0) {
            hostActivity?.showMessage(getString(R.string.select_leave_status))
            return
        }

        val db = XHSBDatabase.getInstance(AppUtils.getApp())
        val dao = db.leaveRecordDao()
        // The dates are stored as the formatted text, not as parsed Date values; the type and
        // status are stored as the spinner texts shown.
        val leave =
            LeaveRecordItem(
                leaveType = binding.typeSpinner.selectedItem.toString(),
                startTime = binding.startDateInput.text.toString().trim(),
                endTime = binding.endDateInput.text.toString().trim(),
                status = binding.statusSpinner.selectedItem.toString(),
                reason = binding.reasonInput.text.toString().trim(),
            )
        // lifecycleScope resumes on the main thread for the dialog and is cancelled when the
        // fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                dao.insert(leave)
            }

            hostActivity?.showConfirm(
                getString(R.string.success),
                object : DialogListener {
                    override fun onConfirm() {
                        hostActivity?.handleBack()
                    }

                    override fun onCancel() {}
                },
            )
        }
    }

    // 设置请假类型下拉框
    fun setupLeaveTypeSpinner() {
        val leaveTypes =
            RecordTexts.leaveTypeTexts.entries.map { it.value }.toMutableList()
        // The prompt at index 0 shifts the real types to start at 1, which matches the position-0
        // check in onSaveClick.
        leaveTypes.add(0, getString(R.string.select_leave_type))

        // hostActivity!! throws if this runs while the fragment has no host.
        CommonUtil.setupSpinner(hostActivity!!, leaveTypes, binding.typeSpinner, false)
    }

    // 设置请假状态下拉框
    fun setupLeaveStatusSpinner() {
        val leaveStatuses =
            RecordTexts.leaveStatusTexts.entries.map { it.value }.toMutableList()
        // This is the same prompt-at-0 layout that the status check in onSaveClick relies on.
        leaveStatuses.add(0, getString(R.string.select_leave_status))

        CommonUtil.setupSpinner(hostActivity!!, leaveStatuses, binding.statusSpinner, false)
    }

    // 处理开始日期选择
    private fun onStartDateClick() {
        // Each click replaces the host's date listener, so the next date delivered fills only the
        // start field.
        hostActivity?.setDateListener(
            object : DateCallback {
                override fun onDate(date: Date) {
                    val formattedDate = dateFormat.format(date)
                    binding.startDateInput.setText(formattedDate)
                }
            },
        )
    }

    // 处理结束日期选择
    private fun onEndDateClick() {
        // This replaces any start-field listener, so only the latest clicked field receives the
        // date.
        hostActivity?.setDateListener(
            object : DateCallback {
                override fun onDate(date: Date) {
                    val formattedDate = dateFormat.format(date)
                    binding.endDateInput.setText(formattedDate)
                }
            },
        )
    }

    override fun initView() {
    }
}
