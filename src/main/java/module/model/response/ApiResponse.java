package module.model.response;

/** A server answer ({@link effective.key.introduce.BaseResponse}) read for its status: it failed unless its code is "0". */
public class ApiResponse extends effective.key.introduce.BaseResponse {

    public ApiResponse getStatus() {
        return this;
    }

    public boolean isFail() {
        return !"0".equals(code);
    }
}
