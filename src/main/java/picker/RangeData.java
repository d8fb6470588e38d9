/*
 * Serves the integers start through end inclusive as picker items; for start 5 and end 9 there are
 * 5 items, and out-of-range indexes give 0.
 */
package picker;

public class RangeData implements pickeradapter.PickerAdapter {
    public int start;
    public int end;
    public RangeData(int start, int end) {
        this.start = start;
        this.end = end;
    }
    @Override
    public Object getItem(int i) {

        if (i >= 0 && i < getCount()) {
            return Integer.valueOf(start + i);

        } else {
            return Integer.valueOf(0);
        }
    }
    @Override
    public int getCount() {
        return end - start + 1;
    }
}
