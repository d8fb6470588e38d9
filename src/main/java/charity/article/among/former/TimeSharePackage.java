package charity.article.among.former;

/** The engine's answer to a time-share request: the product's code, the count of points and the first point's time. */
public class TimeSharePackage implements java.io.Serializable {
    public int uiCodeID;
    public int nShNum;
    public int uiStartTime;
}
