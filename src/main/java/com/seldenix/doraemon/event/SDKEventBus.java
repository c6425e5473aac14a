/*
 * Keeps one process-wide subscriber list and, on each post, synchronously calls every public
 * method whose @Subscribe event equals the posted number, visiting subscribers in registration
 * order; nothing is ever removed.
 */
package com.seldenix.doraemon.event;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Carries the channel SDK's answers to the methods marked with @Subscribe.
 */
public class SDKEventBus {

    private static final SDKEventBus DEFAULT = new SDKEventBus();

    /**
     * Copy-on-write, so registering during a post is allowed and the running loop keeps its
     * snapshot.
     */
    private final List<Object> mSubscribers = new CopyOnWriteArrayList<>();

    public static SDKEventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!mSubscribers.contains(subscriber)) mSubscribers.add(subscriber);
    }

    public void post(int event, Object... args) {
        for (Object subscriber : mSubscribers) {
            for (Method method : subscriber.getClass().getMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) continue;
                try {
                    // The posted args must fit the method's parameters; for example, post(16, 1,
                    // json) reaches a method taking an int code and a String.
                    method.invoke(subscriber, args);
                } catch (ReflectiveOperationException e) {
                    // A throwing subscriber arrives here wrapped as InvocationTargetException, so
                    // the post stops and later subscribers miss it.
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
