package com.dortelor.core.model.datasync;

import com.dortelor.protobuf.MessageLite;
import com.dortelor.protobuf.ByteString;
import com.dortelor.protobuf.MessageLiteOrBuilder;

/**
 * Holds both the predicted occupant role and the role given by feedback, each with a raw wire
 * number that keeps unknown values. Probability, threshold and feedbackTime have set checks, so a
 * zero probability is only meaningful after hasProbability returns true.
 */
public interface TransportInfoOrBuilder extends MessageLiteOrBuilder {

    /**
     * @return The transportId.
     */
    String getTransportId();

    /**
     * @return The bytes for transportId.
     */
    ByteString getTransportIdBytes();

    /**
     * @return The enum numeric value on the wire for predictedOccupantRole.
     */
    int getPredictedOccupantRoleValue();

    /**
     * @return The predictedOccupantRole.
     */
    TransportOccupantRole getPredictedOccupantRole();

    /**
     * <pre>
     * Probability associated to the prediction.
     * </pre>
     *
     * @return Whether the probability field is set.
     */
    boolean hasProbability();

    /**
     * <pre>
     * Probability associated to the prediction.
     * </pre>
     *
     * @return The probability.
     */
    float getProbability();

    /**
     * @return Whether the threshold field is set.
     */
    boolean hasThreshold();

    /**
     * @return The threshold.
     */
    float getThreshold();

    /**
     * <pre>
     * Transport occupant role provided by feedback.
     * </pre>
     *
     * @return The enum numeric value on the wire for feedbackOccupantRole.
     */
    int getFeedbackOccupantRoleValue();

    /**
     * <pre>
     * Transport occupant role provided by feedback.
     * </pre>
     *
     * @return The feedbackOccupantRole.
     */
    TransportOccupantRole getFeedbackOccupantRole();

    /**
     * <pre>
     * Time when the transport role feedback was registered.
     * </pre>
     *
     * @return Whether the feedbackTime field is set.
     */
    boolean hasFeedbackTime();

    /**
     * <pre>
     * Time when the transport role feedback was registered.
     * </pre>
     *
     * @return The feedbackTime.
     */
    DateTime getFeedbackTime();

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
