package charity.article.among.former;

/** The head of the engine's K-line answer: the product, the period's code, the count of periods, and whether they add to those held. */
public class ResponseHeader implements java.io.Serializable {
    public int uiCodeID;
    public int uiInterval;
    public int nShNum;
    public int uiAppend;
}
