package app.registry;

import service.ServiceComponent;

import java.util.Arrays;
import java.util.List;

public final class ServiceClasses {
    public static List<Class<? extends ServiceComponent>> getClasses(){
        // Each call builds a new empty fixed-size list; adding to it throws
        // UnsupportedOperationException.
        return Arrays.asList(
        );
    }
}
