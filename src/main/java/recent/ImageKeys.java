package recent;

/** Names of the images in the app's assets that the ID card upload, withdraw and action dialog screens show. */
public class ImageKeys {

    public static String actionDialogIcon = "action_dialog_icon.png";
    public static String idCardFront = "id_card_front.png";
    public static String idCardBack = "id_card_back.png";
    public static String uploadTip1 = "upload_tip1.png";
    public static String uploadTip2 = "upload_tip2.png";
    public static String uploadTip3 = "upload_tip3.png";
    public static String uploadTip4 = "upload_tip4.png";
    public static String withdrawTypeFirstIcon = "withdraw_type_first_icon.png";
    public static String withdrawTypeSecondIcon = "withdraw_type_second_icon.png";
}
