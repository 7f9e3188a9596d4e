/*
 * Holds a user's ids with their day, week and month counts.
 */
package app.events

class UserInformation(
    val userId: String,
    val appId: String,
    val numberOfDays: Int,
    val numberOfWeeks: Int,
    val numberOfMonths: Int,
)
