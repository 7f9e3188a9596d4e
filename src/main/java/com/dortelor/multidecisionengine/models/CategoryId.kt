package com.dortelor.multidecisionengine.models

import java.util.NoSuchElementException

enum class CategoryId(val uniqueId: Int) {
    behavior(30100),
    driver_behavior(30200),
    geography(30300),
    leisure(30400),
    lifestyle(30500),
    mobility(30600),
    other(30700),
    work_life(30800);

    companion object {

        /**
         * @param uniqueId [Int] of the [CategoryId] required.
         * @return [CategoryId] if found, else throws [NoSuchElementException].
         */
        fun of(uniqueId: Int): CategoryId {
            // A negative id fails with IllegalStateException, not NoSuchElementException. Zero
            // passes this check and then fails the lookup below.
            check(uniqueId >= 0) { "uniqueId must be a positive integer" }
            values().forEach {
                // Matches exactly on the stored ids, which step by 100 from 30100, so 30150
                // throws.
                if (it.uniqueId == uniqueId) return it
            }
            throw NoSuchElementException("Unsupported Index value(${uniqueId}) for CategoryId")
        }

        /**
         * @param name [String] of the [CategoryId] required.
         * @return [CategoryId] if found, else throws [NoSuchElementException].
         */
        fun of(name: String): CategoryId {
            check(name.isNotEmpty()) { "Name can not be empty" }
            values().forEach {
                // The match ignores case, so "Work_Life" returns work_life.
                if (it.name.equals(name, ignoreCase = true)) return it
            }
            throw NoSuchElementException("Unsupported Name value($name) for CategoryId")
        }
    }
}
