/*
 * Binds the views of R.layout.activity_main_cb_dendle, a LinearLayout root plus ten children, to
 * final fields. inflate builds the layout and passes its root to bind. bind resolves the ten ids
 * in order through remaining.JetSelf.ventrodorsal and constructs the binding only when all are
 * present; otherwise it throws, naming the first missing id.
 */
package operating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;

import com.mimedor.mktapp.ui.view.XHSBCustomHeader;

import hyh.ph.bn.R;

public final class DiySettingsBinding {
    public final LinearLayout root;
    public final AppCompatEditText nameInput;
    /**
     * Bound to R.id.generan_content, not to an id that matches its name.
     */
    public final Button actionButton;
    public final XHSBCustomHeader header;
    public final Spinner typeSpinner;
    /**
     * The numbered fields map by id: input1 is sgzl_diy_img_height_input, input2 is
     * sgzl_diy_img_width_input, spinner2 is sgzl_diy_result_format_index, input3 is
     * sgzl_diy_result_width_input, and input4 and input5 are the factor x and y inputs.
     */
    public final AppCompatEditText input1;
    public final AppCompatEditText input2;
    public final Spinner spinner2;
    public final AppCompatEditText input3;
    public final AppCompatEditText input4;
    public final AppCompatEditText input5;

    public DiySettingsBinding(
        LinearLayout rootView, AppCompatEditText nameInput,
        Button actionButton, XHSBCustomHeader header,
        Spinner typeSpinner, AppCompatEditText input1,
        AppCompatEditText input2, Spinner spinner2,
        AppCompatEditText input3, AppCompatEditText input4,
        AppCompatEditText input5) {
        this.root = rootView;
        this.nameInput = nameInput;
        this.actionButton = actionButton;
        this.header = header;
        this.typeSpinner = typeSpinner;
        this.input1 = input1;
        this.input2 = input2;
        this.spinner2 = spinner2;
        this.input3 = input3;
        this.input4 = input4;
        this.input5 = input5;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static DiySettingsBinding inflate(LayoutInflater inflater) {
        // The root is neither attached nor given parent layout params, so the caller must add it
        // to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static DiySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Inflates detached and adds the view to parent afterwards, so bind receives the layout
        // root rather than the parent; attachToParent true with a null parent therefore throws.
        View root = inflater.inflate(R.layout.activity_main_cb_dendle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DiySettingsBinding bind(View rootView) {
        int id;
        // id keeps the last id tried, and any null lookup breaks here to the throw, whose message
        // names that id; for example, a missing header gives one ending in ":id/sgzl_diy_header".
        missingId: {
            id = R.id.generan_name_input;
            AppCompatEditText nameInput = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.generan_content;
            Button actionButton = (Button) remaining.JetSelf.ventrodorsal(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.sgzl_diy_header;
            // A view found under an id but of another class fails its cast with a
            // ClassCastException rather than the missing-view exception.
            XHSBCustomHeader header = (XHSBCustomHeader) remaining.JetSelf.ventrodorsal(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.sgzl_diy_img_index;
            Spinner typeSpinner = (Spinner) remaining.JetSelf.ventrodorsal(rootView, id);
            if (typeSpinner == null) {
                break missingId;
            }

            id = R.id.sgzl_diy_img_height_input;
            AppCompatEditText input1 = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
            if (input1 == null) {
                break missingId;
            }

            id = R.id.sgzl_diy_img_width_input;
            AppCompatEditText input2 = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
            if (input2 == null) {
                break missingId;
            }

            id = R.id.sgzl_diy_result_format_index;
            Spinner spinner2 = (Spinner) remaining.JetSelf.ventrodorsal(rootView, id);
            if (spinner2 == null) {
                break missingId;
            }

            id = R.id.sgzl_diy_result_width_input;
            AppCompatEditText input3 = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
            if (input3 == null) {
                break missingId;
            }

            id = R.id.sgzl_diy_factor_x_input;
            AppCompatEditText input4 = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
            if (input4 == null) {
                break missingId;
            }

            id = R.id.sgzl_diy_factor_y_input;
            AppCompatEditText input5 = (AppCompatEditText) remaining.JetSelf.ventrodorsal(rootView, id);
            if (input5 == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only after all ten children have resolved, so a
            // different root type fails here with a ClassCastException.
            return new DiySettingsBinding((LinearLayout) rootView, nameInput, actionButton, header,
                typeSpinner, input1, input2, spinner2, input3, input4, input5);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
