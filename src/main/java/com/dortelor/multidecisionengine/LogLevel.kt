/*
 * Declares four log levels, with ordinals running DEBUG through ERROR.
 */
package com.dortelor.multidecisionengine

enum class LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
