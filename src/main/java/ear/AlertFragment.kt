package ear

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import art.AppProvider
import com.mimedor.mktapp.R
import com.mimedor.mktapp.database.XHSBDatabase
import com.mimedor.mktapp.model.record.AlertRecordItem
import immediate.OnPositionSelectedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import northern.AlertOptions
import northern.LoginRouter
import northern.SpinnerHelper
import northern.UserManager
import operating.FragmentXhsbAlertBinding

class AlertFragment : BaseFragment() {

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
        // Only a logged-in user reaches the record list. Anyone else is sent to login from this
        // page.
        binding.alertHeader.setHeaderBtnAction {
            if (UserManager.getInstance().isLoggedIn()) {
                val fragment = AlertRecordListFragment()
                alertHost()?.showFragment(fragment)
            } else {
                alertHost()?.let { LoginRouter.toLogin(it, 0, "ALERT_PAGE") }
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
        // Index 0 is always the prompt text, so each real option sits one past its place in the
        // source list. The add check treats position 0 as nothing chosen.
        val options = AlertOptions.reportTypes().map { it.value }.toMutableList().apply {
            add(0, getString(R.string.record_alert_report_select))
        }
        // alertHost() must be non-null by the time the view is created, or this throws.
        SpinnerHelper.initSpinner(alertHost()!!, options, binding.xhsbAlertProjectInput, false)
    }

    private fun setupTimeSpinner() {
        val options = AlertOptions.alertTimeTypes().map { it.value }.toMutableList().apply {
            add(0, getString(R.string.record_alert_time_select))
        }
        SpinnerHelper.initSpinner(alertHost()!!, options, binding.xhsbAlertTimeInput, false)
    }

    private fun setupRuleSpinner() {
        val options = AlertOptions.ruleTypes().map { it.value }.toMutableList().apply {
            add(0, getString(R.string.record_asset_alert_name_select))
        }
        SpinnerHelper.initSpinnerWithListener(
            alertHost()!!,
            options,
            binding.xhsbAlertRuleInput,
            false,
            object : OnPositionSelectedListener {
                override fun onPositionSelected(position: Int) {
                    // The statistic row only applies to the rule at position 1
                    if (position == 1) {
                        binding.statisticContainer.isVisible = true
                    } else {
                        binding.statisticContainer.isVisible = false
                    }
                }
            }
        )
    }

    private fun setupStatisticSpinner() {
        val options = AlertOptions.dateTypes().map { it.value }.toMutableList().apply {
            add(0, getString(R.string.record_alert_date_select))
        }
        SpinnerHelper.initSpinner(alertHost()!!, options, binding.xhsbAlertStatisticInput, false)
    }

    private fun setupAddButton() {
        binding.addButton.setOnClickListener { view ->
            onAddClick(view)
        }
    }

    private fun onAddClick(view: View) {
        // Saving needs a logged-in user. Otherwise the login screen opens tagged "ALERT_PAGE" and
        // nothing is stored.
        if (!UserManager.getInstance().isLoggedIn()) {
            alertHost()?.let { LoginRouter.toLogin(it, 0, "ALERT_PAGE") }
            return
        }
        if (binding.xhsbAlertProjectInput.selectedItemPosition == 0) {

            alertHost()?.showToast(
                getString(R.string.record_alert_report_select)
            )
            return
        }
        if (binding.xhsbAlertTimeInput.selectedItemPosition == 0) {

            alertHost()?.showToast(
                getString(R.string.record_alert_time_select)
            )
            return
        }

        if (binding.xhsbAlertRuleInput.selectedItemPosition == 0) {
            alertHost()?.showToast(getString(R.string.record_asset_alert_name_select))
            return
        }

        // A statistic choice is required only while its row is shown. The rule listener shows that
        // row only for the rule at position 1.
        if (binding.xhsbAlertStatisticInput.selectedItemPosition == 0 && binding.statisticContainer.isVisible) {
            alertHost()?.showToast(getString(R.string.record_alert_date_select))
            return
        }

        // The selections are read here on the main thread, before the reset below clears them.
        val record = AlertRecordItem(
            project = binding.xhsbAlertProjectInput.selectedItem.toString(),
            time = binding.xhsbAlertTimeInput.selectedItem.toString(),
            rule = binding.xhsbAlertRuleInput.selectedItem.toString(),
            statistic = binding.xhsbAlertStatisticInput.selectedItem.toString()
        )
        val dao = XHSBDatabase.getInstance(AppProvider.getApp()).alertRecordDao()

        // The insert runs on the IO dispatcher. The toast and reset then resume on the main
        // thread, and are skipped if the fragment's lifecycle ends first.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                dao.insert(record)
            }
            alertHost()?.showToast(getString(R.string.record_alert_add_success))
            // Every spinner goes back to its prompt, so the next record must be chosen from
            // scratch.
            binding.xhsbAlertProjectInput.setSelection(0)
            binding.xhsbAlertTimeInput.setSelection(0)
            binding.xhsbAlertRuleInput.setSelection(0)
            binding.xhsbAlertStatisticInput.setSelection(0)
        }


    }

    override fun initView() {

    }

    override fun initData() {}
}
