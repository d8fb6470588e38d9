package effective.democrat.talent;

/** A screen the coupon pop-up is not shown on. */
public interface RestrictedActivity {
}
