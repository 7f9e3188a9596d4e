/*
 * Enumerates three kinds of cron trigger change; renaming a constant changes its name() string.
 */
package com.dortelor.multidecisionengine.models.actions

enum class CronTriggerType {
    ADD,
    UPDATE,
    REMOVE
}
