/*
 * Shows one level's task list. newInstance stores the level, the current key and the tasks in the
 * fragment arguments; initView reads them back and sets up the list; initData attaches a
 * brick.TaskAdapter and draws; bindLevelData swaps in a new list later. Rows show when the list
 * has entries, and the empty layout shows otherwise.
 */
package record;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import hyh.ph.bn.R;

import station.maybe.wedding.enforcement.QuoteRecyclerView;

/**
 * One level's page of the level tasks ({@link conflict.TaskLevelFragment}): the tasks of the level it is given,
 * in the task list that the task page's day lists use.
 */
public class TaskLevelPageFragment extends court.BaseFragment {

    public String level = "";
    public String currentKey = "";
    public position.ModelList tasks = new position.ModelList();
    /**
     * Only newInstance sets this, as a plain field outside the arguments bundle, so a fragment
     * rebuilt from its arguments alone has it null.
     */
    public ViewPager pager;

    public QuoteRecyclerView taskList;
    public View emptyLayout;
    public brick.TaskAdapter adapter;

    public static TaskLevelPageFragment newInstance(String level, String currentKey, position.ModelList tasks, ViewPager pager) {
        TaskLevelPageFragment fragment = new TaskLevelPageFragment();
        Bundle args = new Bundle();
        args.putString("level", level);
        args.putString("currentKey", currentKey);
        args.putParcelable("tasks", tasks);
        fragment.setArguments(args);
        fragment.pager = pager;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_task_day;
    }

    @Override
    public void initView() {
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to empty strings, and a missing task list keeps the empty
            // ModelList the field starts with, so showTasks never reads null.
            level = args.getString("level", "");
            currentKey = args.getString("currentKey", "");
            position.ModelList given = args.getParcelable("tasks");
            if (given != null) {
                tasks = given;
            }
        }
        taskList = rootView.findViewById(R.id.lv_task_list);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        taskList.setLayoutManager(new LinearLayoutManager(getActivity()));
        taskList.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        adapter = new brick.TaskAdapter(getActivity(), taskList, 2);
        taskList.setAdapter(adapter);
        showTasks();
    }

    // the level's tasks after a level change: the current level and its list
    public void bindLevelData(String currentKey, position.ModelList tasks) {
        this.currentKey = currentKey;
        // A null list becomes an empty one, which showTasks draws as the empty layout.
        this.tasks = tasks == null ? new position.ModelList() : tasks;
        Bundle args = getArguments();
        // Writing the new key and list back into the arguments makes a later initView, as after
        // recreation, read the latest level and not the one newInstance stored.
        if (args != null) {
            args.putString("currentKey", this.currentKey);
            args.putParcelable("tasks", this.tasks);
        }
        showTasks();
    }

    public final void showTasks() {
        // Before initData the adapter is null, so this returns; the stored tasks are drawn once
        // initData calls showTasks.
        if (adapter == null) {
            return;
        }
        adapter.setData(tasks);
        adapter.notifyDataSetChanged();
        emptyLayout.setVisibility(tasks.size() > 0 ? View.GONE : View.VISIBLE);
        taskList.setVisibility(tasks.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.release();
        }
    }
}
