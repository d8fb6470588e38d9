package effective.democrat.talent;

/** A screen the coupon pop-up of a mode is not shown on. */
public interface NoPopupActivity {
}
