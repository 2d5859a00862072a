/*
 * Base for the Rx-based controllers: a subclass builds an API observable, passes it through
 * wrapObservable, subscribes, and registers the Subscription with addSubscription; results then
 * reach the single Callback together with the request id. wrapObservable runs the request on the
 * IO scheduler, delivers on the Android main thread, and on an AccessDenyException
 * re-authenticates through createTokenObservable and subscribes the original request once more.
 * Failures are printed and turned into a NetErrorType message before delivery. destroy clears the
 * hook map and unsubscribes everything registered.
 */
package com.sydedex.controller;

import com.sydedex.api.ApiServiceFactory;
import com.sydedex.api.AppApi;
import com.sydedex.api.NetErrorType;
import com.sydedex.controller.base.IController;
import com.sydedex.exception.AccessDenyException;
import com.sydedex.protocol.mode.request.body.AppKey;
import com.sydedex.protocol.mode.response.AppAuthenticate;
import com.sydedex.protocol.mode.response.User;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.internal.util.ActionSubscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 自定义的controller需要实现双重目的,注册其他人的监听器,转发其他人的数据到已注册的监听器
 *
 */
public class BaseController {
    //手动订阅的Subscription
    private CompositeSubscription compositeSubscription;

    /**
     * Leaves callback null, so pushSuccessData and pushErrorData drop every result for an instance
     * built this way.
     */
    private BaseController() {
        compositeSubscription = new CompositeSubscription();
    }

    public BaseController(Callback callback) {
        this.callback = callback;
        compositeSubscription = new CompositeSubscription();
    }

    /**
     * The callback is set before addHooks because hooks are filed under it; the hooks map is a
     * field initializer, so it already exists here even though compositeSubscription is assigned
     * afterwards.
     */
    public BaseController(Callback callback, int... hooks) {
        this.callback = callback;
        this.addHooks(hooks);
        compositeSubscription = new CompositeSubscription();
    }

    /**
     * Maps a callback to the request ids registered for it; repeated ids collapse because the
     * values are sets.
     */
    private final Map<Callback, Set<Integer>> hooks = new HashMap<>();
    private Callback callback;

    /**
     * Receives each result or error with the request id that produced it; errors arrive as text
     * already mapped from the Throwable.
     */
    public static interface Callback {
        public void onSuccess(int id, Object object);

        public void onError(int id, String error);
    }

    public void pushSuccessData(int id, Object result) {
        if (this.callback != null) {
            this.callback.onSuccess(id, result);
        }
    }

    public void pushErrorData(int id, String message) {
        if (this.callback != null) {
            this.callback.onError(id, message);
        }
    }

    public void pushErrorData(int id, Throwable throwable) {
        // The Throwable is printed and reduced to NetErrorType's message, so callers never see the
        // exception itself.
        throwable.printStackTrace();
        NetErrorType.ErrorType netErrorType = NetErrorType.getErrorType(throwable);
        pushErrorData(id, netErrorType.msg);
    }

    /**
     * 一个listen可以注册多个请求,以便防止多个请求的创建监听器耗用大量内存
     */
    public void addHooks(int... ids) {
        // Merges into the set already filed under the current callback, or creates one sized to
        // the new ids; for example ids 1 and 3 followed by 3 and 5 leave the set {1, 3, 5}.
        Set<Integer> hookIds = hooks.get(callback);
        if (hookIds != null) {
            addSet(hookIds, ids);
        } else {
            Set<Integer> set = new HashSet<>(ids.length);
            addSet(set, ids);
            hooks.put(callback, set);
        }
    }

    private static void addSet(Set<Integer> set, int... ids) {
        for (int id : ids) set.add(id);
    }

    /**
     * For screens of the hook generation: results go to the hook's callback while the hook is
     * hooked; an error arrives with code 0 and the message.
     */
    public void hookIds(final IController.Hook hook, int... ids) {
        // Replaces any callback given to a constructor; later pushes go only to this adapter, and
        // results arriving while hook.isHook() is false are dropped.
        this.callback = new Callback() {
            @Override
            public void onSuccess(int id, Object object) {
                if (hook.isHook())
                    hook.getHookCallback().onSuccess(id, object);
            }

            @Override
            public void onError(int id, String error) {
                if (hook.isHook())
                    hook.getHookCallback().onError(id, 0, error);
            }
        };
        // Ids are filed under the new adapter, not under the previous callback.
        addHooks(ids);
    }

