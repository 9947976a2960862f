package com.welretro.cachelibrary;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * A cache operation running on its own thread; get() waits for its result.
 */
public class CacheThreadResult<T> {

    private final FutureTask<T> mTask;

    public CacheThreadResult(Callable<T> work) {
        mTask = new FutureTask<>(work);
        Thread thread = new Thread(mTask, "cache");
        thread.start();
    }

    /** The result, once the operation has finished (null if it failed). */
    public T get() throws InterruptedException {
        try {
            return mTask.get();
        } catch (ExecutionException e) {
            return null;
        }
    }
}
