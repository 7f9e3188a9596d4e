/*
 * Sealed base class that gives each module a string id set by its subclass.
 */
package com.dortelor.dsko.modules

sealed class NamedModule(val id: String)
