/*
 * Holds line values, line widths and line colors in three lists that the constructor creates
 * empty. It also has integer settings for a begin and end index, a type and a common line width.
 */
package investigation.growing;

import java.util.ArrayList;

public class GrowingData
{
	//~ Instance fields --------------------------------------------------------

	public ArrayList<Double> mLines;
	public ArrayList<Float> mLineWidths;
	public ArrayList<Integer> mLineColors;

	public int mDiffNum;

	public int mBeginIdx;

	public int mEndIdx;
	public int mType;
	public int mComLineWidth;

	//~ Constructors -----------------------------------------------------------

	public GrowingData()
	{
		mLines			= new ArrayList<Double>();
		mLineWidths		= new ArrayList<Float>();
		mLineColors		= new ArrayList<Integer>();
	}

}
