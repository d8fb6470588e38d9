/*
 * Holds the fields of a date range, including ranks and scale factors; load fills only some of
 * them from a JSON object.
 */
package substantial;

public class RangeParameters {

    public String title="";
    public int rank;
    public double upperScale = 0;
    public double lowerScale = 0;
    public String subtitle="";;
    public String description="";
    public String start="";
    public String end="";
    public String note="";
    public String code="";
    public String label = "";
    public String unit = "";
    public String startDate="";
    public String endDate="";
    public String beginTime="";
    public String finishTime="";
    public String remark="";
    public int startRank;
    public int endRank;
    public String summary;


    public void load(for_.JsonData optJSONObject){
        this.startDate= optJSONObject.getString(resemble.StringDecoder.decode("", ""));
        this.endDate= optJSONObject.getString(resemble.StringDecoder.decode("", ""));
        this.startRank= optJSONObject.getInt(resemble.StringDecoder.decode("", ""));
        this.endRank= optJSONObject.getInt(resemble.StringDecoder.decode("", ""));
        this.start = this.startDate;
        this.end = this.start;

        // Each scale is a power of ten built from an integer exponent: an exponent of 2 gives a
        // lowerScale of 0.01, and an exponent of 3 gives an upperScale of 1000. Fields that load
        // does not set keep their defaults, and summary stays null.
        this.lowerScale = Math.pow(10, -optJSONObject.getInt(resemble.StringDecoder.decode("", "")));
        this.upperScale = Math.pow(10, optJSONObject.getInt(resemble.StringDecoder.decode("", "")));
    }

}
