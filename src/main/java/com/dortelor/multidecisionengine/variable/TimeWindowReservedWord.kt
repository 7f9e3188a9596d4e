/*
 * Maps reserved time-window words to latest-style strings that the window parser reads, and passes
 * any other string through unchanged.
 */
package com.dortelor.multidecisionengine.variable

enum class TimeWindowReservedWord(val reservedWord: String, val alias: String) {
    ONGOING("ongoingevent", "latest1event"),
    LASTCOMPLETED("previousevent", "latest1to1event"),
    TODAY("today", "latest1day");


    // pseudo-static members
    companion object {
        /**
         * Matching is exact and case-sensitive, so "Today" or " today" is returned as given.
         */
        fun getAlias(timewindowStr: String): String {
            if (timewindowStr == ONGOING.reservedWord)
                return ONGOING.alias

            if (timewindowStr == LASTCOMPLETED.reservedWord)
                return LASTCOMPLETED.alias

            if (timewindowStr == TODAY.reservedWord)
                return TODAY.alias

            return timewindowStr
        }
    }

}
