/*
 * Fragment that lists trade menu entries in a vertical RecyclerView with dividers. initView finds
 * and configures the list; initData then loads the menu group from MenuHelper and attaches an
 * adapter, so initData depends on initView having set listView. A tap on a row with a non-empty
 * name reads that row's item and may first overwrite one field with a localized title. It then
 * maps the item's type string to an integer code for TradeNavigator.openAttractiveMechanism.
 */
package apply;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hyh.ph.bn.R;

public class TradeMoreFragment extends court.BaseFragment{

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static TradeMoreFragment newInstance(){
        TradeMoreFragment fragment = new TradeMoreFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public final String key = resemble.StringCipher.decrypt("","");

    public position.MenuGroup dataset = null;

    public orientation.TradeMenuAdapter adapter;

    public train.MenuHelper store;

    public RecyclerView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_main_trade_more;
    }

    @Override
    public void initView() {

        listView = (RecyclerView) rootView.findViewById(R.id.list_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(linearLayoutManager);
        listView.addItemDecoration(new illness.ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));

    }

    @Override
    public void initData() {

        store = new train.MenuHelper();

        dataset = store.loadPositionForMode();

        adapter = new orientation.TradeMenuAdapter(getActivity(), dataset, new approach.OnItemClickListener<for_.MenuItem>() {
            @Override
            public void onItemClick(int position, for_.MenuItem item) {

                // Rows whose adapter name is null or empty do nothing when tapped.
                String name = adapter.getName(position);

                if (name != null && name.length() >= 1) {

                    // 点击进入交易

                    for_.MenuItem data = dataset.getItem(position);

                    // When one field matches a fixed value, another field is replaced with the
                    // localized deal title, in the item returned by getItem, before the type is
                    // read.
                    if(data.getString(resemble.StringCipher.decrypt("","")).equals(resemble.StringCipher.decrypt("",""))){
                        data.put(resemble.StringCipher.decrypt("",""),
                                art.ResourceText.getString(R.string.order_type_money_deal_title));
                    }

                    // The type picks code 1, 2, 3, 4, 8 or 9 for the navigator; a type matching
                    // none of the checks opens nothing.
                    String type = data.getString(resemble.StringCipher.decrypt("",""));

                    if(type.equals(resemble.StringCipher.decrypt("",""))){
                        anger.TradeNavigator.openAttractiveMechanism(getActivity(), 1);
                    }else if(type.equals(resemble.StringCipher.decrypt("",""))){

                        anger.TradeNavigator.openAttractiveMechanism(getActivity(), 2);
                    }else if(type.equals(resemble.StringCipher.decrypt("",""))){

                        anger.TradeNavigator.openAttractiveMechanism(getActivity(), 3);
                    }else if(type.equals(resemble.StringCipher.decrypt("",""))){

                        anger.TradeNavigator.openAttractiveMechanism(getActivity(), 4);
                    }else if(type.equals(resemble.StringCipher.decrypt("",""))){

                        anger.TradeNavigator.openAttractiveMechanism(getActivity(), 8);
                    }else if(type.equals(resemble.StringCipher.decrypt("",""))){

                        anger.TradeNavigator.openAttractiveMechanism(getActivity(), 9);
                    }
                }
            }
        });

        // The list shows nothing until this adapter is set at the end of initData.
        listView.setAdapter(adapter);

    }

}
