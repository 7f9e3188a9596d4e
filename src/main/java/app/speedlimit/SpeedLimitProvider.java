package app.speedlimit;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.logging.e;
import com.dortelor.sdk.threading.executors.h_2;
import com.dortelor.sdk.tile.speed.store.c_2;

/**
 * Registered for injection under the component name "SpeedLimitProvider", so renaming the class
 * does not change how it is looked up.
 */
@InjectUsing(componentName = "SpeedLimitProvider")
public class SpeedLimitProvider extends BaseSpeedLimitProvider {

    /**
     * Creates the Speed limit provider.
     *
     * @param taggedLogger {@link e}
     * @param taskExecutor {@link h_2}
     * @param speedTileStore {@link c_2}
     */
    public SpeedLimitProvider(
            e taggedLogger,
            h_2 taskExecutor,
            c_2 speedTileStore
    ) {
        // All behaviour lives in the base class; this constructor only passes the collaborators
        // through unchanged.
        super(taggedLogger, taskExecutor, speedTileStore);
    }
}
