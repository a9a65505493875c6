/*
 * Captures the default uncaught-exception handler installed at construction and passes every
 * uncaught exception on to it unchanged.
 */
package app.evrodex.util;

public class AppUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    Thread.UncaughtExceptionHandler moDefaultUncaughtExceptionHandler;

    public AppUncaughtExceptionHandler() {
        moDefaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread foThread, Throwable foThrowable) {
        moDefaultUncaughtExceptionHandler.uncaughtException(foThread, foThrowable);
    }
}
