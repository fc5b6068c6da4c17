// Stand-in for xUtils 2 (com.lidroid.xutils) class exception.DbException, which Maven Central does not serve.
package com.lidroid.xutils.exception;

/**
 * Thrown by DbUtils when a database operation fails.
 */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
