package effective.key.introduce;

/** The name some server records give {@link BaseResult}: the code and message every answer carries. */
public class BaseBean extends BaseResult {
}
