package app.registry;

import java.util.Arrays;
import java.util.List;

public final class TaskClasses {
    public static List<Class<? extends com.dortelor.sdk.task.Task>> getClasses(){
        // The list is empty and fixed in size; add or remove throws.
        return Arrays.asList(
        );
    }
}
