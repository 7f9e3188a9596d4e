/*
 * Holds one moment as two preformatted strings, local time and UTC.
 */
package com.bralenor.driver.analytics

class TimeStamp constructor(
  val timeStampLocal: String,
  val timeStampUTC: String,
)
