package exercise;

/** The refresh layout's state, as name.Frame and name.RefreshPlan hand it on and german.RangeListener hears of it changing. */
public enum RefreshState {
}
