package accuse.bill.possess.expectation;

import activity.OnTitleClickListener;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import anger.UserSession;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HomeMoreActivity extends conflict.BaseActivity {
    public RecyclerView recyclerView;
    public rough.MenuAdapter adapter;
    public train.MenuHelper dataSource;
    public String key = resemble.StringDecoder.decode("", "");
    public ItemTouchHelper touchHelper;



    @Override
    public int getLayoutId() {
        return R.layout.activity_home_more;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recy);
        dataSource = new train.MenuHelper();
        titleBar.setAppTitle(art.ResourceUtils.getString( R.string.home_more_title));
        titleBar.setLeftResource("");
        titleBar.textView.setTextColorValue(getResources().getColor(R.color.color_k),getResources().getColor(R.color.color_k));
        titleBar.setRightResource(0,R.string.edit);
        titleBar.setBtnClickListener(new OnTitleClickListener() {
            @Override
            public void onClick(int widgetId) {
                if (widgetId == R.id.title_left_btn) {
                    setResult(205);
                    finish();
                } else if (widgetId == R.id.title_right_btn) {
                    if (!adapter.editing) {
                        //修改
                        adapter.startEdit(null);
                        titleBar.setRightResource(0,R.string.finish);
                        titleBar.setAppTitle(art.ResourceUtils.getString( R.string.edit));
                    } else {
                        //完成
                        if (adapter.selectedItems.size() >= 7) {
                            saveOrder();
                            adapter.finishEdit(null);
                            titleBar.setRightResource(0,R.string.edit);
                            titleBar.setAppTitle(art.ResourceUtils.getString( R.string.home_more_title));
                        } else {
                            showMessage(art.ResourceUtils.getString( R.string.home_more_fun));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        setupRecycler();
    }


    public final void setupRecycler() {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);

        comfortable.DragCallback callback = new comfortable.DragCallback();
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);

        loadItems();
        // View types 1 and 3 take one column, all others span the whole row
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                return (viewType == 1 || viewType == 3) ? 1 : 4;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new rough.MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, model.MenuItem model) {
                dataSource.openItem(HomeMoreActivity.this, model, true);
            }
        });
    }

    public final void loadItems() {
        if (UserSession.getInstance().getLoginState() == 0) {
            titleBar.setRightButton(false);
        } else {
            titleBar.setRightButton(true);
        }
        List<model.MenuItem> list = new ArrayList<>();
        if (!TextUtils.isEmpty(UserSession.getInstance().getString(UserSession.getInstance().keyPrefix + resemble.StringDecoder.decode("", ""))) && UserSession.getInstance().getLoginState() != 0) {
            try {
                recording.MenuParser.parse(list, new JSONArray(UserSession.getInstance().getString(UserSession.getInstance().keyPrefix + resemble.StringDecoder.decode("", ""))));
            } catch (Exception e) {

            }
        } else {
            list = dataSource.getSelectedItems(UserSession.getInstance().getLoginState() != 0);
        }
        List<model.MenuItem> listR = new ArrayList<>();
        if (!TextUtils.isEmpty(UserSession.getInstance().getString(UserSession.getInstance().keyPrefix + resemble.StringDecoder.decode("", ""))) && UserSession.getInstance().getLoginState() != 0) {
            try {
                recording.MenuParser.parse(listR, new JSONArray(UserSession.getInstance().getString(UserSession.getInstance().keyPrefix + resemble.StringDecoder.decode("", ""))));
            } catch (Exception e) {

            }
        } else {
            listR = dataSource.getOtherItems(UserSession.getInstance().getLoginState() != 0);
        }
        if (adapter == null) adapter = new rough.MenuAdapter(this, touchHelper, list, listR);
        else adapter.setData(list, listR);
    }


    // Stores both item lists so the edited order is restored on the next load
    public final void saveOrder() {
        if (!position.ListConverter.toJson(adapter.selectedItems).equals("")) {
            UserSession.getInstance().putString(UserSession.getInstance().keyPrefix + resemble.StringDecoder.decode("", ""),
                    position.ListConverter.toJson(adapter.selectedItems));
            UserSession.getInstance().putString(UserSession.getInstance().keyPrefix + resemble.StringDecoder.decode("", ""),
                    position.ListConverter.toJson(adapter.otherItems));
        }

    }

    @Override
    public void registerEvents() {
        addSubscription(idea.EventHub.getInstance().toObservable(resemble.StringDecoder.decode("", ""), Boolean.class).observeOn(shake.UiScheduler.get()).subscribe(new great.EventConsumer< Boolean>() {
            @Override
            public void accept(Boolean o) throws Exception {
                loadItems();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(205);
            finish();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

}
