/*
 * Plain holder of one indicator line's range, colour, type, thickness, name, data and line count,
 * with no behaviour of its own.
 */
package troop.prosecutor.boyfriend.flee;

import investigation.growing.VeryReceive;

public class IndicatorLine {
	public double mMax;
	public double mMin;
	public int mColor;
	public int mType;
	public int mLineThick;
	public int mCurrent;
	public String mName;
	public VeryReceive mLineData;
	public int mNumOfLines;
}
