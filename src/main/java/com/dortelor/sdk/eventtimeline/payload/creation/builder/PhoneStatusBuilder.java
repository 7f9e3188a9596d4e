/*
 * Maps phone-status entries to screen annotations for the shared marker builder by turning each
 * entry's screen state into a byte code. An entry whose state has no code is logged and left out
 * of the payload.
 */
package com.dortelor.sdk.eventtimeline.payload.creation.builder;

import androidx.annotation.Nullable;

import com.dortelor.core.model.thrift.timelinemarkers.Annotation;
import com.dortelor.core.model.thrift.timelinemarkers.state.phonestatus.Screen;
import com.dortelor.sdk.eventtimeline.timelines.creators.ScreenState;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.PhoneStatusEntry;
import com.dortelor.sdk.logging.TaggedLogger;
import com.dortelor.sdk.payload.creation.AbstractPayloadCreator;

import java.util.List;

public class PhoneStatusBuilder extends BaseMarkerBuilder<PhoneStatusEntry> {

    /**
     * Used only to report entries that are dropped for an unmapped screen state.
     */
    private final TaggedLogger logger;

    public PhoneStatusBuilder(AbstractPayloadCreator timelineFactory, TaggedLogger logger, List<PhoneStatusEntry> entries) {
        super(timelineFactory, entries);
        this.logger = logger;
    }

    @Override
    byte typeCode() {
        return 0;
    }

    @Override
    short markerType() {
        return 104;
    }

    @Nullable
    @Override
    Annotation toMarker(PhoneStatusEntry entry) {
        Screen screen = buildPhoneStatus(entry);

        // A null screen state reaches this branch too, since buildPhoneStatus compares with ==.
        if (screen == null) {
            logger.warn("Unknown screen state: %s", entry.getScreenState());
            return null;
        }

        return new Annotation.AnnotationBuilder().screen(screen).build();
    }

    @Nullable
    private Screen buildPhoneStatus(PhoneStatusEntry entry) {
        ScreenState screenState = entry.getScreenState();
        Screen.Builder builder = new Screen.Builder();
        // Codes are UNKNOWN 0, ON 1 and OFF 2; any other value, null included, returns null
        // instead of an empty Screen.
        if (screenState == ScreenState.UNKNOWN) {
            builder.setValue((byte) 0);
        } else if (screenState == ScreenState.ON) {
            builder.setValue((byte) 1);
        } else if (screenState == ScreenState.OFF) {
            builder.setValue((byte) 2);
        } else {
            return null;
        }
        return builder.build();
    }
}
