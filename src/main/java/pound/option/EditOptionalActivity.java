/*
 * Screen for editing a list of items: the user checks, deletes and drags rows, and the edited list
 * is saved on leaving. The adapter holds the rows. A tri-state select-all checkbox, the partial
 * flag and selectedCount are kept in step through the adapter's SelectionListener and the click
 * handlers, and every change ends by refreshing the delete button and the count label. The empty
 * layout and the delete layout are always shown as opposites, depending on the adapter's item
 * count. initView must run before initData, because initData reads the views found there.
 * Event-bus subscriptions reload or patch rows while the screen is open.
 */
package pound.option;

import activity.OnTitleClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bill.collective.pretty.struggle.EnforcementFighter;

import hyh.ph.bn.R;

/**
 * 自选编辑页面
 */
public class EditOptionalActivity extends conflict.BaseActivity implements
        escape.OnStartDragListener
{

    public RecyclerView recyclerView;
    public main.OptionalAdapter adapter;
    /**
     * Presenter used to save the full item list on exit and to delete the collected positions.
     */
    public afternoon.OptionalPresenter selection;
    public EnforcementFighter checkbox;
    public TextView delOptional;
    /**
     * True when the listener last saw fewer than all rows checked; the checkbox is then shown
     * unselected.
     */
    public boolean partial = false;
    /**
     * Mirrors the number of checked rows, as last set by the checkbox click, the listener or a
     * product event.
     */
    public int selectedCount = 0;
    public TextView delNum;
    public TextView emptyIcon;
    public View emptyLayout;
    public View deleteLayout;
    /**
     * Created in initData and used by onStartDrag, so a drag started before initData would find it
     * null.
     */
    public ItemTouchHelper touchHelper;


    /**
     * 检查数据源是否为空，来决定界面是否显示空提示界面
     */
    public final void updateEmptyState() {
        // Returns without change while adapter is null, for example when this is called before
        // initData has created it.
        if (adapter != null){
            // Reloads before counting, so the visibility choice reflects the latest stored items
            // and not stale rows.
            adapter.reload();
            if (adapter.getItemCount() > 0){
                emptyLayout.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);
            }else{
                emptyLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void initData(){
        // Uses views assigned in initView, so this depends on initView having run first.
        selection  = new afternoon.OptionalPresenter(context);
        adapter = new main.OptionalAdapter(this, this);
        recyclerView.setAdapter(adapter);


        // Sets the first visibility without calling reload, using whatever the new adapter holds.
        if (adapter.getItemCount() > 0){
            emptyLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.VISIBLE);
        }else{
            emptyLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.GONE);
        }

        emptyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the same screen as the title bar's left button.
                anger.JetSelf.openMeatFriend(EditOptionalActivity.this);

            }
        });


        comfortable.ItemTouchCallback callback = new comfortable.ItemTouchCallback();
        // 绑定回调
        touchHelper = new ItemTouchHelper(callback);
        // 关联到UI
        touchHelper.attachToRecyclerView(recyclerView);

        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unselected checkbox: check every row and count them all. Selected checkbox:
                // clear the rows, or in the partial case recount them, then show the box as
                // unselected.
                if (!checkbox.isSelected()) {
                    partial = false;
                    adapter.setAllChecked(true);
                    selectedCount = adapter.getItemCount();
                    checkbox.setSelected(true);
                    checkbox.setImageResource(R.mipmap.theme_choose);

                } else {
                    // 部分选中时保留当前选择，只取消全选状态
                    if (!partial) {
                        adapter.setAllChecked(false);
                        selectedCount = 0;
                    } else {
                        selectedCount = adapter.countChecked();
                    }
                    checkbox.setSelected(false);
                    checkbox.setImageResource(R.mipmap.kg_unchoose);
                }
                // The delete button is enabled with the primary color when any row is checked.
                // Only the disabled case resets its text.
                if (selectedCount > 0) {
                    delOptional.setEnabled(true);
                    delOptional.setTextColor(photo.ThemeColors.getInstance().primary);
                } else {
                    delOptional.setEnabled(false);
                    delOptional.setTextColor(photo.ThemeColors.getInstance().octonary);
                    delOptional.setText(art.ResUtil.getString(R.string.optional_title_del_disable));
                }

                updateSelectedCount(EditOptionalActivity.this,selectedCount);

            }
        });


        delOptional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that ClickGuard rejects, so a quick double tap cannot run the delete
                // twice.
                if (!whether.ClickGuard.canClick()) {
                    return;
                }
                // Collects the checked rows before anything else. selectedPositions is read at the
                // end of this handler and passed to the presenter after the UI has been reset and
                // the adapter persisted.
                adapter.collectSelected();

                delOptional.setEnabled(false);
                delOptional.setTextColor(photo.ThemeColors.getInstance().octonary);
                delOptional.setText(art.ResUtil.getString(R.string.optional_title_del_disable));

                checkbox.setSelected(false);
                checkbox.setImageResource(R.mipmap.kg_unchoose);

                if (adapter.getItemCount() > 0){
                    emptyLayout.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);
                }else{
                    emptyLayout.setVisibility(View.VISIBLE);
                    deleteLayout.setVisibility(View.GONE);
                }
                if (adapter != null){
                    adapter.persist(true);
                }
                // Resets the label to zero, since no rows stay checked after a delete.
                updateSelectedCount(EditOptionalActivity.this,0);
                selection.delete(adapter.selectedPositions);

            }
        });

        // Keeps the checkbox in step with single-row changes: with 3 of 5 rows checked, partial
        // becomes true and the box shows unselected; with 5 of 5, the box shows selected and
        // partial is cleared.
        adapter.setListener(new main.OptionalAdapter.SelectionListener() {
                @Override
                public void onSelectedCountChanged(int count) {
                    selectedCount = count;
                    if (count < adapter.getItemCount()) {
                        partial = true;
                        checkbox.setSelected(false);
                        checkbox.setImageResource(R.mipmap.kg_unchoose);
                    } else {
                        checkbox.setSelected(true);
                        partial = false;
                        checkbox.setImageResource(R.mipmap.theme_choose);
                    }

                    if (count > 0) {
                        delOptional.setEnabled(true);
                        delOptional.setTextColor(photo.ThemeColors.getInstance().primary);
                    } else {
                        delOptional.setEnabled(false);
                        delOptional.setTextColor(photo.ThemeColors.getInstance().octonary);
                        delOptional.setText(art.ResUtil.getString(R.string.optional_title_del_disable));
                    }

                    updateSelectedCount(EditOptionalActivity.this,count);

                }
            }
        );
        // Starts the count label at zero to match the disabled delete button set in initView.
        showSelectedCount(0);
    }

    @Override
    public void onActivityResult( int requestCode,  int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes result code 120 back to this screen's caller and closes, so whatever returned 120
        // here also ends this screen.
        if(resultCode == 120){
            setResult(120);
            finish();
        }
    }

    @Override
    public boolean onKeyDown( int keyCode,  KeyEvent event) {
        // Back saves the stored items through the presenter before finishing, and returns true so
        // the default back handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (selection != null){
                selection.save(glance.ItemStore.getInstance().loadItems());
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so changes made on screens opened from here show up
        // in the list.
        updateEmptyState();
    }

    @Override
    public void initEvents() {
        // Four bus subscriptions, each keyed by a decoded string. Three of them only reload and
        // re-evaluate the empty state; the third one patches single rows.
        addSubscription(idea.EventHub.getInstance().observe(resemble.StringDecoder.decode(
                "", ""), Bundle.class)
                .compose(shake.SchedulerUtil.ioToMain())
                .subscribe(new great.EventHandler<Bundle>() {
                    @Override
                    public void handle(Bundle p) throws Exception {
                        updateEmptyState();
                    }
                }));

        addSubscription(idea.EventHub.getInstance().observeLatest(resemble.StringDecoder.decode(
                "", ""), for_.Product.class
        ).compose(shake.SchedulerUtil.ioToMain())
                .subscribe(new great.EventHandler<for_.Product>() {
                    @Override
                    public void handle(for_.Product pRecQuote) throws Exception {
                        updateEmptyState();
                    }
                }));

        addSubscription(idea.EventHub.getInstance().observeLatest(resemble.StringDecoder.decode(
                "", ""), for_.Product.class
        ).compose(shake.SchedulerUtil.ioToMain())
                .subscribe(new great.EventHandler<for_.Product>() {
                    @Override
                    public void handle(for_.Product pRecQuote) throws Exception {
                        // Ignores events that arrive before the adapter exists or that carry no
                        // product.
                        if (adapter != null && pRecQuote != null) {
                            // A value of 1 resets the matching row; any other value removes the
                            // row by the id read from the product. If select-all is on, every row
                            // is checked again so that a reset row joins the full selection.
                            if (pRecQuote.getInt(resemble.StringDecoder.decode(
                                    "", ""
                            )) == 1) {
                                adapter.resetItem(pRecQuote);
                                if(checkbox.isSelected()){
                                    adapter.setAllChecked(true);
                                }
                            } else {
                                adapter.removeById(pRecQuote.getInt(resemble.StringDecoder.decode(
                                        "", ""
                                )));
                            }
                            // Recounts from the adapter, because a reset or removed row may change
                            // how many rows are checked.
                            selectedCount = adapter.countChecked();
                            if (selectedCount > 0) {
                                delOptional.setEnabled(true);
                                delOptional.setTextColor(photo.ThemeColors.getInstance().primary);
                            } else {
                                delOptional.setEnabled(false);
                                delOptional.setTextColor(photo.ThemeColors.getInstance().octonary);
                                delOptional.setText(art.ResUtil.getString(R.string.optional_title_del_disable));
                            }
                            updateSelectedCount(EditOptionalActivity.this,selectedCount);
                            if (adapter.getItemCount() > 0){
                                emptyLayout.setVisibility(View.GONE);
                                deleteLayout.setVisibility(View.VISIBLE);
                            }else{
                                emptyLayout.setVisibility(View.VISIBLE);
                                deleteLayout.setVisibility(View.GONE);
                            }
                        }

                    }
                }));

        addSubscription(idea.EventHub.getInstance().observe(resemble.StringDecoder.decode(
                "", ""), Bundle.class)
                .compose(shake.SchedulerUtil.ioToMain())
                .subscribe(new great.EventHandler<Bundle>() {
                    @Override
                    public void handle(Bundle p) throws Exception {
                        updateEmptyState();
                    }
                }));

    }

    /**
     * 显示已选数量
     */
    public final void showSelectedCount(int count) {

        // Colors the count, which is assumed to sit just before the last character of the
        // formatted hint. For count 12 in a 10-character hint, length is 2, start is 7 and end is
        // 9, so indices 7 and 8 are colored.
        int length = String.valueOf(count).length();
        String selectedCountHint = art.ResUtil.format(R.string.optional_title_del_num, "" + count);
        int start = selectedCountHint.length() - 1 - length;
        int end = selectedCountHint.length() - 1;


        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_k));
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(selectedCountHint);
        stringBuilder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        delNum.setText(stringBuilder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_aptional_layout;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder r) {
        // Hands the row to the touch helper created in initData.
        touchHelper.startDrag(r);
    }
    @Override
    public void initView() {
        // Finds every view used later; initData and the click handlers depend on these fields
        // being set.
        recyclerView = findViewById(R.id.recyclerview);
        checkbox = findViewById(R.id.checkbox);
        delOptional = findViewById(R.id.del_optional);
        delNum = findViewById(R.id.del_num);
        emptyIcon = findViewById(R.id.empty_icon);
        emptyLayout = findViewById(R.id.empty_layout);
        deleteLayout = findViewById(R.id.delete_layout);

        // titleBar is inherited. The left button opens the add screen, and the right button saves
        // the stored items and finishes, just like Back.
        titleBar = findViewById(R.id.common_title_bar);
        titleBar.setAppTitle(art.ResUtil.getString(R.string.quote_title_edit_product));
        titleBar.setLeftResource(0, R.string.optional_title_add);
        titleBar.setRightResource(R.string.optional_title_left);
        titleBar.rightButton.setTextColorValue(getResources().getColor(R.color.color_nav_font_p)
                , getResources().getColor(R.color.color_nav_font_p));
        titleBar.setBtnClickListener(new OnTitleClickListener() {
            @Override
            public void onClick(int btnid) {
                if (btnid == R.id.title_left_btn) {
                    // 添加
                    anger.JetSelf.openMeatFriend(EditOptionalActivity.this);

                } else if (btnid == R.id.title_right_btn) {
                    selection.save(glance.ItemStore.getInstance().loadItems());
                    finish();
                }
            }
        });

        // Delete starts disabled, because no rows are checked yet.
        delOptional.setEnabled(false);
        delOptional.setTextColor(photo.ThemeColors.getInstance().octonary);
        delOptional.setText(art.ResUtil.getString(R.string.optional_title_del_disable));


        // Fixed size lets the RecyclerView skip a relayout of itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        //使用线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Static entry that forwards to showSelectedCount on the given activity, which must not be
     * null.
     */
    public static void updateSelectedCount(EditOptionalActivity activity, int selectedCount) {
        activity.showSelectedCount(selectedCount);
    }

    /**
     * Static entry for code holding an activity reference; it forwards to updateEmptyState.
     */
    public static void refreshEmptyState(EditOptionalActivity activity) {
        activity.updateEmptyState();
    }

}
