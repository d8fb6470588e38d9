package for_;

/** A JSON object read by key, a missing or mistyped key giving "" or 0 ({@link model.DataItem}; substantial.RangeParameters loads from one). */
public class JsonData extends model.DataItem {
}
