/*
 * Holds one package-private Kermit logger obtained from LoggerProvider under the tag "Trigger.kt".
 */
package com.dortelor.multidecisionengine.models;

import co.touchlab.kermit.Logger;
import com.dortelor.multidecisionengine.util.LoggerProvider;

public final class TriggerLog {
    static final Logger logger = LoggerProvider.Companion.getLogger("Trigger.kt");
}
