package charity.article.block.guess;

import java.util.ArrayList;

import newly.pour.maybe.interest.RuleParam;

/** An indicator's rule: its name and parameters. */
public class RuleSet implements java.io.Serializable {
    public String mName;
    public ArrayList<RuleParam> mParamList = new ArrayList<>();
    public int mParamNum;
}
