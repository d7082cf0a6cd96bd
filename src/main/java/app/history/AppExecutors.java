/*
 * Lazily builds one shared single-thread executor, so every task sent through getExecutor runs one
 * at a time in submission order.
 */
package app.history;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    private static volatile AppExecutors instance;

    private static final Object lock = new Object();

    private final Executor executor;

    private AppExecutors(Executor executor) {
        this.executor = executor;
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (lock) {
                // Checked again under the lock so racing threads cannot create two; volatile lets
                // the unlocked first check see a finished instance.
                if (instance == null) {
                    instance = new AppExecutors(Executors.newSingleThreadExecutor());
                }
            }
        }
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }
}
