package violation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import anger.AppConfig;

import art.ResourceUtils;

import brick.TaskAdapter;

import court.BaseFragment;

import hyh.ph.bn.R;

import position.ModelList;

import resemble.StringResolver;

import station.maybe.wedding.enforcement.QuoteRecyclerView;

public class TaskDayFragment extends BaseFragment {
    public ModelList taskPosition;


    public QuoteRecyclerView taskList;

    public TaskAdapter adapter;
    public LinearLayoutManager layoutManager;

    public LinearLayout emptyLayout;
    public TextView emptyIcon;
    public TextView emptyView;
    public TextView emptyViewBtn;

    public final String  argKey = StringResolver.resolve("", "");


    public static TaskDayFragment newInstance(ModelList taskPosition) {
        TaskDayFragment fragment = new TaskDayFragment();
        Bundle args = new Bundle();
        args.putParcelable(StringResolver.resolve("", ""), taskPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_task_day;
    }

    @Override
    public void initView()  {
        emptyView = rootView.findViewById(R.id.empty_view);
        emptyIcon = rootView.findViewById(R.id.empty_icon);
        taskList = rootView.findViewById(R.id.lv_task_list);
        emptyLayout = rootView.findViewById(R.id.empty_layout);

        layoutManager = new LinearLayoutManager(getActivity());
        taskList.setLayoutManager(layoutManager);
        taskList.setNestedScrollingEnabled(false);

        emptyViewBtn = rootView.findViewById(R.id.empty_view_btn);
        emptyViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskDayFragment.onEmptyButtonClick(TaskDayFragment.this);
            }
        });
    }

    @Override
    public void initData() {

        adapter = new TaskAdapter(getActivity(), taskList, 2);
        taskList.setAdapter(adapter);
        if (AppConfig.getInstance().isLimited()) {
            emptyIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.klo_activity_task_empty1, 0, 0);
            emptyIcon.setText("");
            emptyView.setText(ResourceUtils.getString(R.string.activity_index_task_day2_empty2));
            emptyViewBtn.setVisibility(View.GONE);
        }
        refreshView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            taskPosition = getArguments().getParcelable(StringResolver.resolve("", ""));
        }
    }

    public void refreshView() {
        if (taskList == null || emptyLayout == null) {
            return;
        }
        if (adapter != null) {
            adapter.setData(taskPosition);
        }
        if (taskPosition.size() > 0) {
            taskList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            taskList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public static void onEmptyButtonClick(TaskDayFragment fragment)  {
        fragment.openTaskPage();
    }

    public final void openTaskPage()  {
        anger.JetSelf.requestWalletSilently(context, 0.0, true);
    }
}
