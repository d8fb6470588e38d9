/*
 * Shows five level tabs, levels 1 to 5, over a pager with one page per level; pages are created on
 * first request and kept in a map keyed by the level string. initData reads the current level and
 * two model lists from the arguments. initView then runs setupPager, which builds the tabs, finds
 * initialIndex from currentKey, connects the adapter to getOrCreatePage and moves to that index.
 * updateSelection later takes a new level and new lists, moves the tabs and pager, and binds the
 * first list to the current level's page and the second list to the next level's page.
 */
package conflict;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import hyh.ph.bn.R;

import java.util.HashMap;

import three.percentage.weekend.corner.LockableViewPager;

import target.reservation.football.gang.SlipTelevision;

/**
 * 等级任务容器，使用标签栏与 ViewPager 管理等级 1~5 的子页面
 */

public class TaskLevelFragment extends court.BaseFragment {

    public TextView titleView;
    public SlipTelevision tabLayout;
    public LockableViewPager viewPager;
    public defensive.TabPagerAdapter pagerAdapter;

    /**
     * Level string of the selected level. It must parse as an integer, because initData passes it
     * through Integer.valueOf.
     */
    public String currentKey = resemble.StringDecoder.decode("", "");
    public position.ModelList firstItem;
    public position.ModelList secondItem;
    public deputy.LevelDialog loadingDialog;
    /**
     * Tab position that matches currentKey, set by buildTabItems and updateSelection. It keeps its
     * last value when no tab matches.
     */
    public int initialIndex = 0;

    // 模块级缓存相关
    public HashMap<String, record.TaskLevelPageFragment> fragmentCache;
    public position.ModelList tabItems;
    public String pageKey = resemble.StringDecoder.decode("", "");
    public record.TaskLevelPageFragment currentPage = null;

    public TaskLevelFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the level and both lists into the arguments bundle under decoded keys. initData reads
     * them back with the same keys, so the two places must stay in step.
     */
    public static TaskLevelFragment newInstance(String currentKey, position.ModelList firstItem, position.ModelList secondItem) {
        TaskLevelFragment fragment = new TaskLevelFragment();
        Bundle args = new Bundle();
        args.putString(resemble.StringDecoder.decode("", ""), currentKey);
        args.putParcelable(resemble.StringDecoder.decode("", ""), firstItem);
        args.putParcelable(resemble.StringDecoder.decode("", ""), secondItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_task_tab;
    }

    @Override
    public void initData() {
        firstItem = getArguments().getParcelable(resemble.StringDecoder.decode("", ""));
        secondItem = getArguments().getParcelable(resemble.StringDecoder.decode("", ""));

        titleView = rootView.findViewById(R.id.task_type_level);
        tabLayout = rootView.findViewById(R.id.tabs_self);
        viewPager = rootView.findViewById(R.id.viewpager_self);

        currentKey = getArguments().getString(resemble.StringDecoder.decode("", ""));
        // Integer.valueOf throws on a non-numeric level, and the round trip drops leading zeros,
        // so "03" is shown as 3.
        titleView.setText(art.ResUtils.getFormattedString(R.string.activity_index_level_task_title, String.valueOf(Integer.valueOf(currentKey))));
    }

    @Override
    public void initListener() {
        // no-op
    }

    @Override
    public void initView() {

        setupPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            // Dismisses a dialog that is still showing so it is not left on screen after the
            // fragment is destroyed.
            if (loadingDialog.isShowing()) loadingDialog.dismiss();
        }
    }

    /**
     * 构建标签项
     */
    public final void buildTabItems() {
        // Each call starts a new list of five items. Each item holds a decoded constant under one
        // key and its level, "1" to "5", under another.
        tabItems = new position.ModelList();

        // 生成 5 个等级标签
        for (int i = 1; i <= 5; i++) {
            for_.DataModel item = new for_.DataModel();
            item.put(resemble.StringDecoder.decode("", ""),
                    resemble.StringDecoder.decode("", ""));
            item.put(resemble.StringDecoder.decode("", ""), String.valueOf(i));
            tabItems.add(item);
        }

        // 设置初始索引
        for (int i = 0; i < tabItems.size(); i++) {
            for_.DataModel item = tabItems.get(i);
            if (item != null) {
                // The stored level is compared with currentKey. With levels "1" to "5" in order,
                // currentKey "3" stops the loop at position 2.
                String key = item.getString(resemble.StringDecoder.decode("", ""));
                if (key.equals(currentKey)) {
                    initialIndex = i;
                    break;
                }
            }
        }
    }

