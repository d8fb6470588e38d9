package effective.key.introduce;

/** The name some server responses give {@link BaseResult}: the code and message every answer carries. */
public class EnsureActivist extends BaseResult {
}
