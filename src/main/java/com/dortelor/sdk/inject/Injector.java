/*
 * Holds the container's static state: the application context, a cache of instances and the
 * registered InstanceProviders. init must run first, or every lookup throws IllegalStateException.
 * A lookup tries the Context, then the cache, the providers, Android system services and finally
 * build, and caches whatever answered. build calls back into getInstance for each constructor
 * parameter, carrying a stack of the classes under construction to detect cycles. Every method
 * that reads or changes this state holds the class lock.
 */
package com.dortelor.sdk.inject;

import android.content.Context;

import androidx.annotation.Nullable;

import com.dortelor.sdk.InjectUsing;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's component container. Each class is built once, from its public constructor with the
 * most parameters, each parameter being got from the Injector in turn; the Context is the
 * application context and Android system services come from it. Registered InstanceProviders are
 * asked first.
 */
public final class Injector {

    private static Context appContext;
    /**
     * Instances keyed by cacheKey; the Context is never stored here, since getInstance answers it
     * before the cache.
     */
    private static final Map<String, Object> instances = new HashMap<>();
    /**
     * Asked in registration order; the first non-null answer wins.
     */
    private static final List<InstanceProvider> providers = new ArrayList<>();

    private Injector() {
    }

    public static synchronized void init(Context context) {
        // Keeps the application context when there is one, so the static field does not hold on to
        // the context that init was called with.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized boolean isInitialized() {
        return appContext != null;
    }

    public static synchronized void addProvider(InstanceProvider provider) {
        providers.add(provider);
    }

    /**
     * Drops every instance built so far; the next request builds them anew.
     */
    public static synchronized void clear() {
        instances.clear();
    }

    public static <T> T get(Class<T> targetClass) {
        // Starts a fresh lookup with no parent, version 0 and an empty injection stack; the lock
        // is taken by getInstance.
        return getInstance(targetClass, null, 0, new ArrayList<>());
    }

    /**
     * parent is the class whose constructor needs targetClass, or null at the top.
     * classCodeVersion is passed unchanged to providers and down every nested build.
     */
    public static synchronized <T> T getInstance(Class<T> targetClass, @Nullable Class parent,
                                                 int classCodeVersion, List<Class> injectionStack) {
        if (appContext == null) {
            throw new IllegalStateException("Injector used before the SDK was initialized");
        }
        // Only Context.class itself matches; a subclass such as Application goes through the cache
        // and the rest of the lookup.
        if (Context.class.equals(targetClass)) {
            return targetClass.cast(appContext);
        }
        // Classes that share an InjectUsing cacheName share one slot, so a later lookup gets the
        // first one's instance, cast to its own class.
        String key = cacheKey(targetClass);
        Object cached = instances.get(key);
        if (cached != null) {
            return targetClass.cast(cached);
        }
        T instance = null;
        for (InstanceProvider provider : providers) {
            instance = provider.provide(targetClass, parent, classCodeVersion, injectionStack);
            if (instance != null) {
                break;
            }
        }
        // Only classes under android. are tried as system services; getSystemService(Class)
        // returns null for a class that is not one, and build then runs.
        if (instance == null && targetClass.getName().startsWith("android.")) {
            instance = appContext.getSystemService(targetClass);
        }
        if (instance == null) {
            instance = build(targetClass, classCodeVersion, injectionStack);
        }
        // Every source's answer is cached, so later lookups skip the providers and system services
        // as well.
        instances.put(key, instance);
        return instance;
    }

    private static String cacheKey(Class<?> targetClass) {
        // A missing annotation or an empty cacheName falls back to the class's full name.
        InjectUsing injectUsing = targetClass.getAnnotation(InjectUsing.class);
        return injectUsing != null && !injectUsing.cacheName().isEmpty() ? injectUsing.cacheName() : targetClass.getName();
    }

    private static <T> T build(Class<T> targetClass, int classCodeVersion, List<Class> injectionStack) {
        // For A needing B and B needing A, get(A) builds A with stack [A], builds B with stack [A,
        // B], then finds A again and throws. A class that is already cached is returned before
        // this check is reached.
        if (injectionStack.contains(targetClass)) {
            throw new IllegalStateException("Injection cycle: " + injectionStack + " -> " + targetClass.getName());
        }
        // Interfaces and abstract classes can only come from a provider or a system service;
        // reaching build with one throws.
        if (targetClass.isInterface() || Modifier.isAbstract(targetClass.getModifiers())) {
            throw new IllegalStateException("No provider for " + name(targetClass));
        }
        Constructor<?> chosen = null;
        for (Constructor<?> constructor : targetClass.getConstructors()) {
            // Only public constructors are seen; the strict comparison keeps the first one that
            // getConstructors returns when two have the same parameter count.
            if (chosen == null || constructor.getParameterTypes().length > chosen.getParameterTypes().length) {
                chosen = constructor;
            }
        }
        // Reached when the class has no public constructor, such as one with only a private
        // constructor.
        if (chosen == null) {
            throw new IllegalStateException("No public constructor for " + name(targetClass));
        }
        // Pushed before the parameters are resolved, so the nested lookups can see this class as
        // under construction.
        injectionStack.add(targetClass);
        try {
            Class<?>[] types = chosen.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // Re-enters getInstance while the lock is already held, which the reentrant class
                // lock allows; each parameter is cached on its own.
                args[i] = getInstance(types[i], targetClass, classCodeVersion, injectionStack);
            }
            return targetClass.cast(chosen.newInstance(args));
        } catch (ReflectiveOperationException e) {
            // A constructor that throws arrives here as an InvocationTargetException and is
            // wrapped together with the class's name.
            throw new IllegalStateException("Cannot build " + name(targetClass), e);
        } finally {
            // Popped even when building fails, so the shared stack only ever holds the current
            // chain of classes under construction.
            injectionStack.remove(targetClass);
        }
    }

    /**
     * The name used in error messages: the InjectUsing componentName when it is set and not empty,
     * otherwise the full class name.
     */
    private static String name(Class<?> targetClass) {
        InjectUsing injectUsing = targetClass.getAnnotation(InjectUsing.class);
        return injectUsing != null && !injectUsing.componentName().isEmpty() ? injectUsing.componentName() : targetClass.getName();
    }
}
