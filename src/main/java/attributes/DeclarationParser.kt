/*
 * Copies the values of the declaration map, in the map's iteration order, into an attribute ID
 * list when constructed.
 */
package attributes

class DeclarationParser(private val declaration: Map<String, String>) {
    private val listOfAttributeIds = mutableListOf<String>()


    init {
        parseDeclareStr()
    }

    private fun parseDeclareStr(){
        listOfAttributeIds.addAll(declaration.values)
    }

    /**
     * Returns the mutable backing list itself, so edits by callers persist.
     */
    fun getAttributeIds() = listOfAttributeIds


}
