package com.bralenor.driver.features.paylater.domain;

/**
 * How a pay-later amount (an order payment or a tip) is paid at the door. Java, so that Kotlin
 * callers may read {@code isCash}/{@code isCredit} both as properties and as functions.
 */
public enum PaymentOptionType {
    CASH("Cash", 1),
    CREDIT("Credit", 2);

    private final String title;
    private final int typeCode;

    PaymentOptionType(String title, int typeCode) {
        this.title = title;
        this.typeCode = typeCode;
    }

    /** The label shown on the segmented control. */
    public String getTitle() {
        return title;
    }

    /** The code sent as OrderPaymentTypeCode when the order is completed. */
    public int getTypeCode() {
        return typeCode;
    }

    public boolean isCash() {
        return this == CASH;
    }

    public boolean isCredit() {
        return this == CREDIT;
    }

    /**
     * Maps an order's payment type text to an option the same way the order list picks its icon:
     * "Cash" or "NONE" is cash, anything else (also null) is a card.
     */
    public static PaymentOptionType fromType(String type) {
        if (type != null && (type.contains("Cash") || type.contains("NONE"))) {
            return CASH;
        }
        return CREDIT;
    }
}
