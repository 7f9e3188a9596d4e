/*
 * Holds a single Named value, exposed through the read-only output property.
 */
package com.dortelor.dsko

class OutputWrapper(val output: Named)
