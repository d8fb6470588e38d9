/*
 * Public static strings, none of them final, each hold the file name of one PNG image. Code that
 * opens one of these assets reads the name from here, and because the fields are not final, other
 * code can replace a name while the app runs.
 */
package recent;

/** Names of the image files in the app's assets that the point dialog, KYC sample and bank views show. */
public class Assets {

    public static String pointImage = "point_image.png";
    /**
     * The four KYC sample images are numbered in their file names in the same order as their
     * fields.
     */
    public static String KYC_IMAGE_1 = "kyc_image_1.png";
    public static String KYC_IMAGE_2 = "kyc_image_2.png";
    public static String KYC_IMAGE_3 = "kyc_image_3.png";
    public static String KYC_IMAGE_4 = "kyc_image_4.png";
    /**
     * The bank icons run from 1 to 27 with no gaps, and each field's number matches the number in
     * its file name. A new bank icon needs both a field here and an asset file with the next
     * number.
     */
    public static String BANK_ICON_1 = "bank_icon_1.png";
    public static String BANK_ICON_2 = "bank_icon_2.png";
    public static String BANK_ICON_3 = "bank_icon_3.png";
    public static String BANK_ICON_4 = "bank_icon_4.png";
    public static String BANK_ICON_5 = "bank_icon_5.png";
    public static String BANK_ICON_6 = "bank_icon_6.png";
    public static String BANK_ICON_7 = "bank_icon_7.png";
    public static String BANK_ICON_8 = "bank_icon_8.png";
    public static String BANK_ICON_9 = "bank_icon_9.png";
    public static String BANK_ICON_10 = "bank_icon_10.png";
    public static String BANK_ICON_11 = "bank_icon_11.png";
    public static String BANK_ICON_12 = "bank_icon_12.png";
    public static String BANK_ICON_13 = "bank_icon_13.png";
    public static String BANK_ICON_14 = "bank_icon_14.png";
    public static String BANK_ICON_15 = "bank_icon_15.png";
    public static String BANK_ICON_16 = "bank_icon_16.png";
    public static String BANK_ICON_17 = "bank_icon_17.png";
    public static String BANK_ICON_18 = "bank_icon_18.png";
    public static String BANK_ICON_19 = "bank_icon_19.png";
    public static String BANK_ICON_20 = "bank_icon_20.png";
    public static String BANK_ICON_21 = "bank_icon_21.png";
    public static String BANK_ICON_22 = "bank_icon_22.png";
    public static String BANK_ICON_23 = "bank_icon_23.png";
    public static String BANK_ICON_24 = "bank_icon_24.png";
    public static String BANK_ICON_25 = "bank_icon_25.png";
    public static String BANK_ICON_26 = "bank_icon_26.png";
    public static String BANK_ICON_27 = "bank_icon_27.png";
}
