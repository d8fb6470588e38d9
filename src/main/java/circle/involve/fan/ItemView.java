package circle.involve.fan;

/** An item of the view that move.NavigationListener hears about; its callers call nothing on it yet. */
public interface ItemView {
}