    public final void setupPager() {
        buildTabItems();

        tabLayout.setOnIsAverageWeight(true);

        // 初始化缓存
        fragmentCache = new HashMap<>();

        // 创建初始页面并缓存
        currentPage = getOrCreatePage(currentKey, true);
        fragmentCache.put(currentKey, currentPage);

        // 根据标签数量控制显示
        if (tabItems.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        // The adapter gets its pages through getOrCreatePage, so it receives the same cached
        // instances that updateSelection later binds data into.
        pagerAdapter = new defensive.TabPagerAdapter(
                hostActivity,
                tabItems,             // 标签数据源
                new defensive.TabPagerAdapter.PageProvider() {

                    @Override
                    public court.BaseFragment getPage(String param, int pageIndex) {
                        // 通过标签键值获取页面
                        court.BaseFragment fragment = getOrCreatePage(param, false);
                        return fragment;
                    }
                }
        );

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setCurrentPosition(initialIndex);
        tabLayout.setViewPager(viewPager);
        // The offscreen limit equals the tab count, five, so the pager keeps every level page once
        // it has been created.
        viewPager.setOffscreenPageLimit(tabItems.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                viewPager.setScrolledPosition(i);

            }

            @Override
            public void onPageSelected(int i) {
                // Pages at or before the initial position turn the pager's lock on, and later
                // pages turn it off. With initialIndex 2, positions 0 to 2 lock and positions 3
                // and 4 unlock.
                if (i <= initialIndex) {
                    viewPager.setLock(true);
                } else {
                    viewPager.setLock(false);
                }

                // 切换页面时更新当前页面
                if (i >= 0 && i < tabItems.size()) {
                    for_.DataModel item = tabItems.get(i);
                    // currentPage follows the selected tab by looking up its level in the cache,
                    // and creates the page if it is not cached yet.
                    String level = item.getString(resemble.StringDecoder.decode("", ""));
                    currentPage = getOrCreatePage(level, false);
                }

                tabLayout.updateTabs(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        tabLayout.updateTabs(viewPager.getCurrentItem());

        // The move to initialIndex is posted to run 100 ms later, so until then the pager stays on
        // its current item.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(initialIndex);
            }
        }, 100);
    }

    public void showLevelDialog(int param, position.ModelList firstModeModel, position.ModelList secondModeModel) {
        // Turns the level into a key, so 4 becomes "4". It then shows the dialog for that level
        // and updates the tabs and pages through updateSelection.
        String key = "" + param;  // 数字转字符串键值
        loadingDialog = new deputy.LevelDialog(getContext(), param);
        loadingDialog.setCallback(new activity.IntCallback() {
            @Override
            public void onResult(int model) {

            }
        });
        loadingDialog.show();
        updateSelection(key, firstModeModel, secondModeModel);
    }

    /**
     * 手动设置当前显示页
     */
    public void setCurrentPage(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * 根据新的选择刷新等级与数据并定位到对应页
     * - firstItem 写入 currentKey 对应的页面
     * - secondItem 写入下一等级对应的页面
     */
    public final void updateSelection(String newCurrentKey, position.ModelList newFirstItem, position.ModelList newSecondItem) {
        // The fields are replaced first because the index search and the page lookups below read
        // currentKey, firstItem and secondItem.
        this.currentKey = newCurrentKey;
        this.firstItem = newFirstItem;
        this.secondItem = newSecondItem;

        // 计算初始索引：匹配 currentKey
        for (int i = 0; i < tabItems.size(); i++) {
            for_.DataModel item = tabItems.get(i);
            if (item != null) {
                String key = item.getString(resemble.StringDecoder.decode("", ""));
                if (key.equals(this.currentKey)) {
                    initialIndex = i;
                    break;
                }
            }
        }

        // 刷新顶部标签选中状态
        tabLayout.setCurrentPosition(initialIndex);

        // 根据当前点击的等级刷新页面选中状态
        setCurrentPage(initialIndex);

        // 填充当前等级页面
        record.TaskLevelPageFragment currentLevelFragment = getOrCreatePage("" + (currentKey), false);
        if (currentLevelFragment != null) {
            // A cached page keeps the list it was created with, so the new list is pushed into it
            // explicitly.
            currentLevelFragment.bindLevelData(newCurrentKey, firstItem);
        }

        // 填充下一等级页面
        int nextOrdinal = initialIndex + 2; // 页面索引从 0 开始

        // Adding 2 turns a zero-based position into the next level number: position 2 (level 3)
        // gives "4". For level 5 this asks for "6", which matches no tab but is still created and
        // cached.
        record.TaskLevelPageFragment nextLevelFragment = getOrCreatePage("" + nextOrdinal, false);
        if (nextLevelFragment != null) {
            nextLevelFragment.bindLevelData(newCurrentKey, secondItem);
        }
    }


    /**
     * 从缓存读取或创建新页面
     */
    public record.TaskLevelPageFragment getOrCreatePage(String index, boolean isFrontal) {
        if (fragmentCache == null) {
            fragmentCache = new HashMap<>();
        }
        if (fragmentCache.containsKey(index)) {
            return fragmentCache.get(index);
        }

        record.TaskLevelPageFragment p;
        // Creating a new page requires a numeric index. The page one level above currentKey gets
        // secondItem, and any other page gets firstItem. For example, with currentKey "2", index
        // "3" gives 2 and takes secondItem, while "1" and "2" take firstItem.
        int page = Integer.valueOf(index) - 1;
        if (currentKey.equals("" + page)){
            p = record.TaskLevelPageFragment.newInstance(index, currentKey, secondItem, viewPager);
        }else {
            p = record.TaskLevelPageFragment.newInstance(index, currentKey, firstItem, viewPager);
        }
        fragmentCache.put(index, p);
        return p;
    }

}
