/*
 * Turns a value and an order type into formatted text, either directly or through a piecewise
 * calculation over cached position rows. The constructor reads the multiplier mode and calls load,
 * which fills positions from LocalCache JSON only when DataCenter reports the feature enabled and
 * the Session state is non-zero. Each format call refreshes scale and multiplier from a DataCenter
 * item, fetches selected, and feeds an amount from its header into delta or gain. weightedSum,
 * ratio and blend read selected, while cumulative reads positions.
 */
package possibly;

import android.text.TextUtils;

import anger.Session;

import east.LocalCache;

import for_.DataItem;

import glance.DataCenter;

import hyh.ph.bn.R;

import java.math.BigDecimal;

import labor.BaseModel;

import org.json.JSONArray;

import position.Position;

import resemble.StringCodec;

public class PriceCalculator extends BaseModel {
	public int code;
	
	public boolean enabled = false;
	public boolean useMultiplier = false;	
	public double multiplier = 0;
	public int scale = 0;
	public String suffix = "";
	
	public PriceCalculator(int stockCode, DataItem market){
		super();
		this.code = stockCode;
		positions = new Position();

		useMultiplier = DataCenter.getInstance().isMultiplierMode();
		load(stockCode, market);
	}

    /**
     * Resets positions when the feature is off, when the Session state is 0, or when JsonParser
     * rejects the cached text. If building the JSONArray throws, the exception is caught before
     * reset runs, so positions keep their previous rows.
     */
    public void load(int stockCode, DataItem market){
    	this.code = stockCode;
    	if (null != market){
    		this.suffix = market.getString(StringCodec.decode("", "")); 
    	}
    	
    	enabled = DataCenter.getInstance().isEnabled();
    	if (enabled && Session.getInstance().getState() != 0){
    		String result = LocalCache.getInstance().getData(code);
    		try {
				if (recording.JsonParser.isValid(result)){
					JSONArray resultJson = new JSONArray(result);
	
					this.positions.reset();
			    	this.positions.fill(resultJson);
				}
				else{
					this.positions.reset();
				}
			} catch (Exception e) {
				
			}  	
    	}
    	else{
    		this.positions.reset();
    	}
    }
    
    /**
     * Sums price times weight over rows of selected whose type field is 2 when orderType is 2, or
     * 1 for any other orderType; null rows are skipped. selected must already be set, as
     * formatWithUnit and formatNumber do. Example: matching rows (10, 3) and (20, 1) give 50.
     */
    public final double weightedSum(int orderType){
    	double sum = 0.0f;
    	int size = selected.size();
    	if (size <= 0){
    		return 0.0f;
    	}
    	
    	for (int i = 0; i < selected.size(); i++){
    		DataItem item = selected.get(i);
    		if (orderType == 2){
    			if (null != item && item.getInt(StringCodec.decode("", "")) == 2){
        			double price = beside.NumberUtil.parse(item.getString(StringCodec.decode("", "")));
        			double weight = beside.NumberUtil.parse(item.getString(StringCodec.decode("", "")));
        			sum += price * weight;
        		}    			
    		}
    		else{
    			if (null != item && item.getInt(StringCodec.decode("", "")) == 1){
        			double price = beside.NumberUtil.parse(item.getString(StringCodec.decode("", "")));
        			double weight = beside.NumberUtil.parse(item.getString(StringCodec.decode("", "")));
        			sum += price * weight;
        		}        		
    		}
    	}
    	
    	return sum;
    }
    
    /**
     * With a sum of 50 and a count of 4 this gives 12.5; a count of 0 gives 0.
     */
    public final double ratio(double count, int orderType){
    	double ratio = 0.0f;
    	if(count != 0){
    		ratio = weightedSum(orderType) / count;
    	}
    	return ratio;
    }
    /**
     * Averages the existing weighted sum with add units at price over base + add: a sum of 50,
     * base 4, add 1 and price 10 give 60 / 5 = 12. When base equals zero under NumberUtil.isEqual
     * with 2, the result is passed through NumberUtil.adjust with scale.
     */
    public final double blend(double base, double add, int orderType, double price){
    	double total = base + add;
    	double value = 0.0f;
    	if(total != 0){
    		value = (weightedSum(orderType) + price * add) / total;
    	}
    	
    	if(beside.NumberUtil.isEqual(base, 0.0f, 2)){
    		value = beside.NumberUtil.adjust(scale, value);
    	}
    	return value;
    }

