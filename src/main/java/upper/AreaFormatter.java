package upper;

/** Where the area under a line is filled to ({@link FillLevelResolver}), under the name the line style gives it. */
public interface AreaFormatter extends FillLevelResolver {
}
