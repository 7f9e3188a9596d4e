package app.registry;

import java.util.Arrays;
import java.util.List;

public final class PayloadCreatorClasses {
    public static List<Class<? extends com.dortelor.sdk.payload.creation.b>> getClasses(){
        // Arrays.asList() with no arguments gives an empty list that rejects add and remove.
        return Arrays.asList(
        );
    }
}
