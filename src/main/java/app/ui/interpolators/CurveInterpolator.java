/*
 * Interpolator over a table of evenly spaced samples: input at or beyond 0 or 1 clamps to that
 * end. Other inputs blend the two samples around them through HostCallDispatcher.scaleOffsetFloat,
 * and the table needs at least two samples.
 */
package app.ui.interpolators;

import app.debugsettings.HostCallDispatcher;

import android.view.animation.Interpolator;

abstract class CurveInterpolator implements Interpolator {
  private final float[] mValues;
  private final float mStepSize;

  public CurveInterpolator(float[] values) {
    mValues = values;
    mStepSize = 1f / (values.length - 1);
  }

  @Override
  public float getInterpolation(float input) {
    if (input >= 1.0f) {
      return 1.0f;
    } else if (input <= 0f) {
      return 0f;
    }

    // Index of the lookup-table segment that contains the input
    int position = Math.min((int) (input * (mValues.length - 1)), mValues.length - 2);

    // Position within the segment, from 0 up to 1. Example: with five samples and input 0.6, the
    // step is 0.25 and position is min(2, 3) = 2, so the weight is (0.6 - 0.5) / 0.25 = 0.4.
    float weight = (input - position * mStepSize) / mStepSize;
    return HostCallDispatcher.scaleOffsetFloat(mValues[position + 1], mValues[position], weight, mValues[position]);

  }
}
