/*
 * Collects a work record. The start and end inputs are filled from dates the host activity
 * delivers through a DateCallback, and sdf formats those dates as yyyy/MM/dd HH:mm. A single
 * TextWatcher on both inputs recomputes the summary line from their current text whenever either
 * one changes. Submitting checks both times against sdf and requires a real spinner choice, then
 * inserts a WorkRecordItem on the IO dispatcher and shows a confirm dialog whose confirm goes
 * back. onCreateView must run first, because it assigns sdf and wires every listener.
 */
package ear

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
import com.mimedor.mktapp.model.record.WorkRecordItem
import explanation.DateCallback
import immediate.DialogListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import northern.CommonUtil
import util.RecordTexts
import operating.FragmentAddWorkBinding

class AddWorkFragment : BaseFragment() {
    /**
     * Inflated from the fragment's own layoutInflater on first access, not from the inflater
     * argument, so every access returns the same view tree.
     */
    private val binding by lazy { FragmentAddWorkBinding.inflate(layoutInflater) }
    /**
     * Assigned only in onCreateView; the date callbacks and submit both read it, so they depend on
     * that having run.
     */
    private lateinit var sdf: SimpleDateFormat

    override fun getLayoutId(): Int = R.layout.fragment_add_work

    override fun initData() { }

    override fun initView() { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 初始化日期格式化工具
        sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())

        // 监听输入变化，自动计算时长
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Reads both fields rather than s, so an edit to either one recomputes the summary
                // from the pair.
                val r = binding.startTimeInput.text.toString()
                val l = binding.endTimeInput.text.toString()
                if (r.isNotEmpty() && l.isNotEmpty()) {
                    val list = ArrayList<Pair<String, String>>()
                    list.add(Pair(r, l))
                    val result = CommonUtil.formatDuration(list)
                    // 处理计算结果显示（格式：x/y，两部分均为整数时显示）
                    if (result.contains("/")) {
                        try {
                            // Only a result of the form total/off where both parts parse as Int
                            // updates the summary; for example 8/1 gives totalHours 8 and offHours
                            // 1, while any other result leaves the previous text in place.
                            val total = result.split("/")[0]
                            val off = result.split("/")[1]
                            val totalHours = total.toIntOrNull()
                            val offHours = off.toIntOrNull()
                            if (totalHours != null && offHours != null) {
                                binding.summaryText.text = getString(R.string.work_summary, totalHours, offHours)
                            }
                        } catch (e: Exception) {
                            // 格式错误时不更新
                        }
                    }
                } else {
                    binding.summaryText.text = getString(R.string.work_summary_none)
                }
            }
        }

        // 绑定点击事件和监听
        binding.startTimeInput.setOnClickListener { selectStartTime(it) }
        binding.endTimeInput.setOnClickListener { selectEndTime(it) }
        initStatusSpinner()
        binding.submitButton.setOnClickListener { submit(it) }
        // The same watcher is attached to both inputs, and setText from the date callbacks also
        // fires it.
        binding.startTimeInput.addTextChangedListener(textWatcher)
        binding.endTimeInput.addTextChangedListener(textWatcher)

        return binding.root
    }

    // 初始化假期状态下拉框
    fun initStatusSpinner() {
        // 1. 构建状态选项
        val leaveStatuses = RecordTexts.leaveStatusTexts.values.toMutableList()
        // The prompt sits at index 0, which is why submit rejects selectedItemPosition 0.
        leaveStatuses.add(0, getString(R.string.work_pick_status)) // 插入到列表开头

        // 2. 初始化适配器
        CommonUtil.setupSpinner(
            hostActivity!!,
            leaveStatuses,
            binding.statusSpinner,
            false
        )
    }

    // 提交记录
    private fun submit(view: View) {
        // 1. 校验表单
        if (!CommonUtil.isValidDate(binding.startTimeInput.text?.let { it.trim() }.toString(), sdf)) {
            // Both times must parse with the same sdf pattern they were written in; each failure
            // shows its own message and stops submission.
            hostActivity?.showMessage(getString(R.string.work_pick_start))
            return
        }
        if (!CommonUtil.isValidDate(binding.endTimeInput.text?.let { it.trim() }.toString(), sdf)) {
            hostActivity?.showMessage(getString(R.string.work_pick_end))
            return
        }
        if (binding.statusSpinner.selectedItemPosition == 0) {
            hostActivity?.showMessage(getString(R.string.work_pick_status))
            return
        }

        // 2. 保存到数据库
        val db = XHSBDatabase
        val app = AppUtils.getApp()
        val dao = db.getInstance(app).workRecordDao()
        // Fields are stored as trimmed text, and the durationInput text goes into workReason.
        val record = WorkRecordItem(
            startTime = binding.startTimeInput.text?.let { it.trim() }.toString(),
            endTime = binding.endTimeInput.text?.let { it.trim() }.toString(),
            applyStatus = binding.statusSpinner.selectedItem.toString(),
            workReason = binding.durationInput.text?.let { it.trim() }.toString(),
        )

        // The insert runs on the IO dispatcher, and the dialog appears only after it returns; the
        // coroutine belongs to the fragment's lifecycleScope.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                dao.insert(record)
            }
            hostActivity?.showConfirm(getString(R.string.work_submitted), object : DialogListener {
                override fun onCancel() { }

                override fun onConfirm() {
                    hostActivity?.handleBack()
                }

            })
        }
    }


    // 打开日期选择器
    private fun selectStartTime(view: View) {
        hostActivity?.setDateListener(object : DateCallback {
            // Writing the formatted date into the input triggers the watcher, so the summary
            // refreshes right after a pick.
            override fun onDate(date: Date) {
                val b = sdf.format(date)
                binding.startTimeInput.setText(b)
            }
        })
    }

    private fun selectEndTime(view: View) {
        hostActivity?.setDateListener(object : DateCallback {
            override fun onDate(date: Date) {
                val b = sdf.format(date)
                binding.endTimeInput.setText(b)
            }
        })
    }

}
