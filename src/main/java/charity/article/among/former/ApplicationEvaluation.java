package charity.article.among.former;

import java.io.Serializable;

/** The header of an engine answer on a product's quotes: its code, the bar interval and parameter, the start time and counts. */
public class ApplicationEvaluation implements Serializable {
    public int uiCodeID;
    public int uiInterval;
    public int uiParam;
    public int uiStartTime;
    public int nShNum;
    public int uiAppend;
}
