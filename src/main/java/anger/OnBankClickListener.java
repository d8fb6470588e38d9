package anger;

/** Hears a tap on a bank card of the list, by the card's id (or the next free number, to add one). */
public interface OnBankClickListener {
    void onBankClick(int id);
}
