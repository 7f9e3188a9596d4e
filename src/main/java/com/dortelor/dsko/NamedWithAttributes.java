package com.dortelor.dsko;

import java.util.Map;

/**
 * A name with an associated string-based dictionary.
 */
public interface NamedWithAttributes extends Named {
    /**
     * Get the name.
     *
     * @return The name.
     */
    @Override
    String getName();

    /**
     * Get the attributes.
     *
     * @return The attributes.
     */
    Map<String, String> getAttributes();
}
