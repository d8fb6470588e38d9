/*
 * Plain data holder whose public fields callers read and write directly, with no validation,
 * defaults or behavior.
 */
package app.trade.core.bean;

//跟踪器触发器
public class TriggerOrder {

    public String command;
    public String trggerbuyprice;
    public String trggersellprice;
    public String triggertime;

    public int CodeId;
    public String cmp;
    public int Direction;
    public String price;
    public String uuid;

}
