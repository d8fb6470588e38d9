/*
 * Base screen whose subclasses supply a layout and two init hooks, while it hosts fragments in
 * R.id.fragmentFl, keeps at most one showing dialog of each kind and pins font scale to 1.
 * onCreate sets host, the content view and manager, calls initData and initViews, and only then
 * creates fragmentStack. showFragment adds or re-shows a fragment, hides the current one and
 * records the new one in fragmentStack. handleBack pops the FragmentManager back stack and that
 * list together, so currentFragment follows the top. The dialog methods build from host, so they
 * show nothing until onCreate has set it.
 */
package constant

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import become.Session
import com.mimedor.mktapp.R
import com.mimedor.mktapp.model.record.DayReportRecordItem
import ear.BaseFragment
import explanation.ConfirmDialog
import explanation.ConfirmListener
import explanation.ConnectionMonitor
import explanation.ContentDialog
import explanation.DateCallback
import explanation.InfoDialog
import explanation.InputCallback
import explanation.InputDialog
import explanation.MessageAction
import explanation.MessageDialog
import explanation.RecordDialog
import explanation.WaitDialog
import immediate.InfoAction
import immediate.RecordCallback
import dry.ColorUtils
import twin.StackReader
import twin.StackUtils
import java.util.ArrayList
import java.util.Date

abstract class BaseActivity : AppCompatActivity() {
    private val tag: String = "BaseActivity"
    private var contentDialog: ContentDialog? = null
    private var confirmDialog: ConfirmDialog? = null
    private var waitDialog: WaitDialog? = null
    private var recordDialog: RecordDialog? = null
    private var messageDialog: MessageDialog? = null
    private var infoDialog: InfoDialog? = null
    var currentFragment: BaseFragment? = null
        private set
    /**
     * Mirror of the shown fragments; handleBack sets currentFragment from it after each pop.
     */
    private var fragmentStack: ArrayList<BaseFragment>? = null
    private var connectionMonitor: ConnectionMonitor? = null
    var manager: FragmentManager? = null
    var transaction: FragmentTransaction? = null
    var fragmentTag: String = ""
    var host: FragmentActivity? = null
        private set

    fun showRecord(item: DayReportRecordItem, listener: RecordCallback) {
        recordDialog?.let {
            // If a dialog of this kind is still showing, the call does nothing, so repeated taps
            // don't stack copies; a dismissed dialog is replaced by a new instance.
            if (recordDialog!!.isShowing) {
                return
            }
        }
        recordDialog = host?.let {
            RecordDialog.create(
                it,
                item, listener
            )
        }
        recordDialog?.show()
    }

    fun showContent(message: String, callback: InfoAction) {
        contentDialog?.let {
            if (contentDialog!!.isShowing) {
                return
            }
        }
        contentDialog = host?.let {
            ContentDialog.create(
                it,
                message, callback
            )
        }
        contentDialog?.show()
    }

    fun handleBack() {
        manager?.let {
            // Back is handled here only while the FragmentManager has back entries; otherwise the
            // activity's default back behaviour runs.
            if (it.backStackEntryCount > 0) {
                it.popBackStack()
                // The list is never popped below one entry, so at size 1 the back stack is popped
                // but currentFragment is kept.
                if (fragmentStack!!.size > 1) {
                    fragmentStack?.let { it1 -> StackUtils.pop(it1) }
                    currentFragment =
                        fragmentStack?.let { it1 -> StackReader.peek(it1) }

                }
                return
            }
        }
        super.onBackPressed()
    }

    fun showInfo(message: String, greatest: InfoAction? = null) {

        infoDialog?.let {
            if (infoDialog!!.isShowing) {
                return
            }
        }
        infoDialog = host?.let { InfoDialog.create(it, message, greatest) }
        infoDialog?.show()
    }

    fun showConfirm(message: String, callback: ConfirmListener) {
        confirmDialog?.let {
            if (confirmDialog!!.isShowing) {
                return
            }
        }
        confirmDialog = host?.let { ConfirmDialog.create(it, message, callback) }

        confirmDialog?.show()
    }

    fun showMessage(message: String, self: MessageAction? = null) {
        messageDialog?.let {
            if (messageDialog!!.isShowing) {
                return
            }
        }
        messageDialog =
            host?.let { MessageDialog.create(it, message, self) }
        messageDialog?.show()
    }

    /**
     * Every call creates a new monitor, so the date and time picked go to this callback alone.
     */
    fun setDateListener(callback: DateCallback) {
        connectionMonitor = ConnectionMonitor(this)

        connectionMonitor?.addListener(object : ConnectionMonitor.Listener {
            override fun onDate(dateTime: Date) {
                callback.onDate(dateTime)
            }
        })

        connectionMonitor?.start()
    }

