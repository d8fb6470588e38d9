/*
 * Holds one measurement: an integer code, a float ratio, a start value kept as level, a span, an
 * optional index and an optional parent FloatRange, with each chained constructor filling more of
 * these fields.
 */
package authority;

public class Metric {
    public int code;
	public int span;
	/**
	 * index stays -1 unless the five- or six-argument constructor supplies one.
	 */
	public int index = -1;
	public float ratio;
	public int level;
	public interesting.FloatRange parent;
	public Metric(int code, float ratio, int start, int span) {
		super();
		this.code = code;
		this.ratio = ratio;
		// The start argument is stored in level, which level() returns.
		this.level = start;
		this.span = span;
	}
	public Metric(int code, float ratio, int start, int span,int index) {
		this(code,ratio,start,span);
		this.index = index;		
	}
	public Metric(int code, float ratio, int start, int span,int index,interesting.FloatRange parent) {
		this(code,ratio,start,span,index);
		this.parent = parent;		
	}
	public int code() {
		return code;
	}
	
	public int span() {
		return span;
	}
	
	public int index() {
		return index;
	}
	public float ratio() {
		return ratio;
	}
	
	public interesting.FloatRange parent() {
		return parent;
	}
	@Override
	public String toString() {
		return resemble.JetSelf.ventrodorsal("", "")+code+resemble.JetSelf.ventrodorsal("", "")+span+resemble.JetSelf.ventrodorsal("", "")+index;
	}
	public int level() {
		return level;
	}
}
