/*
 * Answers mode questions by comparing the mode string stored in SdkDataHolder with the
 * FunctionMode constant names, and stores new modes through that holder.
 */
package com.cysato.sdk.internal;

public class SdkMode {

    public static boolean isActiveGeoMode() {
        return SdkDataHolder.getInstance().getSdkMode().equals(FunctionMode.ACTIVE_GEO_MODE.name());
    }

    public static boolean isControlledMode() {
        return SdkDataHolder.getInstance().getSdkMode().equals(FunctionMode.CONTROLLED_MODE.name());
    }

    public static boolean isGeoMode() {
        return SdkDataHolder.getInstance().getSdkMode().equals(FunctionMode.GEO_MODE.name());
    }

    public static boolean isTraditionalMode() {
        return SdkDataHolder.getInstance().getSdkMode().equals(FunctionMode.TRADITIONAL_MODE.name());
    }

    public static void set(String sdkMode) {
        SdkDataHolder.getInstance().setSdkMode(sdkMode);
    }

    /**
     * The constant names are the stored strings, so renaming one stops it matching values already
     * saved.
     */
    enum FunctionMode {

        TRADITIONAL_MODE, GEO_MODE, ACTIVE_GEO_MODE, CONTROLLED_MODE,
    }
}