    /**
     * Counts the rows whose parsed field lies below priceBlock, starting from 1 and capping at the
     * row count, then sums that many leading rows in list order. If only one row is summed, the
     * result is priceBlock times its weight. Otherwise the first row adds weight times price, each
     * middle row adds its field minus the previous row's field, times price, and the last row adds
     * the distance from priceBlock to the previous row's field, times price. With no rows the
     * count caps to 0 and the result is 0.
     */
    public double cumulative(double priceBlock){
    	double result = 0.0f;
    	int count = 1;
    	for(int i = 0; i < positions.size(); i++){
    		double priceItem = beside.NumberUtil.parse(positions.get(i).getString(StringCodec.decode("", "")));
    		if (priceBlock > priceItem){
    			count++;
    		}
    	}

    	if (count > positions.size()){
    		count = positions.size();
    	}
 
    	for(int i = 0; i < count; i++){
    		DataItem item = positions.get(i);
    		if (i == 0){
    			if (count == 1){
    				double weight = beside.NumberUtil.parse(item.getString(StringCodec.decode("", "")));
    				result += priceBlock * weight;
    			}
    			else{
    				double weight = beside.NumberUtil.parse(item.getString(StringCodec.decode("", "")));
    				double price = beside.NumberUtil.parse(item.getString(StringCodec.decode("", "")));
    				result += weight * price;
    			}
    		}
    		else if (i < count - 1){
    			DataItem itemPre = positions.get(i - 1);
    			double weight = beside.NumberUtil.parse(item.getString(StringCodec.decode("", ""))) - beside.NumberUtil.parse(itemPre.getString(StringCodec.decode("", "")));
    			double price = beside.NumberUtil.parse(item.getString(StringCodec.decode("", "")));
    			result += weight * price;
    		}
    		else{
    			DataItem itemPre = positions.get(i - 1);
    			double weight = Math.abs(priceBlock - beside.NumberUtil.parse(itemPre.getString(StringCodec.decode("", ""))));
    			double price = beside.NumberUtil.parse(item.getString(StringCodec.decode("", "")));
    			result += weight * price;	
    		}
    	}  	
    	return result;
    }
    /**
     * The amount added by moving from base to base + add along cumulative.
     */
    public final double delta(double base, double add){
    	double value;
    	value = cumulative(base + add) - cumulative(base);  	
    	return value;
    }

    /**
     * Scales cumulative at base + add by blend and cumulative at base by ratio, both over the
     * current selected rows.
     */
    public final double gain(double base, double add, int orderType, double price){
    	double value = cumulative(base + add) * blend(base, add, orderType, price) - cumulative(base) * ratio(base, orderType);
    	return value;
    }
    /**
     * Multiplies by precision, then uses the unit2 string times multiplier in multiplier mode.
     * Otherwise it uses the cy string plus suffix when suffix is set, and the unit1 string when it
     * is not.
     */
    public final String formatValue(double value, float precision){
    	value = value * precision;
    	if (useMultiplier){
    		return art.ResUtil.format(R.string.order_title_unit2, value * multiplier);
    	}
    	if (!TextUtils.isEmpty(suffix)){
    		return art.ResUtil.format(R.string.order_title_cy, value) + suffix;
    	}
    	return art.ResUtil.format(R.string.order_title_unit1, value);
    }
    /**
     * BigDecimal.valueOf uses the double's shortest text, so 12.345 with precision 1 rounds
     * half-up to 12.35.
     */
    public final String formatDecimal(double value, float precision){
    	value = value * precision;
    	if (useMultiplier){
    		return BigDecimal.valueOf(value * multiplier).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    	}
    	return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }
    /**
     * Created once in the constructor, filled by load and read by cumulative.
     */
    public Position positions;
    /**
     * Reassigned from DataCenter on each enabled format call and read by weightedSum.
     */
    public Position selected;
    
