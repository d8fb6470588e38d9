/*
 * Records a power outage. The user picks a start and end date, sees the computed duration, enters
 * a reason, and saves a new OutageRecordItem to the database. Both dates are set only through the
 * host activity's date callbacks. Each picked date is formatted with sdf, and writing it into a
 * field triggers the shared text watcher, which refreshes the result text. onCreateView must run
 * first, because it creates sdf and wires every listener.
 */
package ear

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.mimedor.mktapp.R
import com.mimedor.mktapp.database.XHSBDatabase
import com.mimedor.mktapp.model.record.OutageRecordItem
import explanation.DateCallback
import immediate.DialogListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import northern.CommonUtil
import operating.FragmentEditOutageRecordBinding

class AddOutageFragment : BaseFragment() {

    /**
     * Inflated from layoutInflater on first access rather than from the inflater parameter;
     * onCreateView returns its root.
     */
    private val binding: FragmentEditOutageRecordBinding by lazy {
        FragmentEditOutageRecordBinding.inflate(layoutInflater)
    }

    /**
     * Assigned only in onCreateView; saveRecord and the date callbacks read it, so calling them
     * earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var sdf: SimpleDateFormat

    override fun initData() {}

    override fun getLayoutId(): Int = R.layout.fragment_edit_outage_record

    override fun initView() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Picked dates are written with this pattern, and saveRecord validates the typed text
        // against the same instance.
        sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())

        // Recomputes the outage duration whenever either date changes
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val startDate = binding.startDate.text.toString()
                val endDate = binding.endDate.text.toString()

                if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
                    val hours = CommonUtil.formatDuration(mutableListOf(Pair(startDate, endDate)))
                    // The duration string is split on "/" into hours and minutes, so "3/15" shows
                    // 3 hours 15 minutes. Without a slash, or if either part is not an integer,
                    // the previous result text stays as it is.
                    if (hours.contains("/")) {
                        try {
                            val hour = hours.split("/")[0].toIntOrNull()
                            val min = hours.split("/")[1].toIntOrNull()
                            if (hour != null && min != null) {
                                binding.resultView.text = getString(R.string.edit_result_text, hour, min)
                            }
                        } catch (_: Exception) {
                        }
                    }
                } else {
                    // Shown while either field is empty.
                    binding.resultView.text = getString(R.string.edit_result_none)
                }
            }
        }

        binding.startDate.setOnClickListener { selectStartDate() }
        binding.endDate.setOnClickListener { selectEndDate() }
        binding.submitButton.setOnClickListener { saveRecord() }

        // The same watcher is on both fields, so a change to either one recomputes the duration.
        binding.startDate.addTextChangedListener(textWatcher)
        binding.endDate.addTextChangedListener(textWatcher)

        return binding.root
    }

    private fun saveRecord() {
        // The start date is checked before the end date, so only the first invalid field's message
        // is shown.
        val startDate = binding.startDate.text?.trim().toString()
        if (!CommonUtil.isValidDate(startDate, sdf)) {
            hostActivity?.showMessage(getString(R.string.edit_info_3))
            return
        }
        val endDate = binding.endDate.text?.trim().toString()
        if (!CommonUtil.isValidDate(endDate, sdf)) {
            hostActivity?.showMessage(getString(R.string.edit_info_1))
            return
        }

        val outageRecordRepository = XHSBDatabase.getInstance(art.MainApplication.getInstance()).outageDao()
        val reason = binding.reason.text?.trim().toString()
        val outageRecordItem = OutageRecordItem(
            startDate = startDate,
            endDate = endDate,
            outageReason = reason
        )

        // The insert runs on the IO dispatcher. The success dialog opens only after the insert
        // returns. Confirming goes back, and cancelling keeps the form open.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                outageRecordRepository.insert(outageRecordItem)
            }
            hostActivity?.showConfirm(getString(R.string.edit_save_success), object : DialogListener {
                override fun onCancel() {

                }

                override fun onConfirm() {
                    hostActivity?.handleBack()
                }
            })
        }
    }

    /**
     * The picked Date is formatted and written into the start field, which fires the text watcher.
     */
    private fun selectStartDate() {
        hostActivity?.setDateListener(object :
            DateCallback {
            override fun onDate(date: Date) {
                val dateString = sdf.format(date)
                binding.startDate.setText(dateString)
            }
        })
    }

    /**
     * Same as selectStartDate, but the result goes into the end field.
     */
    private fun selectEndDate() {
        hostActivity?.setDateListener(object :
            DateCallback {
            override fun onDate(date: Date) {
                val dateString = sdf.format(date)
                binding.endDate.setText(dateString)
            }
        })
    }
}
