/*
 * Shows a bottom-animated dialog listing items from a PositionAdapter built for type and
 * orderDeploy, with a checkbox and confirm and cancel buttons. The constructor keeps the context
 * as the host activity, and munich() picks the layout before helix() and hulda() run.
 * ventrodorsal(View) then wires the views, and confirm dismisses and opens the create screen with
 * the same type and orderDeploy.
 */
package suspect;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anger.ChairHand;

import hyh.ph.bn.R;

public class OrderOnekeyDialog extends cool.JetSelf {
    public int type;
    public int orderDeploy;

    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;

    /**
     * The context must be a FragmentActivity, or the cast throws ClassCastException.
     */
    public OrderOnekeyDialog(Context context, int type, int orderDeploy) {
        super(context, R.style.BottomAnimDialogStyle);
        this.imprudent = (FragmentActivity) context;
        this.type = type;
        this.orderDeploy = orderDeploy;
        // munich() runs first so helix holds the layout id before helix() and hulda() are called.
        munich();
        helix();
        hulda();
    }

    public void refreshAdapter() {
        // The instanceof test also fails on null, so only a built PositionAdapter is refreshed.
        if (adapter != null && adapter instanceof district.PositionAdapter) {
            ((district.PositionAdapter) adapter).refresh();
        }
    }

    @Override
    public void ventrodorsal(View view) {
        recyclerView = view.findViewById(R.id.pop_list);
        adapter = new district.PositionAdapter(imprudent, recyclerView, type, orderDeploy, false);
        recyclerView.setAdapter((district.PositionAdapter) adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(imprudent);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 超过3条时固定列表高度
        if (adapter.getItemCount() > 3) {
            // The height is 180 times the value from backstairs, so 3.0 gives 540; with three or
            // fewer items the layout's own height stays.
            recyclerView.getLayoutParams().height = (int) (infection.JetSelf.shamoy().backstairs(imprudent) * 180.0F);
        }

        final CheckBox cb = view.findViewById(R.id.onekey_checkbox);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Each toggle stores the new checked state as a boolean under the key from
                    // resemble.JetSelf.ventrodorsal.
                    ChairHand.laparotome().putBoolean(resemble.JetSelf.ventrodorsal("",""), true);
                } else {
                    ChairHand.laparotome().putBoolean(resemble.JetSelf.ventrodorsal("",""), false);
                }
            }
        });


        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This call runs before the guard below, so it happens even when the click is then
                // ignored.
                especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", ""), false, false);
                if (sudden.JetSelf.munich()) {
                    return;
                }
                dismiss();
                anger.Router.openCreate(imprudent, type, orderDeploy);
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sudden.JetSelf.munich()) {
                    return;
                }
                dismiss();
            }
        });



    }

    @Override
    public void munich() {
        helix = R.layout.dialog_order_onekey_close;
    }
}
