/*
 * Lists the states a profile can be in, which JSON carries as the constant names.
 */
package com.bralenor.driver.protocol.profile.dto

enum class ProfileStatusDto {
    ACTIVE, PENDING, REJECTED, PENDING_DELETION, INACTIVE
}
