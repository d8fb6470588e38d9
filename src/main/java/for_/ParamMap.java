package for_;

public class ParamMap {
}
