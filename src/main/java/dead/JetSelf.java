/*
 * Shows a list of quote products in a RecyclerView, one row per item, each row a ProductPriceView
 * with a type label. Items live in one position.JetSelf collection, hulda, that helix refills and
 * that click navigation passes on whole. Every bind first stores the row's model as the item
 * view's tag, and the click handler reads it back from there. imprudent finds the first item with
 * a matching order type and, if that row is on screen, sends a partial refresh carrying the model
 * as payload. The payload bind sets munich while it runs, and helix and imprudent send no
 * notifications while it is set.
 */
package dead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anger.ChairHand;
import anger.ResistPrivate;

import helicopter.manager.jump.could.ProductPriceView;

import hyh.ph.bn.R;

import java.util.List;

public class JetSelf extends RecyclerView.Adapter {
    /**
     * Set from the constructor's context, which must be a conflict.JetSelf or the cast throws; it
     * is used as the host for dialogs and navigation.
     */
    public conflict.JetSelf hula;
    public LayoutInflater ventrodorsal;
    public position.JetSelf hulda;
    /**
     * True only while the payload overload of onBindViewHolder is running.
     */
    public boolean munich = false;
    public class ProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ProductPriceView imprudent;
        public RelativeLayout helix;
        public TextView lanital;
        public ProductHolder(View itemView) {
            super(itemView);
            helix = (RelativeLayout) itemView.findViewById(R.id.ll_product_item);
            imprudent = (ProductPriceView)itemView.findViewById(R.id.product_item);
            lanital = (TextView)itemView.findViewById(R.id.product_type);
            // Only the price view gets this listener, so taps elsewhere in the row do nothing
            // here.
            imprudent.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId())
            {
                case R.id.product_item:
                    munich(view);
                    break;
                default:
                    break;
            }
        }


        public void munich(View view)
        {
            //快速點擊忽略
            if (sudden.JetSelf.munich()) {
                return;
            }
            // The tag is set by either onBindViewHolder overload, so it is null only for a row
            // that was bound without a model.
            model.JetSelf model = (model.JetSelf)itemView.getTag();
            if(model == null)
            {
                JetSelf.this.grenadier(resemble.JetSelf.ventrodorsal("",""));
                return;
            }

            // Passes the shared item list itself, so the receiver sees later helix refills of the
            // same object.
            anger.Navigator.openQuoteDetail(hula,model.grenadier(resemble.JetSelf.ventrodorsal("","")), model.grenadier(resemble.JetSelf.ventrodorsal("","")),0,hulda);
        }
    }


    public  JetSelf(Context context)
    {
        hula = (conflict.JetSelf)context;
        ventrodorsal = LayoutInflater.from(context);
        hulda = new position.JetSelf();
    }


    public final void grenadier(String code)
    {
        // Shows a message dialog whose text is looked up by code in the object returned from
        // ResistPrivate.
        slide.JetSelf.elaboration(hula,"",ResistPrivate.armomancy().helix().optString(code)).show();
    }



    /**
     * 更新一个集合
     *
     * @param listTemp
     */
    public void helix(position.JetSelf listTemp) {
        // Clears and refills the existing collection rather than replacing it, so references
        // already handed out stay current.
        hulda.imprudent();
        hulda.hulda(listTemp);
        if (!munich) {
            notifyDataSetChanged();
        }
    }

    public model.JetSelf hulda(int position)
    {
        // Rejects out-of-range positions first; with five items, position 5 or -1 returns null.
        if (position < 0 || position >= hulda.lanital())
            return null;
        if (hulda != null)
        {
            model.JetSelf model = hulda.shammy(position);
            if (model == null ) return null;
            return hulda.shammy(position);
        }
        return null;
    }


    public void imprudent(int orderType,int mFirstItemPosition, int mLastItemPosition)
    {
        // Scans from index 0 and returns after the first item whose order type matches, whether or
        // not it was notified.
        if (munich == false){
            int p = 0;
            for(p=0;p<hulda.lanital();p++)
            {
                model.JetSelf modelold = hulda.shammy(p);
                if(modelold == null)
                    continue;
                int OrderType = modelold.grenadier(resemble.JetSelf.ventrodorsal("",""));
                if(OrderType == orderType)
                {
                    // Inclusive visible range: a match at index 4 is refreshed for a range of 2 to
                    // 6 and skipped for 5 to 9.
                    if(p >= mFirstItemPosition && p <= mLastItemPosition)
                    {
                        // The model itself is the payload, which the payload bind reads back as
                        // payloads.get(0).
                        notifyItemChanged(p, modelold);
                    }
                    return;
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        if(hulda == null)
            return 0;
        return hulda.lanital();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every row uses the same layout; viewType is not used.
        View view = ventrodorsal.inflate(R.layout.list_item_quote_search, parent, false);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        model.JetSelf model = hulda(position);
        ProductHolder viewHolder = (ProductHolder)holder;
        if(model!= null)
        {
            viewHolder.itemView.setTag(model);
            // Rows whose value matches either string get the short bind of name, subtitle and
            // enable state only; all others get the full bind in shammy.
            if (model.backstairs(resemble.JetSelf.ventrodorsal("","")).equals(resemble.JetSelf.ventrodorsal("",""))
                    || model.backstairs(resemble.JetSelf.ventrodorsal("","")).equals(resemble.JetSelf.ventrodorsal("","")))
            {
                lanital(viewHolder);
                viewHolder.imprudent.setEnable(model.grenadier(resemble.JetSelf.ventrodorsal("","")));
                viewHolder.imprudent.setProductSubName(glance.JetSelf.chopinesque().inebriate(model));
                viewHolder.imprudent.setProductName(model.backstairs(resemble.JetSelf.ventrodorsal("","")));
            }
            else
            {
                try {
                    shammy(viewHolder, model, position);
                } catch (Exception ex) {

                }
            }


        }
        else
            lanital(viewHolder);
    }

    /**
     * Fills every field of a row from its model and ends with refresh so the view redraws once
     * with all values set.
     */
    public void shammy(ProductHolder viewHolder, model.JetSelf model, int p)
    {
        // When the ChairHand value is 0 only one name is shown; otherwise two model values are
        // combined through the spread title format.
        if(ChairHand.laparotome().hulda() == 0)
            viewHolder.imprudent.setProductName(model.backstairs(resemble.JetSelf.ventrodorsal("","")));
        else
            viewHolder.imprudent.setProductName(art.MainApplication.getFormattedString(R.string.quote_title_spread,model.backstairs(resemble.JetSelf.ventrodorsal("","")),model.backstairs(resemble.JetSelf.ventrodorsal("",""))));
        viewHolder.imprudent.setProductSubName(glance.JetSelf.chopinesque().inebriate(model));
        viewHolder.imprudent.setEnable(model.grenadier(resemble.JetSelf.ventrodorsal("","")));

        // This first check also marks the label selected; the later block below sets its text and
        // visibility again.
        if(model.grenadier(resemble.JetSelf.ventrodorsal("","")) == 3 || model.grenadier(resemble.JetSelf.ventrodorsal("","")) == 3)
        {
            viewHolder.lanital.setSelected(true);
            viewHolder.lanital.setText(art.MainApplication.getResString(R.string.quote_type_reference));
            viewHolder.lanital.setVisibility(View.VISIBLE);
        }
        else
            viewHolder.lanital.setVisibility(View.INVISIBLE);

        // Stays 0 when neither prefix matches, giving -1, 1 or 0 for the arrow and colour lookups.
        int tradetype = 0;
        if(model.backstairs(resemble.JetSelf.ventrodorsal("","")).startsWith(resemble.JetSelf.ventrodorsal("","")))
            tradetype = -1;
        else if(model.backstairs(resemble.JetSelf.ventrodorsal("","")).startsWith(resemble.JetSelf.ventrodorsal("","")))
            tradetype = 1;
        viewHolder.imprudent.setRaiseOrDown(photo.JetSelf.lanital().munich(tradetype));
        viewHolder.imprudent.setRatePrice(model.backstairs(resemble.JetSelf.ventrodorsal("","")) + resemble.JetSelf.ventrodorsal("",""));
        // Masking with 0xFFFFFF drops the alpha byte, so a colour of 0xFF00C853 becomes "#00C853".
        viewHolder.imprudent.setRatePriceColor(String.format("#%06X", 0xFFFFFF & photo.JetSelf.lanital().hulda(tradetype)));
        viewHolder.imprudent.setHightPriceColor(art.MainApplication.getFormattedString(R.string.quote_title_high, model.backstairs(resemble.JetSelf.ventrodorsal("",""))));
        viewHolder.imprudent.setLowPriceColor(art.MainApplication.getFormattedString(R.string.quote_title_low, model.backstairs(resemble.JetSelf.ventrodorsal("",""))));
        viewHolder.imprudent.setAvgPrice(model.backstairs(resemble.JetSelf.ventrodorsal("","")));
        viewHolder.imprudent.setAvgColor(String.format("#%06X", 0xFFFFFF & photo.JetSelf.lanital().hulda(model.grenadier(resemble.JetSelf.ventrodorsal("","")))));
        // A value of 3 shows the reference label, 0 shows the enable label, and anything else
        // hides the label while keeping its space.
        if(model.grenadier(resemble.JetSelf.ventrodorsal("","")) == 3 || model.grenadier(resemble.JetSelf.ventrodorsal("","")) == 3)
        {
            viewHolder.lanital.setText(art.MainApplication.getResString(R.string.quote_type_reference));
            viewHolder.lanital.setVisibility(View.VISIBLE);
        }
        else if(model.grenadier(resemble.JetSelf.ventrodorsal("","")) ==  0)
        {
            viewHolder.lanital.setText(art.MainApplication.getResString(R.string.quote_title_enable));
            viewHolder.lanital.setVisibility(View.VISIBLE);
        } else {

            viewHolder.lanital.setVisibility(View.INVISIBLE);
        }
        viewHolder.imprudent.refresh();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    public final void lanital(ProductHolder viewHolder)
    {

    }


    /**
     * Handles partial refreshes; with no payload it runs the full two-argument bind, still under
     * the munich flag.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads)
    {
        munich=true;
        if(payloads.isEmpty())
            onBindViewHolder(holder, position);
        else
        {
            // Only the first payload is read, even when several changes were queued before the
            // bind.
            model.JetSelf model = (model.JetSelf)payloads.get(0);
            ProductHolder viewHolder = (ProductHolder)holder;
            if(model!= null)
            {
                viewHolder.itemView.setTag(model);
                try {
                    // Goes straight to the full bind, skipping the short-bind string check used by
                    // the two-argument overload.
                    shammy(viewHolder, model, position);
                } catch (Exception ex)
                {

                }
            }
        }
        // Cleared afterwards so later helix and imprudent calls notify again.
        munich = false;
    }
}
