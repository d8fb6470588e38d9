/*
 * Asks for a permission through a dialog. requestPermission gets a strategy from PermissionFactory
 * and returns true at once when the permission is held. Otherwise it shows a non-cancelable dialog
 * whose one button opens the strategy's intent, if there is one. The dialog field keeps only one
 * dialog on screen.
 */
package com.networkbench.agent.impl.floatbtnmanager.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import resemble.StringDecoder;

public class PermissionDialog {
    private AlertDialog dialog;
    private Context context;
    public PermissionDialog(Context context) {
        this.context = context;
    }

    public boolean requestPermission(Activity activity) {

        PermissionBase permission = PermissionFactory.create(activity);
        // The intent is built before the permission check, so it is built even when true is
        // returned.
        Intent intent = permission.buildIntent();

        if (permission.hasPermission()) {
            return true;
        } else {
            try {
                this.showDialog(activity, intent);
            } catch (Exception e) {
                // Clearing the field after a failed show lets the next request build a fresh
                // dialog.
                this.dialog = null;
            }

            return false;
        }
    }

    private void showDialog(final Activity activity, final Intent intent) {
        // A dialog already showing is left alone, so repeated requests don't stack dialogs.
        if (this.dialog == null || !this.dialog.isShowing()) {
            // The button label depends on whether an intent exists; without one, the button only
            // closes the dialog.
            this.dialog = (new AlertDialog.Builder(activity)).setTitle(StringDecoder.decode("", "")).setMessage(StringDecoder.decode("", "")).setPositiveButton(intent == null ? StringDecoder.decode("", "") : StringDecoder.decode("", ""), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (intent != null) {
                        // The intent is started through the constructor's context, not through the
                        // activity that hosts the dialog.
                        PermissionDialog.this.context.startActivity(intent);
                    }

                    if (PermissionDialog.this.dialog != null) {
                        PermissionDialog.this.dialog.dismiss();
                    }

                    PermissionDialog.this.dialog = null;
                }
            }).setCancelable(false).create();
            this.dialog.show();
        }

    }
}
