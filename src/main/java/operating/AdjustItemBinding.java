/*
 * Binds the views of one layout to typed final fields so callers reach each child without repeated
 * lookups. Both inflate overloads build R.layout.fragment_main_tab_vary_such and hand its root to
 * bind. bind resolves eighteen child ids in a fixed order through remaining.JetSelf.ventrodorsal
 * and passes them, with the root, to the constructor. A binding exists only when every id
 * resolves; the first one that does not stops the lookup and raises an exception naming that id.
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

import hyh.ph.bn.R;

public final class AdjustItemBinding {
    /**
     * The layout's top view; bind casts the passed root to RelativeLayout, so a layout with
     * another root type fails there with a ClassCastException.
     */
    public final RelativeLayout root;
    public final TextView titleText;
    public final CheckBox checkBox;
    public final RelativeLayout contentLayout;
    public final TextView subtitleText;
    public final ImageView iconImage;
    public final TextView captionText;
    public final AppCompatEditText nameInput;
    /**
     * Field names do not always follow the ids: bodyLayout holds
     * R.id.rl_vary_adjust_band_item_content, footerLayout holds R.id.rl_keepSize_item_content and
     * badgeImage holds R.id.iv_vary_adjust_band_item_icon.
     */
    public final RelativeLayout bodyLayout;
    public final AppCompatEditText valueInput;
    public final RelativeLayout footerLayout;
    public final ImageView badgeImage;
    /**
     * Kept as a plain View, so bind applies no cast to it, unlike each of the other seventeen
     * children.
     */
    public final View divider;
    public final AppCompatEditText amountInput;
    /**
     * rowLayout holds R.id.rl_vary_adjust_line_content, statusText R.id.tv_input_number,
     * actionButton R.id.keepSize_item_state_manager, extraLayout R.id.vary_circle_bar3 and
     * noteText R.id.pp_item_buy_btn; check bind before renaming or retyping any of them.
     */
    public final RelativeLayout rowLayout;
    public final TextView statusText;
    public final Button actionButton;
    public final RelativeLayout extraLayout;
    public final TextView noteText;

    /**
     * Stores the views as given without checks; only bind verifies that none is null, so direct
     * callers must supply non-null views themselves.
     */
    public AdjustItemBinding(
        RelativeLayout rootView, TextView titleText,
        CheckBox checkBox,
        RelativeLayout contentLayout, TextView subtitleText,
        ImageView iconImage, TextView captionText,
        AppCompatEditText nameInput, RelativeLayout bodyLayout,
        AppCompatEditText valueInput, RelativeLayout footerLayout,
        ImageView badgeImage, View divider,
        AppCompatEditText amountInput, RelativeLayout rowLayout,
        TextView statusText, Button actionButton,
        RelativeLayout extraLayout, TextView noteText) {
        this.root = rootView;
        this.titleText = titleText;
        this.checkBox = checkBox;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.captionText = captionText;
        this.nameInput = nameInput;
        this.bodyLayout = bodyLayout;
        this.valueInput = valueInput;
        this.footerLayout = footerLayout;
        this.badgeImage = badgeImage;
        this.divider = divider;
        this.amountInput = amountInput;
        this.rowLayout = rowLayout;
        this.statusText = statusText;
        this.actionButton = actionButton;
        this.extraLayout = extraLayout;
        this.noteText = noteText;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static AdjustItemBinding inflate(LayoutInflater inflater) {
        // A null parent means the root is not attached, and its parent-dependent layout attributes
        // are not applied.
        return inflate(inflater, null, false);
    }

    public static AdjustItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // The inflater is always told not to attach, because attaching would make it return the
        // parent instead of the layout root that bind needs; parent still supplies layout params.
        // Attaching is done by hand below, so attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.fragment_main_tab_vary_such, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    public static AdjustItemBinding bind(View rootView) {
        // id always holds the last id tried, so after a break it names the first view that was
        // missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below; reaching the
        // return means all eighteen children were found.
        missingId: {
            id = R.id.tv_vary_adjust_item_title;
            // A view found under this id but of another class fails the cast with a
            // ClassCastException instead of the missing-view exception.
            TextView titleText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.cb_vary_adjust_item_selector;
            CheckBox checkBox = (CheckBox) remaining.JetSelf.ventrodorsal(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.rl_vary_adjust_item_content;
            RelativeLayout contentLayout = (RelativeLayout) remaining.JetSelf.ventrodorsal(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.tv_vary_adjust_item_subtitle;
            TextView subtitleText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.iv_vary_adjust_item_icon;
            ImageView iconImage = (ImageView) remaining.JetSelf.ventrodorsal(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tv_vary_adjust_item_caption;
            TextView captionText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.et_vary_adjust_item_input1;
            AppCompatEditText nameInput = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.rl_vary_adjust_band_item_content;
            RelativeLayout bodyLayout = (RelativeLayout) remaining.JetSelf.ventrodorsal(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.et_vary_adjust_item_input2;
            AppCompatEditText valueInput = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
            if (valueInput == null) {
                break missingId;
            }

            id = R.id.rl_keepSize_item_content;
            RelativeLayout footerLayout = (RelativeLayout) remaining.JetSelf.ventrodorsal(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.iv_vary_adjust_band_item_icon;
            ImageView badgeImage = (ImageView) remaining.JetSelf.ventrodorsal(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.view_vary_adjust_line;
            View divider = remaining.JetSelf.ventrodorsal(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.et_vary_adjust_item_input3;
            AppCompatEditText amountInput = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.rl_vary_adjust_line_content;
            RelativeLayout rowLayout = (RelativeLayout) remaining.JetSelf.ventrodorsal(rootView, id);
            if (rowLayout == null) {
                break missingId;
            }

            id = R.id.tv_input_number;
            TextView statusText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.keepSize_item_state_manager;
            Button actionButton = (Button) remaining.JetSelf.ventrodorsal(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.vary_circle_bar3;
            RelativeLayout extraLayout = (RelativeLayout) remaining.JetSelf.ventrodorsal(rootView, id);
            if (extraLayout == null) {
                break missingId;
            }

            id = R.id.pp_item_buy_btn;
            TextView noteText = (TextView) remaining.JetSelf.ventrodorsal(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            // The root cast happens only after every child has resolved.
            return new AdjustItemBinding((RelativeLayout) rootView, titleText, checkBox, contentLayout,
                subtitleText, iconImage, captionText, nameInput, bodyLayout, valueInput,
                footerLayout, badgeImage, divider, amountInput, rowLayout, statusText,
                actionButton, extraLayout, noteText);
        }
        // getResourceName gives the full "package:id/entry" form; for example, a missing checkbox
        // yields a message ending in ":id/cb_vary_adjust_item_selector".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
