/*
 * Serializable holder pairing two named IndicatorData values with integer update parameters; all
 * fields are public and set directly.
 */
package prominent.affect.reduction.ask;

import circle.involve.fan.IndicatorData;

import java.io.Serializable;

public class IndicatorPushData  implements Serializable{
    public int uFromHead;
    public int uStartTime;    // 更新的起始时间
    public int uParam;
    public int uKLineType;         // 更新的K线类型
    public String secondName;
    public int nNum;
    public int uCodeID;
    public IndicatorData superIndic;              // 第一指数 对应的数据
    public IndicatorData secondIndic;             // 第二指数 对应的数据
    public String superName;
}
