package recent;

/** Names of the background images in the app's assets: the risk assessment result, one per risk level. */
public class Backgrounds {

    public static String riskLevel1 = "risk_level1_bg.png";
    public static String riskLevel2 = "risk_level2_bg.png";
    public static String riskLevel3 = "risk_level3_bg.png";
}
