/*
 * Gives implementers of Named an abstract base whose subclasses must supply getName.
 */
package com.dortelor.dsko

internal abstract class NamedBase: Named {
    abstract override fun getName(): String
}
