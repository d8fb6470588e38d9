/*
 * Shows one day's task list from a parcelled model list passed in at creation, and switches
 * between the list and an empty-state layout according to the list's size. newInstance stores the
 * list in the arguments and onCreate reads it back. initView binds the views, then initData
 * attaches the adapter and calls updateVisibility, which hands the list to the adapter and starts
 * its timer. From then on the adapter's timer follows the fragment: it is cancelled when the
 * fragment is hidden and restarted when shown, and the adapter is released on destroy.
 */
package space;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import hyh.ph.bn.R;

import station.maybe.wedding.enforcement.QuoteRecyclerView;

public class TaskDayFragment extends court.BaseFragment {
    public final String argumentKey = resemble.StringDecoder.decode("", "");
    public QuoteRecyclerView taskList;
    public TextView emptyView;
    public TextView emptyIcon;
    public TextView emptyViewButton;
    public LinearLayout emptyLayout;
    public LinearLayoutManager layoutManager;
    public position.ModelList task;
    public brick.TaskAdapter adapter;

    /**
     * This is the only shown way to supply task. onCreate reads it back with a key decoded from
     * the same arguments, and updateVisibility calls size() on it, so it must be present before
     * initData runs.
     */
    public static TaskDayFragment newInstance(position.ModelList task) {
        TaskDayFragment fragment = new TaskDayFragment();
        Bundle args = new Bundle();
        args.putParcelable(resemble.StringDecoder.decode("", ""), task);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_task_day;
    }

    @Override
    public void initView() {
        emptyView = rootView.findViewById(R.id.empty_view);
        emptyIcon = rootView.findViewById(R.id.empty_icon);
        taskList = rootView.findViewById(R.id.lv_task_list);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        layoutManager = new LinearLayoutManager(getActivity());
        taskList.setLayoutManager(layoutManager);
        // With nested scrolling off, the list takes no part in a parent's nested scroll.
        taskList.setNestedScrollingEnabled(false);
        emptyViewButton = rootView.findViewById(R.id.empty_view_btn);
        emptyViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    @Override
    public void initData() {
        adapter = new brick.TaskAdapter(getActivity(), taskList, 1);
        taskList.setAdapter(adapter);
        // In restricted state the empty view gets an alternate icon and text, and its button is
        // hidden, so showDialog cannot be reached from the empty state.
        if (anger.AppState.getInstance().restricted) {
            emptyIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.klo_activity_task_empty1, 0, 0);
            emptyIcon.setText("");
            emptyView.setText(art.ResUtils.getString(R.string.activity_index_task_day2_empty3));
            emptyViewButton.setVisibility(View.GONE);
        }
        updateVisibility();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            task = getArguments().getParcelable(resemble.StringDecoder.decode("", ""));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The timer runs only while the fragment is shown: it is cancelled on hide and started
        // again on show.
        if (hidden) {
            if (adapter != null) {
                adapter.cancelTimer();
            }
        } else {
            if (adapter != null) {
                adapter.startTimer();
            }
        }
    }

    /**
     * Returns early until initView has bound the views. Once they are bound, it pushes task to the
     * adapter, restarts the timer, and shows the list only if task has at least one entry;
     * otherwise it shows the empty layout.
     */
    public void updateVisibility() {
        if (taskList == null || emptyLayout == null) {
            return;
        }
        if (adapter != null) {
            adapter.setData(task);
            adapter.startTimer();
        }
        if (task.size() > 0) {
            taskList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            taskList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void showDialog() {
        anger.JetSelf.requestWalletSilently(context, 0.0, true);
    }
}
