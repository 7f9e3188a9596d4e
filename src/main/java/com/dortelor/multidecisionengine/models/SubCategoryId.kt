/*
 * Enumerates subcategories with integer ids and looks them up by id or by name. A negative id or
 * an empty name throws IllegalStateException, and no match throws NoSuchElementException.
 */
package com.dortelor.multidecisionengine.models

enum class SubCategoryId(val uniqueId: Int) {
    commute(40000),
    driving(40100),
    entertainment(40200),
    family(40300),
    geography(40400),
    home(40500),
    none(40600),
    shopping(40700),
    social(40800),
    transport(40900),
    travel(41000),
    wellbeing(41100),
    wining_and_dining(41200),
    work(41300);

    companion object {
        @Throws(NoSuchElementException::class, IllegalStateException::class)
        fun of(uniqueId: Int): SubCategoryId {
            check(uniqueId >= 0) { "uniqueId must be a positive integer" }
            for (subCategoryId in values()) {
                if (subCategoryId.uniqueId == uniqueId) {
                    return subCategoryId
                }
            }
            throw NoSuchElementException("Unsupported Index value($uniqueId) for SubCategoryId")
        }

        @Throws(NoSuchElementException::class, IllegalStateException::class)
        fun of(name: String): SubCategoryId {
            check(name.isNotEmpty()) { "Name can not be empty" }
            for (subCategoryId in values()) {
                // The match is by substring, and the first declared constant that contains the
                // argument is returned. So ing gives driving rather than wining_and_dining, while
                // wining gives wining_and_dining.
                if (subCategoryId.name.contains(name)) {
                    return subCategoryId
                }
            }
            throw NoSuchElementException("Unsupported Name value($name) for SubCategoryId")
        }
    }
}
