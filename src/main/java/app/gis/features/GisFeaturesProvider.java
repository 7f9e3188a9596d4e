package app.gis.features;

import com.dortelor.sdk.InjectUsing;
import com.dortelor.sdk.logging.e;
import com.dortelor.sdk.threading.executors.h_2;
import com.dortelor.sdk.tile.gis.store.d_2;

/**
 * Registered for injection under the component name "GisFeaturesProvider", so renaming the class
 * does not change how it is looked up.
 */
@InjectUsing(componentName = "GisFeaturesProvider")
public class GisFeaturesProvider extends BaseGisFeaturesProvider {

    /**
     * Creates the GIS features provider.
     *
     * @param taggedLogger {@link e}
     * @param taskExecutor {@link h_2}
     * @param featureTileStore {@link d_2}
     */
    public GisFeaturesProvider(
            e taggedLogger,
            h_2 taskExecutor,
            d_2 featureTileStore
    ) {
        // All behaviour lives in the base class; this constructor only passes the collaborators
        // through unchanged.
        super(taggedLogger, taskExecutor, featureTileStore);
    }
}
