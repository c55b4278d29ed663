// Part of the stand-in for the mall server (stubs/server): a business error sent as responseCode/responseMsg under HTTP 200.
package bnmall.server;

public class ApiError extends Exception {
    public static final String NOT_LOGGED_IN = "user.invalid";

    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}
