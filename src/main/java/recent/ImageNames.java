/*
 * Public static strings, none of them final, map task type numbers to PNG file names, and each
 * field's number equals the number in its file name. The numbers run from 1 to 27, then from 50 to
 * 62, then 72 on its own. Types 28 to 49 and 63 to 71 have no image here.
 */
package recent;

/** Names of the task types' images in the app's assets (addition.TaskHelper.getTypeImage). */
public class ImageNames {

    /**
     * The first block covers types 1 to 27 with no gaps.
     */
    public static String imageType1 = "task_type_1.png";
    public static String imageType2 = "task_type_2.png";
    public static String imageType3 = "task_type_3.png";
    public static String imageType4 = "task_type_4.png";
    public static String imageType5 = "task_type_5.png";
    public static String imageType6 = "task_type_6.png";
    public static String imageType7 = "task_type_7.png";
    public static String imageType8 = "task_type_8.png";
    public static String imageType9 = "task_type_9.png";
    public static String imageType10 = "task_type_10.png";
    public static String imageType11 = "task_type_11.png";
    public static String imageType12 = "task_type_12.png";
    public static String imageType13 = "task_type_13.png";
    public static String imageType14 = "task_type_14.png";
    public static String imageType15 = "task_type_15.png";
    public static String imageType16 = "task_type_16.png";
    public static String imageType17 = "task_type_17.png";
    public static String imageType18 = "task_type_18.png";
    public static String imageType19 = "task_type_19.png";
    public static String imageType20 = "task_type_20.png";
    public static String imageType21 = "task_type_21.png";
    public static String imageType22 = "task_type_22.png";
    public static String imageType23 = "task_type_23.png";
    public static String imageType24 = "task_type_24.png";
    public static String imageType25 = "task_type_25.png";
    public static String imageType26 = "task_type_26.png";
    public static String imageType27 = "task_type_27.png";
    /**
     * After a jump from 27 to 50, types 50 to 62 form a second block with no gaps.
     */
    public static String imageType50 = "task_type_50.png";
    public static String imageType51 = "task_type_51.png";
    public static String imageType52 = "task_type_52.png";
    public static String imageType53 = "task_type_53.png";
    public static String imageType54 = "task_type_54.png";
    public static String imageType55 = "task_type_55.png";
    public static String imageType56 = "task_type_56.png";
    public static String imageType57 = "task_type_57.png";
    public static String imageType58 = "task_type_58.png";
    public static String imageType59 = "task_type_59.png";
    public static String imageType60 = "task_type_60.png";
    public static String imageType61 = "task_type_61.png";
    public static String imageType62 = "task_type_62.png";
    /**
     * Type 72 stands alone after a gap from 62. A new type needs both a field here and an asset
     * file with the same number.
     */
    public static String imageType72 = "task_type_72.png";
}
