package caltadex.com.vn.model.Response;

/**
 * Fields every response body carries: the app's status code (200 on success) and a message to
 * show when the call did not succeed. Each *Response class extends this and adds its "data".
 */
public class InseeBaseResponse {

    /**
     * Primitive int, so a body without "code" reads as 0, which no caller treats as success.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
