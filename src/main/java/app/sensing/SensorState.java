package app.sensing;

import androidx.annotation.Nullable;

import com.dortelor.sdk.inject.b;

/**
 * Supplies default values: no long value, zero and false.
 */

public class SensorState implements b {

	public SensorState() {
	}

	@Nullable
	public Long getDefaultLong() {
		// Returns null rather than zero, so callers must handle a missing value.
		return null;
	}

	public int getDefaultInt() {
		return 0;
	}

	public boolean getDefaultFlag() {
		return false;
	}
}
