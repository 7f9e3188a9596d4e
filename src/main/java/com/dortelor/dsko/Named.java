package com.dortelor.dsko;

/**
 * Identifies an object that is associated with a name.
 */
public interface Named {
    /**
     * The only member here; NamedWithDetail and NamedWithAttributes redeclare it unchanged.
     */
    String getName();
}
