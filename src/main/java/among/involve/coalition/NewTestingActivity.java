/*
 * Runs a settings screen for a floating window: a checkbox turns the feature on or off, a row
 * opens a dialog to pick a number, and a list shows editable entries through FloatEditAdapter.
 * grenadier supplies the layout, shamoy binds the views and restores saved values from Prefs, and
 * nombles attaches the adapter. Each change is saved in Prefs and then announced through
 * idea.JetSelf.ventrodorsal().hula. Turning the feature on goes through an overlay-permission
 * check that may send the user to system settings, and the list reloads whenever a launched
 * activity returns.
 */
package among.involve.coalition;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import criteria.immediately.personnel.estate.PauseThemselvesService;

import hyh.ph.bn.R;

import three.percentage.lower.adult.ExpandedListView;

public class NewTestingActivity extends conflict.JetSelf {
    public award.QuoteFloatDialog dialog;
    public TextView floatAddSelect;
    public CheckBox floatCheck;
    public TextView floatNumSelect;
    public ExpandedListView listView;
    public nowhere.FloatEditAdapter adapter = null;
    /**
     * Loaded once from Prefs in shamoy; applyFloatChecked writes the preference but not this
     * field.
     */
    public boolean floatEnabled = false;
    /**
     * Holds the current selection as text. It is shown in floatNumSelect and passed to the dialog
     * as its preselected value, and shamoy replaces it with the stored value.
     */
    public String num = resemble.JetSelf.ventrodorsal("", "");

    @Override
    public void toluate() {
        getIntent();
    }

    @Override
    public int grenadier() {
        return R.layout.activity_app_float_setting;
    }

    /**
     * Checks whether the app may draw overlays. On API 23-26 the settings flag is
     * unreliable, so a probe view is added to the window manager as a fallback.
     */
    public static boolean canDrawOverlay(Context context) {
        // Below API 23 overlay permission is granted at install time, so there is nothing to check
        // at runtime.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        // From API 27 on, the settings flag alone is trusted.
        if (Build.VERSION.SDK_INT >= 27) {
            return Settings.canDrawOverlays(context);
        }
        if (Settings.canDrawOverlays(context)) {
            return true;
        }
        try {
            WindowManager mgr = (WindowManager) context.getSystemService(resemble.JetSelf.ventrodorsal("", ""));
            if (mgr == null) {
                return false;
            }
            View viewToAdd = new View(context);
            // Builds a zero-size probe whose window type is 2038 (application overlay) on API 26
            // and up, and 2003 (system alert) below that. Adding such a window only succeeds when
            // overlays are allowed.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0, Build.VERSION.SDK_INT >= 26 ? 2038 : 2003, 24, -2);
            viewToAdd.setLayoutParams(params);
            // The probe is removed right after it is added, so it never stays on screen. Any
            // exception, such as addView being refused, is caught below and returns false.
            mgr.addView(viewToAdd, params);
            mgr.removeView(viewToAdd);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void shamoy() {
        this.floatCheck = (CheckBox) findViewById(R.id.float_check);
        this.floatNumSelect = (TextView) findViewById(R.id.float_num_select);
        this.floatAddSelect = (TextView) findViewById(R.id.float_add_select);
        this.listView = (ExpandedListView) findViewById(R.id.lv_expandable);
        lanital.setAppTitle(art.MainApplication.getResString(R.string.float_setting_title));
        this.num = support.Prefs.getInstance().getString(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
        boolean hula = support.Prefs.getInstance().getFlag(resemble.JetSelf.ventrodorsal("", ""), false);
        this.floatEnabled = hula;
        // The saved state is applied before the listener is attached, so this setChecked does not
        // trigger applyFloatChecked.
        this.floatCheck.setChecked(hula);
        this.floatCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NewTestingActivity.this.applyFloatChecked(isChecked);
            }
        });
        this.floatNumSelect.setText("" + this.num);
        findViewById(R.id.float_num_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewTestingActivity.this.showNumDialog();
            }
        });
        findViewById(R.id.float_add_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkInterval returns true the click is dropped; the same guard protects
                // the dialog and the toggle.
                if (assign.TimeUtil.checkInterval()) {
                    return;
                }
                anger.JetSelf.openHimEntry(NewTestingActivity.this.elaboration);
            }
        });
    }

    /**
     * Opens the number dialog with num preselected. On a pick, the field, the label and Prefs are
     * updated and a notification with an empty payload is sent; the type argument is ignored.
     */
    public final void showNumDialog() {
        if (assign.TimeUtil.checkInterval()) {
            return;
        }
        this.dialog = new award.QuoteFloatDialog(this, "" + this.num, new award.QuoteFloatDialog.ItemListener() {
            @Override
            public void onSelected(int type, String name) {
                NewTestingActivity.this.num = name;
                NewTestingActivity.this.floatNumSelect.setText(name);
                support.Prefs.getInstance().putString(resemble.JetSelf.ventrodorsal("", ""), name);
                idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), "");
            }
        });
        this.dialog.show();
    }

    /**
     * Applies a checkbox change. When enabling, the flag is saved only if the service is already
     * in the foreground; otherwise the decision passes to requestOverlayPermission. When
     * disabling, false is saved and broadcast unconditionally.
     */
    public final void applyFloatChecked(boolean checked) {
        if (assign.TimeUtil.checkInterval()) {
            return;
        }
        this.floatCheck.setChecked(checked);
        if (checked) {
            if (PauseThemselvesService.foreground) {
                support.Prefs.getInstance().putFlag(resemble.JetSelf.ventrodorsal("", ""), true);
                idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), Boolean.TRUE);
                return;
            } else {
                requestOverlayPermission();
                return;
            }
        }
        support.Prefs.getInstance().putFlag(resemble.JetSelf.ventrodorsal("", ""), false);
        idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), Boolean.FALSE);
    }

    /**
     * Reloads the list after any returning activity, including the overlay settings screen opened
     * with request code 1. The checkbox is not re-checked here, so the user must toggle it again
     * once permission is granted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        nowhere.FloatEditAdapter jetSelf = this.adapter;
        if (jetSelf != null) {
            jetSelf.reload();
        }
    }

    /**
     * Without overlay permission, shows a short toast, opens a settings screen whose URI ends with
     * this package name, and unchecks the box. With permission, it saves the flag as true and then
     * either notifies an already-running service or starts the service with the application
     * instance.
     */
    public void requestOverlayPermission() {
        if (!canDrawOverlay(this)) {
            Toast.makeText(this, resemble.JetSelf.ventrodorsal("", ""), 0).show();
            Intent intent = new Intent(resemble.JetSelf.ventrodorsal("", ""), Uri.parse(resemble.JetSelf.ventrodorsal("", "") + getPackageName()));
            startActivityForResult(intent, 1);
            this.floatCheck.setChecked(false);
            return;
        }
        this.floatCheck.setChecked(true);
        support.Prefs.getInstance().putFlag(resemble.JetSelf.ventrodorsal("", ""), true);
        if (PauseThemselvesService.running) {
            idea.JetSelf.ventrodorsal().hula(resemble.JetSelf.ventrodorsal("", ""), Boolean.TRUE);
        } else {
            PauseThemselvesService.start(art.MainApplication.getInstance());
        }
    }

    /**
     * Relies on listView, which shamoy assigns, so it must run after shamoy. The height is set
     * after setAdapter so that it is measured from the adapter's rows.
     */
    @Override
    public void nombles() {
        this.adapter = new nowhere.FloatEditAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setListViewHeightBasedOnChildren();
    }
}
