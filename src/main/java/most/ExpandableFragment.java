package most;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import hyh.ph.bn.R;

import java.util.ArrayList;

import last.AppInfoAdapter;

import paint.lose.ExpandListView;

import struggle.AppInfoLoader;

// 列表扩展界面
public class ExpandableFragment extends court.BaseFragment {
    public ExpandListView listView;
    public String category;
    public String filter;

    public static ExpandableFragment newInstance(String category, String filter) {
        ExpandableFragment fragment = new ExpandableFragment();
        Bundle args = new Bundle();
        args.putString(resemble.StringDecoder.decode("", ""), category);
        args.putString(resemble.StringDecoder.decode("", ""), filter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_setting;
    }

    @Override
    public void initView() {
        listView = rootView.findViewById(R.id.list_view);
        listView.setGroupIndicator(null);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true; // 禁止点击分组展开
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getString(resemble.StringDecoder.decode("", ""));
            filter = getArguments().getString(resemble.StringDecoder.decode("", ""));
        }
    }

    public void reload() {
        try {
            initData();
        } catch (Exception e) {

        }
    }

    @Override
    public void initData() {
        AppInfoLoader instance = new AppInfoLoader();
        position.AppInfo appInfo = new position.AppInfo();
        ArrayList<position.AppInfo> list;

        if (category.equals(resemble.StringDecoder.decode("", ""))) {
            list = instance.loadFirstCategory(appInfo);
        } else if (category.equals(resemble.StringDecoder.decode("", ""))) {
            list = instance.loadSecondCategory(appInfo);
        } else if (category.equals(resemble.StringDecoder.decode("", ""))) {
            list = instance.loadThirdCategory(appInfo);
        } else if (category.equals(resemble.StringDecoder.decode("", ""))) {
            list = instance.loadFourthCategory(appInfo);
        } else if (category.equals(resemble.StringDecoder.decode("", ""))) {
            list = instance.loadFifthCategory(appInfo);
        } else if (category.equals(resemble.StringDecoder.decode("", ""))) {
            list = instance.loadSixthCategory(appInfo);
        } else {
            list = instance.loadDefaultCategory(appInfo);
        }

        // 设置适配器
        AppInfoAdapter adapter = new AppInfoAdapter(appInfo, list, getActivity(), this, instance);

        listView.setAdapter(adapter);

        // 展开所有分组
        for (int i = 0; i < appInfo.getGroupCount(); i++) {
            listView.expandGroup(i);
        }

        adapter.applyFilter(listView, filter);
    }
}
