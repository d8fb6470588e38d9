/*
 * Wraps an inflated layout whose root is a RelativeLayout and keeps typed references to fifteen of
 * its descendants, among them text views, a CheckBox, two ImageViews, two AppCompatEditText
 * inputs, a Button and several relative layouts. The inflate methods inflate the layout without
 * attaching and pass its root to bind. bind resolves the children one at a time through
 * JetSelf.ventrodorsal and builds the wrapper only after every lookup has returned non-null. The
 * first missing child stops the process with a NullPointerException that names its resource.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import remaining.JetSelf;

/** View binding wrapper for an inflated layout. */
public final class GlassEmotional {
  public final RelativeLayout rootView;

  public final TextView titleText;

  public final CheckBox checkBox;

  public final RelativeLayout checkBoxRow;

  public final TextView subtitle;

  public final ImageView icon;

  public final TextView caption;

  public final AppCompatEditText input1;

  public final RelativeLayout row2;

  public final AppCompatEditText input2;

  public final RelativeLayout row3;

  public final ImageView icon2;

  public final RelativeLayout row4;

  public final Button actionButton;

  public final RelativeLayout row5;

  public final TextView footerText;

  public GlassEmotional(RelativeLayout rootView, TextView titleText,
      CheckBox checkBox, RelativeLayout checkBoxRow,
      TextView subtitle, ImageView icon, TextView caption,
      AppCompatEditText input1, RelativeLayout row2,
      AppCompatEditText input2, RelativeLayout row3, ImageView icon2,
      RelativeLayout row4, Button actionButton, RelativeLayout row5,
      TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.checkBox = checkBox;
    this.checkBoxRow = checkBoxRow;
    this.subtitle = subtitle;
    this.icon = icon;
    this.caption = caption;
    this.input1 = input1;
    this.row2 = row2;
    this.input2 = input2;
    this.row3 = row3;
    this.icon2 = icon2;
    this.row4 = row4;
    this.actionButton = actionButton;
    this.row5 = row5;
    this.footerText = footerText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static GlassEmotional inflate(LayoutInflater inflater) {
    // Uses a null parent with attachment off, so the caller receives a detached view tree.
    return inflate(inflater, null, false);
  }

  public static GlassEmotional inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, which would return parent instead of the new
    // root; addView attaches root by hand afterwards, and it requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(2131493511, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GlassEmotional bind(View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to the ID it was searching
    // for; the block ends in a return, so the code after it runs only on failure.
    missingId: {
      id = 2131297186;
      TextView titleText = (TextView) JetSelf.ventrodorsal(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297198;
      CheckBox checkBox = (CheckBox) JetSelf.ventrodorsal(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The IDs from here to the end of the block run consecutively from 2131298895 to 2131298907,
      // but each lookup is still checked for null on its own.
      id = 2131298895;
      RelativeLayout checkBoxRow = (RelativeLayout) JetSelf.ventrodorsal(rootView, id);
      if (checkBoxRow == null) {
        break missingId;
      }

      id = 2131298896;
      TextView subtitle = (TextView) JetSelf.ventrodorsal(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131298897;
      ImageView icon = (ImageView) JetSelf.ventrodorsal(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131298898;
      TextView caption = (TextView) JetSelf.ventrodorsal(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = 2131298899;
      AppCompatEditText input1 = (AppCompatEditText) JetSelf.ventrodorsal(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      // Lookups run in the order shown, so when several views are missing, the earliest one in
      // this sequence is the one reported.
      id = 2131298900;
      RelativeLayout row2 = (RelativeLayout) JetSelf.ventrodorsal(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = 2131298901;
      AppCompatEditText input2 = (AppCompatEditText) JetSelf.ventrodorsal(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = 2131298902;
      RelativeLayout row3 = (RelativeLayout) JetSelf.ventrodorsal(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = 2131298903;
      ImageView icon2 = (ImageView) JetSelf.ventrodorsal(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = 2131298904;
      RelativeLayout row4 = (RelativeLayout) JetSelf.ventrodorsal(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = 2131298905;
      Button actionButton = (Button) JetSelf.ventrodorsal(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131298906;
      RelativeLayout row5 = (RelativeLayout) JetSelf.ventrodorsal(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = 2131298907;
      TextView footerText = (TextView) JetSelf.ventrodorsal(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; rootView must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new GlassEmotional((RelativeLayout) rootView, titleText, checkBox, checkBoxRow,
          subtitle, icon, caption, input1, row2, input2, row3, icon2, row4, actionButton, row5,
          footerText);
    }
    // Example: if the first six lookups succeed and the lookup for 2131298899 returns null, id is
    // still 2131298899, so getResourceName yields that view's name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