    /**
     * Refreshes scale and multiplier whenever the DataCenter item exists, even when the
     * calculation is then skipped. precision applies only on the fallback paths. The computed path
     * passes the header amount as base and value as the added amount.
     */
    public String formatWithUnit(double value, float precision, int orderType){
    	DataItem asset = DataCenter.getInstance().getItem(3224113);
    	if (null != asset){
    		scale = asset.getInt(StringCodec.decode("", ""));
    		double price = beside.NumberUtil.parse(asset.getString(StringCodec.decode("", "")));
    		multiplier = beside.NumberUtil.adjust(scale, price);
    	}
    	if (!enabled){
    		return formatValue(value, precision);
    	}    	
    	
    	int positionCount = positions.size();
    	if (positionCount < 1){
    		return formatValue(value, precision);
    	}
    	
    	selected = DataCenter.getInstance().getPosition(code);

    	double expense = 0.0f;
    	if (orderType == 2){
    		expense = beside.NumberUtil.parseAmount(selected.header.getString(StringCodec.decode("", "")));
    	}
    	else{
    		expense = beside.NumberUtil.parseAmount(selected.header.getString(StringCodec.decode("", "")));
    	}

    	double base = beside.NumberUtil.parse(beside.NumberUtil.toText(value));
    	double add = beside.NumberUtil.parse(beside.NumberUtil.toText(expense));
    	
    	if (useMultiplier){
        	
    		double delta = gain(add, base, orderType, multiplier);
        	// Adds 0.0001 before toFixed keeps two decimals, so a result such as 1.2349999 becomes
        	// 1.2350999.
        	delta += 0.0001;
        	return beside.NumberUtil.toFixed(delta, 2) + art.ResUtil.getString(R.string.unit2);
    	} 

    	double delta = delta(add, base);
    	delta += 0.0001;
    	if (!TextUtils.isEmpty(suffix)){
    		return beside.NumberUtil.toFixed(delta, 2) + suffix;
    	}
    	else{
    		return beside.NumberUtil.toFixed(delta, 2) + art.ResUtil.getString(R.string.unit1);
    	}
    }

    /**
     * Follows the same flow as formatWithUnit but returns bare two-decimal text, with
     * formatDecimal as the fallback.
     */
    public String formatNumber(double value, float precision, int orderType){
    	DataItem asset = DataCenter.getInstance().getItem(3224113);
    	if (null != asset){
    		scale = asset.getInt(StringCodec.decode("", ""));
    		double price = beside.NumberUtil.parse(asset.getString(StringCodec.decode("", "")));
    		multiplier = beside.NumberUtil.adjust(scale, price);
    	}
    	if (!enabled){
    		return formatDecimal(value, precision);
    	}    	

    	int positionCount = positions.size();
    	if (positionCount < 1){
    		return formatDecimal(value, precision);
    	}

    	selected = DataCenter.getInstance().getPosition(code);

    	double expense = 0.0f;
    	if (orderType == 2){
    		expense = beside.NumberUtil.parseAmount(selected.header.getString(StringCodec.decode("", "")));
    	}
    	else{
    		expense = beside.NumberUtil.parseAmount(selected.header.getString(StringCodec.decode("", "")));	
    	}

    	double base = beside.NumberUtil.parse(beside.NumberUtil.toText(value));
    	double add = beside.NumberUtil.parse(beside.NumberUtil.toText(expense));
    	
    	if (useMultiplier){
        	
    		base = gain(add, base, orderType, multiplier) + 0.0001;
        	return beside.NumberUtil.toFixed(base, 2);
    	} 
    	
    	double delta = delta(add, base);
    	delta += 0.0001;
    	return beside.NumberUtil.toFixed(delta, 2);
    }    
}
