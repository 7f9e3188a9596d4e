/*
 * Instance provider for the segments module: a request for SegmentInternalApi is answered with the
 * injector's SegmentInternalApiImpl instance, passing parent, version and injection stack through;
 * any other class yields null.
 */
package com.dortelor.sdk.segments;

import androidx.annotation.Nullable;

import com.dortelor.sdk.inject.Injector;
import com.dortelor.sdk.inject.InstanceProvider;

import internalapi.SegmentInternalApi;

import java.util.List;

public class SegmentInjector implements InstanceProvider {

    @Nullable
    @Override
    public <T> T provide(Class<T> targetClass, @Nullable Class parent, int classCodeVersion, List<Class> injectionStack) {
        if (targetClass == SegmentInternalApi.class) {
            return Injector.getInstance(SegmentInternalApiImpl.class, parent, classCodeVersion, injectionStack);
        }
        return null;
    }

}
