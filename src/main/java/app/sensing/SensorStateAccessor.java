package app.sensing;

import androidx.annotation.Nullable;

import com.dortelor.sdk.inject.c_2;

/**
 * Reads values from the {@link SensorState} instance supplied by the base class.
 */
public class SensorStateAccessor extends c_2<SensorState> {

	public SensorStateAccessor() {
		super(SensorState.class);
	}

	@Nullable
	public Long getCachedLong() {
		// SensorState's own getDefaultLong returns null, so unboxing this result unchecked throws
		// NullPointerException.
		return this.a().getDefaultLong();
	}

	public int getCachedInt() {
		return this.a().getDefaultInt();
	}

	public boolean getCachedFlag() {
		return this.a().getDefaultFlag();
	}
}