    public <T> Observable<T> wrapObservable(Observable<T> oiginalObservable) {
        // The retry handler is attached before the schedulers, so the re-authentication and the
        // second subscription also run off the main thread and their result is delivered on it.
        return oiginalObservable
                .onErrorResumeNext(refreshTokenAndRetry(oiginalObservable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private AppApi appApi;

    /**
     * Re-authenticates the app and, if a user is logged in, refreshes the user's token.
     * Emits the refreshed user, or the app authentication if no user was obtained.
     */
    private Observable<Object> createTokenObservable() {
        // Created on first use and then reused by every later token refresh of this controller.
        if (appApi == null)
            appApi = ApiServiceFactory.createService(AppApi.class);
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> observer) {
                try {
                    if (!observer.isUnsubscribed()) {
                        User user = null;
                        // Blocking calls, made on the IO thread this observable subscribes on.
                        Object obj = appApi.appAuthenticate(AppKey.build("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", null));
                        UserManagerControl.storeAppAuthenticate((AppAuthenticate) obj);
                        if (UserManagerControl.isLogin()) {
                            user = appApi.refreshToken(UserManagerControl.getId());
                            UserManagerControl.storeUser(user);
                        }
                        observer.onNext(user != null ? user : obj);
                        observer.onCompleted();
                    }
                } catch (Exception e) {
                    // A failure here ends the retry: this error reaches the original request's
                    // subscriber in place of its result.
                    observer.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Called when a request fails. If the failure is an AccessDenyException the token is
     * refreshed and the original request is subscribed again; otherwise the error is passed on.
     */

    private <T> Func1<Throwable, ? extends Observable<? extends T>> refreshTokenAndRetry(final Observable<T> toBeResumed) {

        return new Func1<Throwable, Observable<? extends T>>() {
            @Override
            public Observable<? extends T> call(Throwable throwable) {
                throwable.printStackTrace();
                // ERROR 401 - Unauthorized
                if (isHttp401Error(throwable)) {
                    return createTokenObservable()
                            .flatMap(new Func1<Object, Observable<? extends T>>() {
                                @Override
                                public Observable<? extends T> call(Object token) {
                                    // Resubscribes the original observable without the retry
                                    // handler, so a second AccessDenyException goes straight to
                                    // the subscriber instead of looping.
                                    return toBeResumed;
                                }
                            });
                }
                // re-throw this error because it's not recoverable
                return Observable.error(throwable);
            }

            public boolean isHttp401Error(Throwable throwable) {
                return throwable instanceof AccessDenyException;
            }
        };
    }

    /**
     * ====================== 具体请求处理 ======================
     */
    protected void addSubscription(Subscription subscription) {
        compositeSubscription.add(subscription);
    }

    protected <T> void processInWrap(int id, Observable<T> observable) {
        // Reports success and error through the base callback under id, with nothing done on
        // completion.
        addSubscription(wrapObservable(observable).subscribe(createSubscriber(id)));
    }

    protected <T> void processInWrap(int id, Observable<T> observable,
                                     Action1<T> onNext, Action1<Throwable> onError) {
        // Lets the caller supply its own actions while keeping the wrapping and the subscription
        // bookkeeping.
        addSubscription(wrapObservable(observable).subscribe(
                new ActionSubscriber<>(onNext, onError, Actions.empty())));
    }

    <T> ActionSubscriber<T> createSubscriber(final int id) {
        Action0 onCompleted = Actions.empty();
        return new ActionSubscriber<T>(
                new Action1<T>() {
                    @Override
                    public void call(T t) {
                        pushSuccessData(id, t);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pushErrorData(id, throwable);
                    }
                },
                onCompleted);
    }

    public void destroy() {
        // After unsubscribe the composite cancels any subscription added later at once, so a
        // destroyed controller cannot start working requests again.
        this.hooks.clear();
        if (!compositeSubscription.isUnsubscribed())
            compositeSubscription.unsubscribe();
    }


}
