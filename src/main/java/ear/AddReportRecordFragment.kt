/*
 * Builds a form for creating a new report record or editing an existing one, then saves it to the
 * app's Room-style DAO. newInstance packs a type (0 or 1) and an optional DayReportRecordItem into
 * the arguments, and onCreateView reads them back. onCreateView then wires the two type tabs, the
 * date field and the save button, highlights the tab for the current type, and copies any existing
 * record into the fields. Tapping a tab changes the shared type field, which onSaveClick later
 * writes to the record. onSaveClick inserts when no record was passed and updates the passed
 * record otherwise.
 */
package ear

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import art.AppHolder
import com.mimedor.mktapp.R
import com.mimedor.mktapp.database.XHSBDatabase
import com.mimedor.mktapp.model.record.DayReportRecordItem
import dry.ColorUtils
import dry.DrawableUtils
import explanation.OnDateSelectedListener
import immediate.DialogListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale
import northern.CommonUtil
import operating.TabDayAddBinding

class AddReportRecordFragment : BaseFragment() {
    companion object {
        /**
         * A null item puts the fragment in create mode, and a non-null item puts it in edit mode,
         * because onSaveClick branches on whether record is null.
         */
        fun newInstance(type :Int, item : DayReportRecordItem? = null): AddReportRecordFragment {
            val fragment = AddReportRecordFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putParcelable("item", item)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds 0 or 1. It starts from the arguments and is overwritten by selectZero and selectOne,
     * so the value that gets saved is whichever tab was tapped last.
     */
    private var type = 0
    private var record :DayReportRecordItem? = null
    override fun getLayoutId(): Int {
        return R.layout.tab_day_add
    }

    override fun initView() {

    }

    override fun initData() {

    }

    /**
     * onCreateView returns this binding's root, so every listener and field access in the fragment
     * works on this one lazily inflated instance.
     */
    private val binding : TabDayAddBinding by lazy {
        TabDayAddBinding.inflate(layoutInflater)
    }

    private fun onSaveClick(view: View) {
        // Strips the slashes from the displayed date and checks the result against the compact
        // yyyyMMdd pattern. This means an empty field or an unparseable value stops the save with
        // a prompt.
        if (!CommonUtil.isValidDate(binding.tvDate.text?.trim().toString().replace("/", ""), SimpleDateFormat("yyyyMMdd", Locale.getDefault()))){
            hostActivity?.showMessage(getString(R.string.report_pick_date))
            return
        }
        // Because the text is trimmed first, a field that holds only whitespace counts as empty
        // and blocks the save.
        if (binding.etFinishedWork.text?.trim().isNullOrEmpty()){
            hostActivity?.showMessage(getString(R.string.report_fill_finished))
            return
        }
        if (binding.etUnFinishedWork.text?.trim().isNullOrEmpty()){
            hostActivity?.showMessage(getString(R.string.report_fill_unfinished))
            return
        }
        val dao = XHSBDatabase.getInstance(AppHolder.getApp()).dayReportRecordDao()
        if (record == null ){
            val item = DayReportRecordItem(type = type, date = binding.tvDate.text?.trim().toString(), finishedWork = binding.etFinishedWork.text?.trim().toString(), unFinishedWork = binding.etUnFinishedWork.text?.trim().toString())
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    dao.insert(item)
                }.also {
                    // Choosing Confirm closes the screen through handleBack, while Cancel leaves
                    // the user on the filled form.
                    hostActivity?.showConfirm(if (type==0) getString(R.string.toast_save_day_record_success) else getString(R.string.toast_save_week_record_success),
                        object : DialogListener {
                            override fun onConfirm() {
                                hostActivity?.handleBack()
                            }

                            override fun onCancel() {
                            }
                        })
                }
            }
        }else{
            // Edit mode changes the passed-in record object in place, including its type, and then
            // hands that same object to dao.update.
            record?.type = type
            record?.date = binding.tvDate.text?.trim().toString()
            record?.finishedWork = binding.etFinishedWork.text?.trim().toString()
            record?.unFinishedWork = binding.etUnFinishedWork.text?.trim().toString()
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    dao.update(record!!)
                }.also {
                    hostActivity?.showConfirm(if (type==0) getString(R.string.toast_update_day_record_success) else getString(R.string.toast_update_week_record_success),
                        object : DialogListener {
                            override fun onConfirm() {
                                hostActivity?.handleBack()
                            }

                            override fun onCancel() {
                            }
                        })
                }
            }
        }
    }

    private fun selectOne(view: View) {
        // Clears the first tab's background and gives the second tab the highlighted drawable and
        // white text. Setting type to 1 marks the second kind of record for the next save.
        binding.tvDay.background = hostActivity
            ?.let { DrawableUtils.getDrawable(it, udesk.udeskasr.R.color.transparent) }
        binding.tvDay.setTextColor(ColorUtils.getColor(hostActivity!!,R.color.comm_text_color_319))
        binding.tvWeek.background = hostActivity?.let { DrawableUtils.getDrawable(it,R.drawable.bg_material_rect_path_33) }
        binding.tvWeek.setTextColor(ColorUtils.getColor(hostActivity!!,udesk.udeskasr.R.color.white))
        type = 1
    }

    private fun selectZero(view: View) {
        // This is the mirror of selectOne: it highlights the first tab and sets type to 0.
        binding.tvDay.background = hostActivity?.let { DrawableUtils.getDrawable(it,R.drawable.bg_material_rect_path_33) }
        binding.tvDay.setTextColor(ColorUtils.getColor(hostActivity!!,udesk.udeskasr.R.color.white))
        binding.tvWeek.background = hostActivity
            ?.let { DrawableUtils.getDrawable(it, udesk.udeskasr.R.color.transparent) }
        binding.tvWeek.setTextColor(ColorUtils.getColor(hostActivity!!,R.color.comm_text_color_319))
        type = 0
    }

    fun fillFields() {
        with(binding) {
            record?.let { record->
                tvDate.setText(record.date)
                etFinishedWork.setText(record.finishedWork)
                etUnFinishedWork.setText(record.unFinishedWork)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments.run {
            // When the argument is absent, type defaults to 0. A missing item leaves record null,
            // which keeps create mode.
            type = this?.getInt("type", 0)!!
            record = this?.getParcelable("item")
        }
        binding.tvDay.setOnClickListener {
            selectZero(it)
        }
        binding.tvWeek.setOnClickListener {
            selectOne(it)
        }
        // performClick fires the listeners set just above, so this call has to come after them, or
        // the tab would not be styled and type would not be re-set.
        selectCurrentType()
        binding.tvDate.setOnClickListener{
            onDateClick(it)
        }
        fillFields()
        binding.btnSave.setOnClickListener{
            onSaveClick(it)
        }
        return binding.root
    }

    // Highlights the tab that matches the current type (0 = first tab, otherwise the second)
    fun selectCurrentType() {
        if (type == 0) {
            binding.tvDay.performClick()
        } else {
            binding.tvWeek.performClick()
        }
    }

    private fun onDateClick(view: View) {
        hostActivity?.showDatePicker(object :
                OnDateSelectedListener {
                override fun onDateSelected(year: Int, month: Int, day: Int) {
                    // The date chosen in the picker is formatted by CommonUtil.formatDate, and
                    // onSaveClick then validates that text after removing its slashes.
                    binding.tvDate.setText(
                        CommonUtil.formatDate(year,month,day))
                }
            })
    }
}
