package com.sydedex.utils;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func0;

public class RxUtils {

    /**
     * The callable runs only when the observable is subscribed; its result is emitted once, and
     * an exception it throws is sent as the error.
     */
    public static <T> Observable<T> deferObservable(final MyCallable<T> callable) {
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                try {
                    return Observable.just(callable.call());
                } catch (Exception e) {
                    return Observable.error(e);
                }
            }
        });
    }

    public static abstract class MyCallable<T> implements Callable<T> {
    }
}
