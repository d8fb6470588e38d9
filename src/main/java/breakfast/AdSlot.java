package breakfast;

/** The pop-up controller ({@link PopupController}) as the coupon pop-up names the one that shows it. */
public interface AdSlot {
}
