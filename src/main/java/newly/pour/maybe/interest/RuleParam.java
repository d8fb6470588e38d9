package newly.pour.maybe.interest;

/** A parameter of an indicator's rule, with its default value. */
public class RuleParam implements java.io.Serializable {
    public String mName = "";
    public double mDefaultVal;
}
