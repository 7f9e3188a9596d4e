/*
 * getAttributeIds returns the map's values in insertion order and keeps duplicates, as the
 * repeated home.count shows.
 */
package attributes

import org.junit.Assert.assertEquals
import org.junit.Test

class DeclarationParserTest {
    @Test
    fun attributeIdsAreTheDeclaredValuesInOrder() {
        val parser = DeclarationParser(linkedMapOf("a" to "home.count", "b" to "work.count", "c" to "home.count"))
        assertEquals(listOf("home.count", "work.count", "home.count"), parser.getAttributeIds())
    }
}
