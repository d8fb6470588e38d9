package recent;

/** Names of the K-line type icons in the app's assets that the chart's type dialog shows, normal and selected. */
public class ChartTypeIcons {

    public static String list_item_k1_normal = "list_item_k1_normal.png";
    public static String list_item_k1_selected = "list_item_k1_selected.png";
    public static String list_item_k2_normal = "list_item_k2_normal.png";
    public static String list_item_k2_selected = "list_item_k2_selected.png";
    public static String list_item_k3_normal = "list_item_k3_normal.png";
    public static String list_item_k3_selected = "list_item_k3_selected.png";
}
