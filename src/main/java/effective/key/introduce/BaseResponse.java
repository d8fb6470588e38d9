package effective.key.introduce;

public class BaseResponse {
}
