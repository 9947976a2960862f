package com.welretro.cachelibrary;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A cache operation running on its own thread. Its one caller (the config cache) does not wait for
 * the result, so nothing reads it back.
 */
public class CacheThreadResult<T> {

    public CacheThreadResult(Callable<T> work) {
        new Thread(new FutureTask<>(work), "cache").start();
    }
}
