/*
 * Holds a named set of indicator lines with a value range and merges data from another instance
 * into it. mergeFrom updates lines in place only when both carry the same name, either replacing
 * each line's points or just its last point. prependFrom copies the other chart's name, count and
 * range, puts its points in front of the existing ones, and sets each line's mDiffNum from the
 * size of KLineStore's line list. Lines added here get colors cycling through DEFAULT_LINE_COLORS.
 */
package circle.involve.fan;

import java.util.ArrayList;

import million.Logger;

import quietly.KLineStore;

import resemble.Strings;

import troop.prosecutor.boyfriend.flee.IndicatorLine;

/**
 * mchart实体Chart
 */
public class EthicsTablespoon {

    /** 实体名称 */
    public String mName; /** 总线数 */
    public int mNumOfLines; /** 线集合 */
    public ArrayList<IndicatorLine> mLineList; /** 视图数据*/
    public int mMinMaxValid; /** 取值范围, 上下限*/
    public double mMax, mMin; /** 颜色*/
    public static int[] DEFAULT_LINE_COLORS = {0xFFFE8C1E, 0xFF13B0E6, 0xFFE970DC, 0xFF0080FF, 0xFFFF6060, 0xFF2A00FF};
    public int length;

    public EthicsTablespoon() {
        mLineList = new ArrayList<>();
        length = DEFAULT_LINE_COLORS.length;
    }

    /**
     * 数据实体合并
     * @param zeroBased 是否整体替换线数据
     * @param chart 参与变更的数据实体
     */
    public void mergeFrom(boolean zeroBased, EthicsTablespoon chart) {
        //1.判断是否同一个源
        if (mName == null || !mName.equals(chart.mName) || mNumOfLines < 1 || mLineList.size() < 1 || chart.mLineList.size() < 1) {
            // Nothing changes when mName is null, the names differ, the count is below one or
            // either line list is empty.
            return; //不是同一个源
        }
        //2.同一个源进行数据合并
        if (mNumOfLines >= mLineList.size()) {
            // Clamps the count to the lines actually held, e.g. a count of 5 with 3 lines becomes
            // 3.
            mNumOfLines = mLineList.size(); //可以合并的相同线路的条数
        }
        for (int i = 0; i < mNumOfLines && i < chart.mLineList.size(); i++) {
            IndicatorLine src = chart.mLineList.get(i); //源数据
            if (src == null) {
                continue;
            }
            IndicatorLine out; //输出数据
            // 3.1有相同对象，合并该对象数据
            if (mLineList.size() > i) {
                out = mLineList.get(i);
                int ThisSize = out.mLineData.mLines.size();
                int SrcSize = src.mLineData.mLines.size(); //src
                if (SrcSize > 0) {
                    if (zeroBased) {
                        out.mLineData.mLines.clear();
                        out.mLineData.mLines.addAll(src.mLineData.mLines);
                    } else {
                        if (ThisSize > 0) {
                            // Without zeroBased only the newest point is replaced, e.g. with 100
                            // points here and 5 in the source, index 99 takes source point 4 and
                            // the size stays 100.
                            out.mLineData.mLines.set(ThisSize - 1, src.mLineData.mLines.get(SrcSize - 1));
                        }
                    }
                }
            } else {
                //3.2无相同对象，新加一条线段
                src.mColor = DEFAULT_LINE_COLORS[i % length]; //颜色按需求设置, 往后叠加
                mLineList.add(src); //增加线段对象
            }
        }
    }

    /**
     * 数据实体合并 /追加
     * @param chart the chart
     */
    public void prependFrom(EthicsTablespoon chart) {
        //1.同一个源进行数据合并
        mName = chart.mName;
        mNumOfLines = chart.mNumOfLines;
        mMax = chart.mMax;
        mMin = chart.mMin;
        mMinMaxValid = chart.mMinMaxValid;

        // Reads chart.mLineList and mLineList by index up to chart.mNumOfLines, so the chart must
        // hold that many entries and, where its entry is null, this list must already have one at
        // that index.
        for (int i = 0; i < mNumOfLines; i++) {
            IndicatorLine src = chart.mLineList.get(i); //源数据
            if (src != null) {
                //网络数据进行合并
                if (mLineList.size() > i) {
                    IndicatorLine line = mLineList.get(i);
                    if (line != null) {
                        line.mLineData.mLines.addAll(0, src.mLineData.mLines);  //数据放到队列前端
                    }
                } else {
                    //3.2无相同对象，新加一条线段
                    src.mColor = DEFAULT_LINE_COLORS[i % length]; //颜色按需求设置, 往后叠加
                    mLineList.add(src); //增加线段对象
                }
            }
            //处理差集
            IndicatorLine line = mLineList.get(i);
            if (line != null) {
                // E.g. 300 entries in the store and 280 points here give 20; the value is negative
                // when the line holds more points than the store.
                line.mLineData.mDiffNum = KLineStore.getInstance().lines.size() - line.mLineData.mLines.size(); //偏移值
                Logger.log(Strings.ventrodorsal("", "") + line.mName + Strings.ventrodorsal("", "") + KLineStore.getInstance().lines.size() + Strings.ventrodorsal("", "") + line.mLineData.mLines.size() + Strings.ventrodorsal("", "") + line.mLineData.mDiffNum);
            }
        }
    }
}
