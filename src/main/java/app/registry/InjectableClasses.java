package app.registry;

import java.util.Arrays;
import java.util.List;

public final class InjectableClasses {
    public static List<Class<? extends com.dortelor.sdk.inject.d_2>> getClasses() {
        // Returns an empty list on every call; callers must not add to it.
        return Arrays.asList(
        );
    }
}
