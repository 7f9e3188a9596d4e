/*
 * Maps crash entries to crash-event annotations for the shared marker builder. Each entry becomes
 * one crash event carrying an optional location, an optional list of on-device model descriptions,
 * and scaled speed, heading, accuracy and altitude values. toMarker has no null path of its own,
 * so entries are not filtered here.
 */
package com.dortelor.sdk.eventtimeline.payload.creation.builder;

import androidx.annotation.Nullable;

import com.dortelor.core.model.thrift.timelinemarkers.Annotation;
import com.dortelor.core.model.thrift.timelinemarkers.common.GeoLocation;
import com.dortelor.core.model.thrift.timelinemarkers.common.OnDeviceMLModel;
import com.dortelor.core.model.thrift.timelinemarkers.points.crash.CrashEvent;
import com.dortelor.sdk.eventtimeline.timelines.creators.MLModelEntry;
import com.dortelor.sdk.eventtimeline.timelines.stores.entries.CrashEntry;
import com.dortelor.sdk.payload.creation.AbstractPayloadCreator;

import java.util.ArrayList;
import java.util.List;

public class CrashBuilder extends BaseMarkerBuilder<CrashEntry> {

    public CrashBuilder(AbstractPayloadCreator timelineFactory, List<CrashEntry> entries) {
        super(timelineFactory, entries);
    }

    @Override
    byte typeCode() {
        return 0;
    }

    @Override
    short markerType() {
        return 7;
    }

    @Nullable
    @Override
    Annotation toMarker(CrashEntry entry) {
        CrashEvent crash = buildCrash(entry);
        // The crash event is wrapped even when all of its fields are null.
        return new Annotation.AnnotationBuilder().crashEvent(crash).build();
    }

    /**
     * Speed, heading, accuracy and altitude are scaled by 100 to keep two decimals as integers, so
     * 12.34 becomes 1234. A null input stays null.
     */
    private CrashEvent buildCrash(CrashEntry entry) {
        return new CrashEvent.Builder()
                .setLocation(buildLocation(entry))
                .setModels(buildSamples(entry))
                .setSpeed(entry.getSpeed() == null ? null : (short) (entry.getSpeed() * 100))
                .setHeading(entry.getHeading() == null ? null : (short) (entry.getHeading() * 100))
                .setAccuracy(entry.getAccuracy() == null ? null : (short) (entry.getAccuracy() * 100))
                .setAltitude(entry.getAltitude() == null ? null : (short) (entry.getAltitude() * 100))
                .build();
    }

    @Nullable
    private GeoLocation buildLocation(CrashEntry entry) {
        // Both coordinates must be present; with either one missing the event carries no location
        // at all, provider included.
        if (entry.getLatitude() == null || entry.getLongitude() == null) {
            return null;
        }

        return new GeoLocation.Builder()
                .setLatitude((int) (entry.getLatitude() * 1E06F))
                .setLongitude((int) (entry.getLongitude() * 1E06F))
                .setProvider(entry.getProvider())
                .build();
    }

    @Nullable
    private List<OnDeviceMLModel> buildSamples(CrashEntry entry) {
        // An empty sample list is sent as null rather than as an empty list.
        if (entry.getSamples().isEmpty()) {
            return null;
        }

        List<OnDeviceMLModel> samples = new ArrayList<>();
        // One model description is built per sample, in the entry's order, copying name, version
        // and flavor.
        for (MLModelEntry ml : entry.getSamples()) {
            samples.add(new OnDeviceMLModel.Builder()
                    .setName(ml.getName())
                    .setVersion(ml.getVersion())
                    .setFlavor(ml.getFlavor())
                    .build());
        }

        return samples;
    }
}
