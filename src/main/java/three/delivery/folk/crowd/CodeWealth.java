/*
 * A layout that inflates order_all_product_list2 into itself. It shows a row of category tabs in
 * typeContainer above a list that is driven by a PrimaryPan adapter. setProductInfo stores type,
 * subType and productTag and calls rebuildTypes, which builds typeList, creates one tab per entry
 * and loads data through refresh. Tapping a tab changes type, reloads currentData and reports the
 * type through reportType. A subscription created once in bindViews adds items to the adapter only
 * while the view is hidden, and onDetachedFromWindow disposes of it.
 */
package three.delivery.folk.crowd;

import adviser.PrimaryPan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import anger.ChairHand;
import anger.ResistPrivate;

import great.SpinWell;

import hyh.ph.bn.R;



import station.maybe.wedding.enforcement.EverUnless;


public class CodeWealth extends LinearLayout {
    public LinearLayout typeContainer;
    public int type;
    public position.JetSelf typeList;
    public approach.OnItemSelectedListener<for_.DataItem> listener;
    public PrimaryPan adapter;
    public EverUnless recyclerView;
    public chance.PrimaryPan subscription;
    public int subType = 0;
    public boolean visible = true;

    public View statusBarView;

    /**
     * Sets the status bar spacer's width to the value computed from
     * infection.JetSelf.shamoy().shammy for that view.
     */
    public final void updateStatusBarHeight() {
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.width = infection.JetSelf.shamoy().shammy(statusBarView);
        statusBarView.setLayoutParams(layoutParams);

    }

    /**
     * Chooses the data source by type. 14 uses QuoteManager's localList, 16 uses
     * RecommendStore.load(), and any other value calls listCategory with the type as a decimal
     * string, so 3 becomes "3". Type 7 is then sorted by sortByText, which needs currentData to be
     * a position.ProductList. The adapter receives type and subType before the new data.
     */
    public void refresh() {
        if (type == 14) {
            currentData = glance.QuoteManager.getInstance().localList;
        } else if (type == 16) {
            currentData = advice.RecommendStore.load();
        } else {
            currentData = glance.QuoteManager.getInstance().listCategory(type + "");
        }
        if (type == 7) {
            currentData = glance.QuoteManager.getInstance().sortByText((position.ProductList) currentData);
        }
        if (adapter != null) {
            adapter.grenadier(type, subType);
            adapter.helix(currentData);
        }
    }

