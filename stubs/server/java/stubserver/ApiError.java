/*
 * Part of a small working replacement for the app's API server, for development and tests.
 * A refused call: the handler throws it, and the call is answered with its result code (other
 * than 0) and its message, which the app toasts.
 */
package stubserver;

final class ApiError extends RuntimeException {

    static final int BAD_PARAM = 1;
    static final int NOT_LOGGED_IN = 2;
    static final int NOT_FOUND = 3;
    static final int FORBIDDEN = 4;
    static final int CONFLICT = 5;

    private static final long serialVersionUID = 1L;

    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
