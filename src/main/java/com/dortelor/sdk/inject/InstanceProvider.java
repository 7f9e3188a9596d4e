package com.dortelor.sdk.inject;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Hands the Injector instances it cannot build from a constructor (e.g. an interface's
 * implementation). Returns null for classes it does not serve.
 */
public interface InstanceProvider {
    @Nullable
    <T> T provide(Class<T> targetClass, @Nullable Class parent, int classCodeVersion, List<Class> injectionStack);
}