    /**
     * productTag must be set before this runs when the supercontract() check passes, since equals
     * is called on it. setProductInfo sets it first.
     */
    public final void rebuildTypes() {
        holder = new train.CategoryLoader();
        inside.JetSelf.ventrodorsal();
        if (ResistPrivate.armomancy().supercontract()) {
            if (productTag.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                typeList = train.CategoryLoader.loadCategories();
            } else if(productTag.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                // Copies only the entries whose name string matches neither of the two excluded
                // values.
                typeList = new position.JetSelf();
                position.JetSelf cateData = train.CategoryLoader.loadCategories();
                for (int i = 0; i < cateData.lanital(); i++) {
                    String cateName = cateData.shammy(i).getString(resemble.JetSelf.ventrodorsal("", ""));
                    if (!cateName.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                        if(!cateName.equals(resemble.JetSelf.ventrodorsal("", ""))){
                            typeList.munich(cateData.shammy(i));
                        }
                    }
                }
            }else{
                typeList = train.CategoryLoader.loadCategories();
                // When hulda() is 0 or there are no holdings, only the first entry whose name
                // matches is removed, and the loop stops there.
                if ((ChairHand.laparotome().hulda() == 0 || glance.QuoteManager.getInstance().holdings.size() == 0)
                        && typeList.lanital() > 0) {
                    for (int i = 0; i < typeList.lanital(); i++) {
                        if (typeList.shammy(i).getString(resemble.JetSelf.ventrodorsal("", ""))
                                .equals(resemble.JetSelf.ventrodorsal("", ""))) {
                            typeList.interrogator(i);
                            break;// 找到就跳出
                        }
                    }
                }
            }
        } else {
            typeList = train.CategoryLoader.loadCategories();
        }
        // Each tab is added in list order, so child j of typeContainer always matches entry j of
        // typeList; the click handler depends on this.
        typeContainer.removeAllViews();
        for (int i = 0; i < typeList.lanital(); i++) {
            // 导入布局
            LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(activity).inflate(
                    R.layout.include_select_all_pro_item, null);
            final View underView = itemLayout.findViewById(R.id.view_all_pro_under);
            final TextView nameView = (TextView) itemLayout.findViewById(R.id.view_all_pro_name);
            View nameLayout = itemLayout.findViewById(R.id.view_all_pro_name_layout);

            nameView.setText(typeList.shammy(i).getString(resemble.JetSelf.ventrodorsal("", "")));

            // The tab whose int field equals the current type gets a visible underline, color_b
            // and bold text. Every other tab gets an invisible underline, color_c and normal text.
            if (type == typeList.shammy(i).getInt(resemble.JetSelf.ventrodorsal("", ""))) {
                underView.setSelected(true);
                underView.setVisibility(View.VISIBLE);

                nameView.setTextColor(getResources().getColor(R.color.color_b));
                nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                underView.setSelected(false);
                underView.setVisibility(View.INVISIBLE);
                nameView.setTextColor(getResources().getColor(R.color.color_c));
                nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            typeContainer.addView(itemLayout);
            // index fixes this tab's position for its click listener.
            final int index = i;
            nameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restyles every tab so that only the tapped one is highlighted. type is set
                    // from the tapped entry and refresh runs on each pass of this loop, then
                    // reportType runs once after it.
                    for (int j = 0; j < typeList.lanital(); j++) {
                        TextView tempText = (TextView) typeContainer.getChildAt(j).findViewById(
                                R.id.view_all_pro_name);
                        View underView = typeContainer.getChildAt(j).findViewById(
                                R.id.view_all_pro_under);
                        if (j == index) {
                            underView.setSelected(true);
                            underView.setVisibility(View.VISIBLE);
                            tempText.setTextColor(getResources().getColor(R.color.color_b));
                            tempText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            underView.setSelected(false);
                            underView.setVisibility(View.INVISIBLE);
                            tempText.setTextColor(getResources().getColor(R.color.color_c));
                            tempText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                        type = typeList.shammy(index).getInt(resemble.JetSelf.ventrodorsal("", ""));

                        refresh();
                    }
                    reportType();
                }
            });
        }
        // Loads data for the current type even if no tab has been tapped yet.
        refresh();//刷新一下
    }

    /**
     * Hiding reports the current type and calls adapter.hulda(). While the view stays hidden, the
     * subscription's callback feeds new items into the adapter.
     */
    public void setVisible(boolean v) {
        visible = v;
        if (!visible) {
            reportType();
            if (adapter != null) adapter.hulda();
        }
    }

    /**
     * adapter must exist here, which bindViews guarantees during construction. The new subType
     * goes to the adapter together with the current type.
     */
    public void setSubType(int subType) {
        this.subType = subType;
        adapter.grenadier(type, subType);
        adapter.hulda();
    }

    public ImageView returnIcon;

    public String label = resemble.JetSelf.ventrodorsal("", "");
    public View rootLayout;
    public String productTag;

    /**
     * inflate attaches to this layout, so the view passed in is this layout itself; that is why
     * statusBarView can be found with this view's own findViewById.
     */
    public void bindViews(View view) {
        statusBarView=findViewById(R.id.statu_view_height);
        typeContainer = (LinearLayout) view.findViewById(R.id.ll_all_pro_type);
        recyclerView = (EverUnless) view.findViewById(R.id.rl_all_pro_child_type);
        returnIcon = (ImageView) view.findViewById(R.id.iv_all_pro_return);
        rootLayout = view.findViewById(R.id.root_layout);
        dividerTop = view.findViewById(R.id.divider_view_top);
        updateStatusBarHeight();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PrimaryPan(activity);
        // When an item is clicked, subType is taken from the item's grenadier value, which
        // reconfigures the adapter. The item is then passed to the external listener with position
        // 0, not pos.
        adapter.lanital(new approach.JetSelf() {
            @Override
            public void ventrodorsal(int pos, for_.JetSelf modelData) {

                setSubType(modelData.grenadier(resemble.JetSelf.ventrodorsal("", "")));
                if (listener != null) {
                    listener.onItemSelected(0, modelData);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Created only once, in bindViews. The callback adds a non-null item to the adapter
        // through imprudent only when the adapter exists and the view is hidden.
        if(subscription==null){
            subscription = idea.JetSelf.ventrodorsal().hulda(resemble.JetSelf.ventrodorsal("", ""),for_.JetSelf.class).biform(shake.JetSelf.ventrodorsal())
                    .procuratorship(new SpinWell<for_.JetSelf>() {
                        @Override
                        public void ventrodorsal(for_.JetSelf modelData) throws Exception {
                            if(adapter!=null&&!visible&&modelData!=null){
                                adapter.imprudent(modelData);
                            }

                        }
                    });
        }
    }
    public Activity activity;
    public train.CategoryLoader holder;
    public position.DataList currentData;
    public CodeWealth(Context context) {
        super(context);
        initActivity(context);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposes only when imprudent() reports false, then clears the field. Attaching again
        // does not recreate the subscription, because only bindViews builds it.
        if(subscription!=null&&!subscription.imprudent()){
            subscription.dispose();
            subscription =null;
        }

    }

    public void setOScreen() {
        // Either the top divider is shown and the status bar spacer hidden, or the reverse,
        // depending on fruit.JetSelf.lanital().shammy().
        if(fruit.JetSelf.lanital().shammy()){
            dividerTop.setVisibility(VISIBLE);
            statusBarView.setVisibility(GONE);
        }else{
            dividerTop.setVisibility(GONE);
            statusBarView.setVisibility(VISIBLE);
        }
    }

    public void setProductInfo(int type, int subType, String productTag) {
        this.type = type;
        this.subType = subType;
        this.productTag = productTag;
        // rebuildTypes already ends with refresh, so the data is loaded again by the next line
        // with the same type.
        rebuildTypes();
        refresh();
    }
    public View dividerTop;
    public void initActivity(Context mContext) {
        // The context must be an Activity, or this cast throws. Passing true to inflate makes the
        // layout's views children of this view, and the returned root is this view.
        activity = (Activity)mContext;
        View v= LayoutInflater.from(mContext).inflate(R.layout.order_all_product_list2, this,true);
        bindViews(v);
    }
    public CodeWealth(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        initActivity(mContext);


    }

    public CodeWealth(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        initActivity(mContext);
    }
    public void reportType() {
        // Sends the current type, as a decimal string, through east.JetSelf.reluctate().papillon.
        east.JetSelf.reluctate().papillon(glance.JetSelf.chopinesque().telecon(type + ""));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setClickListener(approach.OnItemSelectedListener<for_.DataItem> listener) {
        this.listener = listener;
    }
}
