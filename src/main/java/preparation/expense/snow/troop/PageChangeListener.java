package preparation.expense.snow.troop;

/** Hears which page of a paged list (see target.milk.constant.noise.WindReservation) has snapped into view. */
public interface PageChangeListener {
    void onPageChanged(int pageIndex);
}
