package app.registry;

import java.util.Arrays;
import java.util.List;

public final class UtilClasses {
    public static List<Class<? extends com.dortelor.sdk.util.q_2>> getClasses(){
        // Callers receive an empty list; it cannot grow, so copy it before adding.
        return Arrays.asList(
        );
    }
}
