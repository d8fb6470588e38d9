package breakfast;

/** The pop-up controller ({@link PopupController}) as the coupon pop-up of a mode names the one that shows it. */
public interface Callback {
}
