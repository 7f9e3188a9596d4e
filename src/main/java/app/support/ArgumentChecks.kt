package app.support

import android.os.Bundle
import com.bralenor.mobile.commons.exceptions.IncompatibleArgumentException
import com.bralenor.mobile.commons.exceptions.ListenerNotImplementedException
import com.bralenor.mobile.commons.exceptions.MissingArgumentException
import com.bralenor.mobile.commons.presentation.dialog.DialogConfig
import kotlin.reflect.KClass

object ArgumentChecks {

/**
 * Inspects provided [bundle] for keys defined in [keys].
 * If any of the keys isn't in the bundle exception [MissingArgumentException] will be thrown.
 */
fun assertArgument(bundle: Bundle?, vararg keys: String) {
    // A null bundle fails even when no keys are passed; a non-null bundle with no keys always
    // passes.
    if (bundle == null || !bundle.keySet().containsAll(keys.toList())) {
        throw MissingArgumentException("One or more of the required arguments is missing.")
    }
}

/**
 * Inspects provided [bundle] for keys defined in [keys] and asserts they are if proper [dataType].
 * If any of the keys isn't in the bundle exception [MissingArgumentException] will be thrown.
 * If any of the key in the bundle isn't valid [dataType] the exception [IncompatibleArgumentException] will be thrown.
 */
fun assertArgumentType(dataType: KClass<out Any>, bundle: Bundle?, vararg keys: String) {
    // assertArgument throws for a null bundle, so the !! on bundle below is never reached with
    // null.
    assertArgument(bundle, *keys)
    keys.forEach {
        // Classes must match exactly, so a subclass of dataType is rejected; a key stored with a
        // null value throws NullPointerException rather than IncompatibleArgumentException.
        if (bundle!!.get(it)!!::class != dataType) {
            throw IncompatibleArgumentException("Argument is not ${dataType.simpleName}.")
        }
    }
}

/**
 * Inspects provided [bundle] for keys defined in [keys] and asserts that its KEY_DIALOG_TYPE argument is a [DialogConfig].
 * If any of the keys isn't in the bundle exception [MissingArgumentException] will be thrown.
 * If the KEY_DIALOG_TYPE argument isn't a [DialogConfig] the exception [IncompatibleArgumentException] will be thrown.
 */
fun assertBaseDialogType(bundle: Bundle?, vararg keys: String) {
    assertArgument(bundle, *keys)
    // KEY_DIALOG_TYPE is read whether or not it is listed in keys; if absent, get returns null and
    // this throws IncompatibleArgumentException.
    if (bundle!!.get("KEY_DIALOG_TYPE") !is DialogConfig) {
        throw IncompatibleArgumentException("KEY_DIALOG_TYPE argument is not BaseDialogType.")
    }
}

/**
 * Inspects provided [objectToCheck] if it isn't null.
 * If it is null the exception [ListenerNotImplementedException] will be thrown.
 */
fun assertListenerNotNull(objectToCheck: Any?) {
    if (objectToCheck == null) {
        throw ListenerNotImplementedException("Required interface is not currently implemented.")
    }
}
}
