/*
 * Holds one delivery order as exchanged in JSON, with Jackson binding each constructor property to
 * the key in its JsonProperty annotation rather than to the Kotlin name. Every property is a
 * mutable var with a default, so a payload may omit any key. Order lines, payments, addresses and
 * statuses are carried as other DTO types.
 */
package com.bralenor.deliveryrun.dto

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.UUID

/**
 * Some Kotlin names differ from their keys: payments reads paymentTypes, paymentsDetails reads
 * paymentDetails, isPayLaterEnabled reads dispatchPayLaterProcessing, and sourceOganizationUri
 * reads sourceOrganizationUri. Omitted counts and amounts become 0 or 0.00, and omitted flags
 * become false, so an absent key cannot be told from a real zero. A missing pulseOrderGuid gets a
 * fresh random UUID for each instance. Because data class equality compares every property, two
 * parses of the same payload without that key are unequal.
 */
data class DeliveryOrderDto(
    @JsonProperty("sourceOrganizationUri")
    var sourceOganizationUri: String? = null,
    @JsonProperty("customerAddress")
    var customerAddress: CustomerAddressDto? = null,
    @JsonProperty("address")
    var address: String? = null,
    @JsonProperty("orderNumber")
    var orderNumber: Int = 0,
    @JsonProperty("pulseOrderGuid")
    var pulseOrderGuid: UUID = UUID.randomUUID(),
    @JsonProperty("phoneNumber")
    var phoneNumber: String? = null,
    @JsonProperty("extension")
    var extension: String? = null,
    @JsonProperty("deliveryStatus")
    var deliveryStatus: DeliveryStatusTypeDto? = null,
    @JsonProperty("mobileAppStatus")
    var mobileAppStatus: MobileAppStatusTypeDto? = null,
    @JsonProperty("stopNumber")
    var stopNumber: Int = 0,
    @JsonProperty("dippingCupsCount")
    var dippingCupsCount: Int = 0,
    @JsonProperty("drinksCount")
    var drinksCount: Int = 0,
    @JsonProperty("saladsCount")
    var saladsCount: Int = 0,
    @JsonProperty("orderDetails")
    var orderDetails: Map<String,List<OrderLineDto>>? = null,
    @JsonProperty("orderLines")
    var orderLines: List<OrderLineDto>? = null,
    @JsonProperty("paymentTypes")
    var payments: List<PaymentTypeDto>? = null,
    @JsonProperty("paymentDetails")
    var paymentsDetails: List<PaymentDetailsDto>? = null,
    @JsonProperty("serviceMethod")
    var serviceMethod: ServiceMethodTypeDto? = null,
    @JsonProperty("deliveryHotspot")
    var deliveryHotspot: DeliveryHotspotDto? = null,
    @JsonProperty("deliveryInstructions")
    var deliveryInstructions: String? = null,
    @JsonProperty("customerName")
    var customerName: String? = null,
    @JsonProperty("paymentTotal")
    var paymentTotal: Double = 0.00,
    @JsonProperty("paymentDue")
    var paymentDue: Double = 0.00,
    @JsonProperty("tip")
    var tip: Double = 0.00,
    @JsonProperty("loyaltyCustomer")
    var loyaltyCustomer: Boolean = false,
    @JsonProperty("navigationProperties")
    var navigationProperties: NavigationPropertiesDto? = null,
    @JsonProperty("twilioSession")
    var twilioSession: TwilioSessionDto? = null,
    @JsonProperty("contactlessDelivery")
    var contactlessDelivery: Boolean = false,

    @JsonProperty("newCustomer")
    var newCustomer: Boolean = false,

    @JsonProperty("surpriseFreeAwarded")
    var surpriseFreeAwarded: Boolean = false,

    @JsonProperty("dispatchPayLaterProcessing")
    var isPayLaterEnabled: Boolean? = false,

    @JsonProperty("currencyCode")
    var currencyCode: String? = null,

    @JsonProperty("bags")
    var bags: List<HeatwaveBagDto>? = null,

    @JsonProperty("activeCreditCardTypes")
    var activeCreditCardTypes: List<ActiveCreditCardTypesDto>? = null
)
