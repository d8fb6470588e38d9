package politically;

import android.app.Activity;

import java.util.List;

import conference.medication.rail.classroom.CoinTypeResponse;
import hyh.ph.bn.R;

/** The row of crypto coin types on the deposit screen. */
public class CoinTypeAdapter extends lady.BaseListAdapter<CoinTypeResponse.Data, yield.ItemViewHolder> {

    public CoinTypeAdapter(Activity activity, List<CoinTypeResponse.Data> data) {
        super(R.layout.item_coin_type, data);
    }

    @Override
    public void convert(yield.ItemViewHolder holder, CoinTypeResponse.Data item) {
        holder.setText(R.id.tv_coin_type, item.name);
    }
}
