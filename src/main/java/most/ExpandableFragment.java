/*
 * Shows one category of settings as a grouped list whose groups stay expanded. newInstance stores
 * category and filter in the arguments bundle, and onCreate reads them back. initView prepares the
 * list and blocks group clicks. initData picks the group list for the category, attaches a
 * SettingsAdapter, expands each group and passes the filter to the adapter. initData needs
 * listView from initView and a non-null category from onCreate.
 */
package most;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import hyh.ph.bn.R;

import java.util.ArrayList;

import last.SettingsAdapter;

import paint.lose.NoScrollExpandableListView;

import struggle.SettingModel;

// 列表扩展界面
public class ExpandableFragment extends court.BaseFragment {
    public NoScrollExpandableListView listView;
    public String category;
    public String filter;

    public static ExpandableFragment newInstance(String category, String filter) {
        ExpandableFragment fragment = new ExpandableFragment();
        Bundle args = new Bundle();
        // onCreate must read with the same decoded keys, or the fields stay null.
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
        // Null removes the default expand and collapse arrow, since groups are never collapsed by
        // a click.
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
        // Rebuilds the adapter from scratch. Any Exception from initData is dropped, so reload
        // does not pass failures on to its caller.
        try {
            initData();
        } catch (Exception e) {

        }
    }

    @Override
    public void initData() {
        SettingModel instance = new SettingModel();
        // appInfo goes both to the group builder and to the adapter, so both work on the same
        // object.
        position.ItemGroup appInfo = new position.ItemGroup();
        ArrayList<position.ItemGroup> list;

        // Categories are tried in order and the first match wins. Anything unmatched falls back to
        // mainGroups.
        if (category.equals(resemble.StringDecoder.decode("", ""))) {
            list = instance.stopGroups(appInfo);
        } else if (category.equals(resemble.StringDecoder.decode("", ""))) {
            list = instance.colorGroups(appInfo);
        } else if (category.equals(resemble.StringDecoder.decode("", ""))) {
            list = instance.aboutGroups(appInfo);
        } else if (category.equals(resemble.StringDecoder.decode("", ""))) {
            list = instance.timeZoneGroups(appInfo);
        } else if (category.equals(resemble.StringDecoder.decode("", ""))) {
            list = instance.languageGroups(appInfo);
        } else if (category.equals(resemble.StringDecoder.decode("", ""))) {
            list = instance.soundGroups(appInfo);
        } else {
            list = instance.mainGroups(appInfo);
        }

        // 设置适配器
        SettingsAdapter adapter = new SettingsAdapter(appInfo, list, getActivity(), this, instance);

        listView.setAdapter(adapter);

        // 展开所有分组
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }

        // setup runs after every group is expanded and receives the filter taken from the
        // arguments.
        adapter.setup(listView, filter);
    }
}
