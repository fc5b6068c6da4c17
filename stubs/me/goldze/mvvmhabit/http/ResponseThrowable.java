// Stand-in for mvvmhabit (me.goldze.mvvmhabit, JitPack only) class http.ResponseThrowable.
package me.goldze.mvvmhabit.http;

/**
 * A request failure with a message for the user.
 */
public class ResponseThrowable extends Exception {

    public String message;

    /**
     * Takes a message where mvvmhabit's takes an int code, and this stub has no code field.
     */
    public ResponseThrowable(Throwable cause, String message) {
        super(message, cause);
        this.message = message;
    }
}