    fun setHeaderVisible(visible: Boolean) {
        // Looks up the header by R.id.customHeader in the current layout; a layout without it is
        // left unchanged, and any exception from the lookup is ignored.
        try {
            findViewById<View>(R.id.customHeader)?.run {
                if (visible)
                    visibility = View.VISIBLE
                else
                    visibility = View.GONE
            }
        }catch (ex:Exception){}
    }

    fun showFragment(fragment: BaseFragment?, addToStack: Boolean = true, hideBar: Boolean = false) {

        // manager is set in onCreate and cleared in onDestroy; this sets it again if the method
        // runs while it is null.
        manager ?: run {
            manager = supportFragmentManager
        }

        transaction = manager!!.beginTransaction()

        // A null fragment throws here; a fragment shown before is shown again, not added twice.
        if (!fragment!!.isAdded) transaction!!.add(R.id.fragmentFl, fragment)

        // The identity check stops a re-shown current fragment from being hidden in the same
        // transaction.
        currentFragment?.takeIf { it !== fragment }?.let {
            transaction!!.hide(it)
        }

        if (addToStack) {
            // The back stack entry lets handleBack undo this transaction.
            transaction?.addToBackStack(null)
        } else {
            fragmentStack?.clear()
            // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE; with a null name it pops every
            // back stack entry. The new fragment then becomes the root, and the next back falls
            // through to the activity's default behaviour.
            manager?.popBackStack(null, 1)
        }
        try {
            findViewById<View>(R.id.customHeader)?.run {
                if (hideBar)
                    visibility = View.GONE
                else
                    visibility = View.VISIBLE
            }
        }catch (ex:Exception){}

        // fragmentStack is null until onCreate has run past initViews, so a call from initData or
        // initViews shows the fragment without recording it here.
        fragmentStack?.add(fragment)

        transaction!!.show(fragment)

        // commit is asynchronous, but currentFragment is updated at once, so the next call hides
        // the right fragment.
        transaction!!.commit()

        currentFragment = fragment
    }

    override fun getResources(): Resources? {
        val res = super.getResources()
        // Pins fontScale to 1 so the system font size setting doesn't scale text; at the default
        // scale of 1.0 the resources are returned untouched.
        if (res != null && res.configuration.fontScale != 1f) {
            val newConfig = Configuration(res.configuration)
            newConfig.fontScale = 1f
            if (Build.VERSION.SDK_INT >= 24) {
                // From API 24 each call returns a new Resources from a configuration context;
                // older versions update the existing object in place and return it.
                return createConfigurationContext(newConfig).resources
            } else {
                res.updateConfiguration(newConfig, res.displayMetrics)
            }
        }
        return res
    }

    fun showLoading() {
        waitDialog?.let {
            if (waitDialog!!.isShowing) {
                return
            }
        }
        // No dialog is built for an activity that is finishing or destroyed; setCancelable(false)
        // keeps the back key from closing it.
        if (!isFinishing && !isDestroyed) {
            waitDialog = WaitDialog.create(this)
            waitDialog?.setCancelable(false)
        }
    }

    fun hideLoading() {
        waitDialog?.let {
            // Dropping the reference lets the next showLoading build a new dialog; with no dialog
            // this does nothing.
            it.dismiss()
            waitDialog = null
        }
    }


    override fun onDestroy() {
        try {
            // Everything runs in one try, so an exception from the Session release skips
            // super.onDestroy and the later clean-up, and is only printed.
            Session.of(this).release()

            super.onDestroy()

            manager?.let {
                manager = null
            }

            transaction?.let {
                transaction = null
            }
            hideLoading()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Refine status bar style while it's possible.
     * Make the status bar as a part of page.
     */
    fun setLogState() {
        Log.i(tag, "this=$this")
        window.apply {
            // The translucent flag is cleared so that the color set next is drawn as the status
            // bar background.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor =
                ColorUtils.resolve(this@BaseActivity, R.color.statusColor)
        }
    }

    fun initBase() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // host is set before anything else because every dialog method builds its dialog from it.
        host = this
        initBase()
        setContentView(layoutResId())
        setLogState()

        manager = supportFragmentManager

        initData()
        initViews()

        fragmentStack = ArrayList()

    }

    fun showToast(message: String) = android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show()

    abstract fun layoutResId(): Int
    abstract fun initData()
    abstract fun initViews()

    /** Asks for a line of text with [explanation.InputDialog]; a non-empty answer goes to the listener. */
    fun showEditDialog(message: String, listener: explanation.OnSubmitListener) {
        InputDialog.create(this, message, object : InputCallback {
            override fun onInput(content: String) = listener.onSubmit(content)
        }).show()
    }

    /** Picks a day with [explanation.ResistPrivate]; the listener gets year, month (1 to 12) and day. */
    fun showDatePicker(listener: explanation.OnDateSelectedListener) {
        explanation.ResistPrivate.create(this, object : explanation.IntTripleCallback {
            override fun onValues(itab: Int, ctab: Int, ptab: Int) = listener.onDateSelected(itab, ctab, ptab)
        }).show()
    }
}
