/*
 * Builds an alert-creation form with four dropdowns (report type, time, rule and statistic date),
 * each filled from a RecordTexts map with a prompt string placed at index 0. onCreateView wires
 * the header button, all four spinners and the add button, then returns the binding root. The rule
 * spinner's listener shows or hides the statistic row. The add button requires login and rejects
 * any required spinner still at its prompt. It then inserts an AlertRecordItem through the alert
 * DAO on the IO dispatcher, shows a toast and resets all four spinners to their prompts.
 */
package ear

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import art.AppUtils
import com.mimedor.mktapp.R
import com.mimedor.mktapp.database.XHSBDatabase
import com.mimedor.mktapp.model.record.AlertRecordItem
import immediate.SpinnerSelectListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import northern.AppPreferences
import northern.PageNavigator
import northern.SpinnerHelper
import operating.TryWater as FragmentXhsbAlertBinding
import util.RecordTexts

class AlertFragment : BaseFragment() {

    /**
     * Inflated lazily once per fragment instance, so repeated onCreateView calls return this same
     * root view rather than a new one.
     */
    private val binding by lazy {
        FragmentXhsbAlertBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_xhsb_alert
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Logged-in users are shown AlertRecordFragment; everyone else is sent to login with the
        // "ALERT_PAGE" source string.
        binding.header.setHeaderBtnAction {
            if (AppPreferences.getInstance().isLoggedIn()) {
                val fragment = AlertRecordFragment()
                hostActivity?.showFragment(fragment)
            } else {
                hostActivity?.let { PageNavigator.openLogin(it, 0, "ALERT_PAGE") }
            }
        }

        setupProjectSpinner()
        setupTimeSpinner()
        setupRuleSpinner()
        setupStatisticSpinner()
        setupAddButton()
        return binding.root
    }

    private fun setupProjectSpinner() {
        // Index 0 holds the prompt text, which onAddClick treats as "nothing chosen"; the map's
        // values follow from index 1 in iteration order.
        val options = RecordTexts.reportTexts.map { it.value }.toMutableList().apply {
            add(0, getString(R.string.record_alert_report_select))
        }
        // hostActivity must be non-null by the time the view is created, or this throws.
        SpinnerHelper.initSpinner(hostActivity!!, options, binding.firstSpinner, false)
    }

    private fun setupTimeSpinner() {
        val options = RecordTexts.alertTimeTexts.map { it.value }.toMutableList().apply {
            add(0, getString(R.string.record_alert_time_select))
        }
        SpinnerHelper.initSpinner(hostActivity!!, options, binding.secondSpinner, false)
    }

    private fun setupRuleSpinner() {
        val options = RecordTexts.ruleTexts.map { it.value }.toMutableList().apply {
            add(0, getString(R.string.record_asset_alert_name_select))
        }
        SpinnerHelper.initSpinner(
            hostActivity!!,
            options,
            binding.thirdSpinner,
            false,
            object : SpinnerSelectListener() {
                // For example, picking the first real rule (position 1) shows fourthLayout, while
                // the prompt (0) or any later rule hides it.
                override fun onSelected(position: Int) {
                    // The statistic row only applies to the rule at position 1
                    if (position == 1) {
                        binding.fourthLayout.isVisible = true
                    } else {
                        binding.fourthLayout.isVisible = false
                    }
                }
            }
        )
    }

    private fun setupStatisticSpinner() {
        val options = RecordTexts.dateTexts.map { it.value }.toMutableList().apply {
            add(0, getString(R.string.record_alert_date_select))
        }
        SpinnerHelper.initSpinner(hostActivity!!, options, binding.fourthSpinner, false)
    }

    private fun setupAddButton() {
        binding.button.setOnClickListener { view ->
            onAddClick(view)
        }
    }

    /**
     * The checks run in spinner order and stop at the first failure, so only the first unset field
     * is reported.
     */
    private fun onAddClick(view: View) {
        if (!AppPreferences.getInstance().isLoggedIn()) {
            hostActivity?.let { PageNavigator.openLogin(it, 0, "ALERT_PAGE") }
            return
        }
        if (binding.firstSpinner.selectedItemPosition == 0) {

            hostActivity?.showToast(
                getString(R.string.record_alert_report_select)
            )
            return
        }
        if (binding.secondSpinner.selectedItemPosition == 0) {

            hostActivity?.showToast(
                getString(R.string.record_alert_time_select)
            )
            return
        }

        if (binding.thirdSpinner.selectedItemPosition == 0) {
            hostActivity?.showToast(getString(R.string.record_asset_alert_name_select))
            return
        }

        // The statistic choice is required only while its row is visible; when the row is hidden,
        // whatever item it currently shows, possibly the prompt, is still stored as date.
        if (binding.fourthSpinner.selectedItemPosition == 0 && binding.fourthLayout.isVisible) {
            hostActivity?.showToast(getString(R.string.record_alert_date_select))
            return
        }

        val record = AlertRecordItem(
            reportType = binding.firstSpinner.selectedItem.toString(),
            time = binding.secondSpinner.selectedItem.toString(),
            rule = binding.thirdSpinner.selectedItem.toString(),
            date = binding.fourthSpinner.selectedItem.toString()
        )
        val dao = XHSBDatabase.getInstance(AppUtils.getApp()).alertDao()

        // The insert runs off the main thread. The toast and resets resume on the lifecycle
        // scope's main dispatcher only after the insert finishes, and they are skipped if the
        // scope is cancelled first.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                dao.insert(record)
            }
            hostActivity?.showToast(getString(R.string.record_alert_add_success))
            // Returning every spinner to its prompt clears the form, so the next add must be
            // chosen again from scratch.
            binding.firstSpinner.setSelection(0)
            binding.secondSpinner.setSelection(0)
            binding.thirdSpinner.setSelection(0)
            binding.fourthSpinner.setSelection(0)
        }


    }

    override fun initView() {

    }

    override fun initData() {}
}
