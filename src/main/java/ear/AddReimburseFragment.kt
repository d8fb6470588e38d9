/*
 * Collects one reimbursement entry from a form, checks it, and saves it to the local database.
 * onCreateView sets the date formatter, wires the date field and submit button, fills the three
 * spinners through initSpinners, and returns the binding's root view. On submit, the checks run in
 * a fixed order and stop at the first failure with a message. Only then is the record built,
 * inserted off the main thread, and followed by a confirm dialog whose confirm button goes back.
 */
package ear

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import art.AppUtils
import com.mimedor.mktapp.R
import com.mimedor.mktapp.database.XHSBDatabase
import com.mimedor.mktapp.model.record.ReimburseRecordItem
import immediate.DialogListener
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.RecordTexts
import operating.AddReimburseBinding

class AddReimburseFragment : BaseFragment(){
    override fun initData() {

    }

    override fun getLayoutId(): Int = R.layout.ear_budget_apply
    /**
     * Inflated on first access with no parent view, then reused, because lazy keeps the first
     * instance.
     */
    val binding by lazy {
        AddReimburseBinding.inflate(layoutInflater)
    }
    /**
     * Assigned in onCreateView before any listener is set, so the submit check always finds it
     * initialised.
     */
    lateinit var sdf:SimpleDateFormat
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The submit handler passes this pattern to isValidDate to judge the text in the date
        // field.
        sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        binding.reimburseDateInput.setOnClickListener {
            hostActivity?.showDatePicker(object : explanation.OnDateSelectedListener {
                override fun onDateSelected(year: Int, month: Int, day: Int) {
                    // The picked date replaces whatever text the date field held before.
                    binding.reimburseDateInput.setText(
                        northern.CommonUtil.formatDate(
                            year,
                            month,
                            day
                        )
                    )
                }
            })
        }
        binding.reimburseSubmit.setOnClickListener{
            // If the text is null, toString gives the string "null", which passes this check and
            // is then rejected by toIntOrNull below.
            if(binding.reimburseMoneyInput.text?.trim().toString().isEmpty()){
                hostActivity?.showMessage(getString(R.string.money_is_empty))
                return@setOnClickListener
            }
            if(!northern.CommonUtil.isValidDate(binding.reimburseDateInput.text?.trim().toString(),sdf)){
                hostActivity?.showMessage(getString(R.string.wrong_pick_date))
                return@setOnClickListener
            }
            // Position 0 of each spinner is the prompt entry, not a real choice
            if(binding.reimburseCostTypeInput.selectedItemPosition==0){
                hostActivity?.showMessage(getString(R.string.please_pick_sales_dept))
                return@setOnClickListener
            }
            if(binding.reimburseItemTypeInput.selectedItemPosition==0){
                hostActivity?.showMessage(getString(R.string.please_pick_sales_staffs))
                return@setOnClickListener
            }
            if(binding.reimburseApplyStatusInput.selectedItemPosition==0){
                hostActivity?.showMessage(getString(R.string.please_pick_category))
                return@setOnClickListener
            }
            // The DAO is fetched only after every check has passed.
            val dao = XHSBDatabase.getInstance(AppUtils.getApp()).reimburseDao()
            // A non-integer amount such as "12.5", or one too large for Int, makes toIntOrNull
            // return null, so the click ends here with a message and nothing is saved.
            val item = ReimburseRecordItem(
                reimburseCash = binding.reimburseMoneyInput.text?.trim().toString().toIntOrNull()?:run {
                    hostActivity?.showMessage(getString(R.string.money_not_whole))
                    return@setOnClickListener
                },
                date = binding.reimburseDateInput.text?.trim().toString(),
                costType = binding.reimburseCostTypeInput.selectedItem.toString(),
                billType = binding.reimburseItemTypeInput.selectedItem.toString(),
                reimburseStatus = binding.reimburseApplyStatusInput.selectedItem.toString(),
                costDescription = binding.reimburseDetailInput.text?.trim().toString()
            )
            // The insert runs on the IO dispatcher. The dialog is shown only after it returns,
            // back on the main thread. If the insert throws, the dialog never appears.
            lifecycleScope.launch {
                withContext(Dispatchers.IO){
                    dao.insert(item)
                }
                hostActivity?.showConfirm(getString(R.string.wait_for_audit),object : DialogListener{
                    // Cancelling leaves the user on the filled form, and the record is already
                    // saved.
                    override fun onCancel() {

                    }

                    override fun onConfirm() {
                        hostActivity?.handleBack()
                    }
                })
            }
        }
        // The spinners are filled before the view is returned, so the position checks in the
        // submit handler see the prompt entries.
        initSpinners()
        return binding.root
    }

    override fun initView() {

    }

    fun initSpinners(){
        // Each list gets a prompt entry at position 0
        val dptKeys = RecordTexts.reimburseCostTexts.map { it.value }.toMutableList()
        // The prompt shifts every real entry one position later than its order in
        // reimburseCostTexts.
        dptKeys.add(0,getString(R.string.please_pick_sales_dept))
        // hostActivity!! throws if the fragment has no host activity when this runs.
        northern.CommonUtil.setupSpinner(
            hostActivity!!, dptKeys, binding.reimburseCostTypeInput, false
        )
        val nameKeys = RecordTexts.reimburseItemTexts.map { it.value }.toMutableList()
        // Uses the same prompt text as the submit check on reimburseItemTypeInput.
        nameKeys.add(0,getString(R.string.please_pick_sales_staffs))
        northern.CommonUtil.setupSpinner(
            hostActivity!!, nameKeys, binding.reimburseItemTypeInput, false
        )
        val typeKeys = RecordTexts.applyStatusTexts.map { it.value }.toMutableList()
        // Uses the same prompt text as the submit check on reimburseApplyStatusInput.
        typeKeys.add(0,getString(R.string.please_pick_category))
        northern.CommonUtil.setupSpinner(
            hostActivity!!, typeKeys, binding.reimburseApplyStatusInput, false
        )
    }
}
