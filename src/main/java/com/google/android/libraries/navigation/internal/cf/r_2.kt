/*
 * Supplies a listener whose C callback ignores every o_2 label, attached by s_2 to route label
 * handles.
 */
package com.google.android.libraries.navigation.internal.cf

import com.google.android.libraries.navigation.internal.pa.ar
import com.google.android.libraries.navigation.internal.pa.o_2

class r_2 : ar<o_2>() {

	override fun C(label: o_2) {
		// Intentionally does nothing.
	}
}
