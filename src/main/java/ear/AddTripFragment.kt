/*
 * Collects one trip record from a form and stores it in the database: a travel method, an approval
 * status, start and end dates picked through the host activity's date picker, an origin, a
 * destination and a remark. onCreateView wires the click handlers and one text watcher that
 * recomputes the day count whenever either date field changes. On submit, the fields are checked
 * in a fixed order and the first failure shows a message and stops. Only when every check passes
 * is the record inserted on the IO dispatcher, followed by a confirmation dialog that leads back.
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
import com.mimedor.mktapp.model.record.TripRecordItem

import explanation.OnDateSelectedListener

import immediate.DialogListener

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import northern.CommonUtil
import util.RecordTexts

import operating.AddOutTravelFragmentBinding

class AddTripFragment : BaseFragment()  {

    /**
     * Assigned in onCreateView before the submit button gets its listener, so onSubmitClick always
     * finds it initialized.
     */
    private lateinit var sdf: SimpleDateFormat

    /**
     * Inflated on first access through the fragment's own layoutInflater, not the inflater passed
     * to onCreateView; the root returned there and every handler share this one instance.
     */
    private val binding by lazy { AddOutTravelFragmentBinding.inflate(layoutInflater) }

    override fun initView() {

    }

    override fun initData() {
    }

    override fun getLayoutId() = R.layout.add_out_travel_fragment

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // Submit validates both dates against this slash-separated pattern, for example
        // 2024/03/05.
        sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

        val textWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Reads both date fields instead of the changed text, so the same watcher serves both
            // inputs. If only the start date is filled, the "no date selected" tip is shown in
            // place of a count.
            override fun afterTextChanged(s: Editable?) {
                val startTime = binding.tripStartDateInput.text.toString()
                val endTime = binding.tripEndDateInput.text.toString()
                if (startTime.isNotEmpty() && endTime.isNotEmpty()) {
                    val day = CommonUtil.daysBetween(startTime, endTime)
                    // The count is written only when isNumeric accepts the string form of day;
                    // otherwise the previous text stays.
                    if (CommonUtil.isNumeric(day.toString())) {
                        binding.tripDayCountText.text = getString(R.string.format_day_count, day)
                    }
                } else {
                    binding.tripDayCountText.setText(getString(R.string.tips_no_select_date))
                }
            }

        }

        binding.tripStartDateInput.setOnClickListener(::onStartDateClick)

        binding.tripEndDateInput.setOnClickListener(::onEndDateClick)

        binding.tripSubmitButton.setOnClickListener(::onSubmitClick)

        initSpinners()

        // The date pickers fill these fields through setText, and each of those calls fires
        // afterTextChanged, which keeps the day count in step.
        binding.tripStartDateInput.addTextChangedListener(textWatcher)
        binding.tripEndDateInput.addTextChangedListener(textWatcher)

        return binding.root
    }

    fun initSpinners() {
        // Position 0 of each spinner holds the "nothing selected" placeholder
        val spinnerList = RecordTexts.tripMethodTexts.values.toList().toMutableList().also {
            it.add(0, getString(R.string.placeholder_no_select_method))
        }
        // hostActivity is force-unwrapped here, so this throws if the fragment has no host
        // activity at this point.
        CommonUtil.setupSpinner(hostActivity!!, spinnerList, binding.tripMethodInput, false)

        val typeList = RecordTexts.applyStatusTexts.values.toList().toMutableList().also {
            it.add(0, getString(R.string.placeholder_no_select_status))
        }
        CommonUtil.setupSpinner(hostActivity!!, typeList, binding.tripApplyStatusInput, false)
    }

    fun onStartDateClick(click: View) {
        hostActivity?.showDatePicker(object : OnDateSelectedListener {
            override fun onDateSelected(year: Int, month: Int, day: Int) {
                // The watcher runs on this setText and recomputes the day count.
                binding.tripStartDateInput.setText(CommonUtil.formatDate(year, month, day))
            }
        })
    }

    fun onEndDateClick(click: View) {
        hostActivity?.showDatePicker(object : OnDateSelectedListener {
            override fun onDateSelected(year: Int, month: Int, day: Int) {
                binding.tripEndDateInput.setText(CommonUtil.formatDate(year, month, day))
            }
        })
    }

    fun onSubmitClick(click: View) {
        // Position 0 is the placeholder inserted in initSpinners, so 0 means nothing was chosen;
        // the placeholder string itself doubles as the error message.
        val methodPosition = binding.tripMethodInput.selectedItemPosition
        if (methodPosition == 0) {
            hostActivity?.showMessage(getString(R.string.placeholder_no_select_method))
            return
        }
        val startTime = binding.tripStartDateInput.text?.trim().toString()
        val endTime = binding.tripEndDateInput.text?.trim().toString()
        if (!CommonUtil.isValidDate(startTime, sdf)) {
            hostActivity?.showMessage(getString(R.string.tips_select_start_date))
            return
        }
        if (!CommonUtil.isValidDate(endTime, sdf)) {
            hostActivity?.showMessage(getString(R.string.tips_select_end_date))
            return
        }
        val fromAddressName = binding.tripFromInput.text?.trim().toString()
        val toAddressName = binding.tripToInput.text?.trim().toString()
        if (fromAddressName.isEmpty()) {
            hostActivity?.showMessage(getString(R.string.tips_fill_in_start_place))
            return
        }
        if (toAddressName.isEmpty()) {
            hostActivity?.showMessage(getString(R.string.tips_fill_in_end_place))
            return
        }
        val statusPosition = binding.tripApplyStatusInput.selectedItemPosition
        if (statusPosition == 0) {
            hostActivity?.showMessage(getString(R.string.placeholder_no_select_status))
            return
        }
        // The record keeps the spinners' selected display texts rather than their positions, and
        // the trimmed remark, which may be empty.
        val tripRecordDao = XHSBDatabase.getInstance(AppUtils.getApp()).tripRecordDao()
        val record = TripRecordItem(0, binding.tripMethodInput.selectedItem.toString(), startTime, endTime, fromAddressName, toAddressName, binding.tripApplyStatusInput.selectedItem.toString(), binding.tripRemarkInput.text?.trim().toString())
        // lifecycleScope cancels this coroutine when the fragment is destroyed; the insert runs
        // off the main thread, and the dialog is shown only after it completes.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                tripRecordDao.insert(record)
            }
            hostActivity?.showConfirm(getString(R.string.tips_operate_done), object : DialogListener {
                override fun onCancel() {
                }
                // Confirm returns to the previous screen, while cancel only closes the dialog and
                // leaves the form filled.
                override fun onConfirm() {
                    hostActivity?.handleBack()
                }
            })
        }
    }
}
