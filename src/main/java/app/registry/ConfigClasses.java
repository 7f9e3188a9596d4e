package app.registry;

import com.dortelor.sdk.killswitch.KillswitchListener;

import java.util.Arrays;
import java.util.List;

public final class ConfigClasses {
    public static List<Class<? extends KillswitchListener>> getClasses(){
        // With no arguments this yields an empty fixed-size list; add and remove throw.
        return Arrays.asList(
        );
    }
}
