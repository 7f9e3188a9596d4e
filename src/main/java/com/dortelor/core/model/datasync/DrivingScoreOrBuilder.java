package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.MessageLiteOrBuilder;

/**
 * Every score has its own set check, so a missing score can be told apart from a score of zero.
 * Test each one before reading it.
 */
public interface DrivingScoreOrBuilder extends MessageLiteOrBuilder {

    /**
     * @return Whether the callWhileMoving field is set.
     */
    boolean hasCallWhileMoving();

    /**
     * @return The callWhileMoving.
     */
    float getCallWhileMoving();

    /**
     * @return Whether the focus field is set.
     */
    boolean hasFocus();

    /**
     * @return The focus.
     */
    float getFocus();

    /**
     * @return Whether the legal field is set.
     */
    boolean hasLegal();

    /**
     * @return The legal.
     */
    float getLegal();

    /**
     * @return Whether the smooth field is set.
     */
    boolean hasSmooth();

    /**
     * @return The smooth.
     */
    float getSmooth();

    /**
     * @return Whether the overallSafety field is set.
     */
    boolean hasOverallSafety();

    /**
     * @return The overallSafety.
     */
    float getOverallSafety();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
