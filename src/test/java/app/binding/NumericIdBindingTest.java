/*
 * Inflates two view bindings under Robolectric and checks that ViewIds equals the generated R ids
 * and the ids of the views the bindings found. It also checks that StringIds resolves to the same
 * text as R, so code that uses these numbers reaches the same views and strings.
 */
package app.binding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import app.resources.StringIds;
import app.resources.ViewIds;
import com.bralenor.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The layouts inflated by number hold the views the bindings look up, under the ids ViewIds names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumericIdBindingTest {

    /**
     * The Robolectric application is wrapped in a Material 3 day/night theme for the inflations
     * below.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_Material3_DayNight_NoActionBar);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void numericLayoutsBindAndViewIdsMatchR() {
        BadgedCardItemBinding tile = BadgedCardItemBinding.inflate(inflater);
        assertEquals(R.id.image, ViewIds.image);
        // The binding found this view by its R id, so an equal ViewIds value names the same view.
        assertEquals(ViewIds.image, tile.image.getId());
        assertEquals(ViewIds.title, tile.title.getId());

        ChangePhotoDialogBinding photo = ChangePhotoDialogBinding.inflate(inflater);
        assertEquals(R.id.divider, ViewIds.divider);
        assertEquals(ViewIds.divider, photo.divider.getId());

        // The strings are compared by resolved text, not by id, so the check holds whenever both
        // ids give the same text.
        assertEquals(context.getString(R.string.done), context.getString(StringIds.done));
    }
}
