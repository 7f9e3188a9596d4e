package com.bralenor.driver.util.extensions

import com.bralenor.driver.protocol.profile.dto.EmployeeDto

/**
 * The employee's first and last name joined by a space, or null when neither is set.
 */
fun EmployeeDto.getName(): String? = listOfNotNull(firstName, lastName).joinToString(" ").ifBlank { null }

/**
 * The upper-case initials of the first and last words of a name ("Ann Marie Lee" gives "AL"); one
 * initial for a single word and an empty text for none.
 */
fun String?.getBothInitials(): String {
    val words = this?.trim()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() }.orEmpty()
    return when (words.size) {
        0 -> ""
        1 -> words[0].take(1).uppercase()
        else -> (words.first().take(1) + words.last().take(1)).uppercase()
    }
}
