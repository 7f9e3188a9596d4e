/*
 * Builds navigation requests for home, map, profile and today-tip screens as AndroidX
 * NavDirections. Profile and today-tip carry no arguments and use ActionOnlyNavDirections. Home
 * and map return builder objects whose single optional argument enters their raw HashMap only when
 * its setter is called. Their getArguments methods write the key even when it was never set, using
 * false for shouldExpand and null for latLng, so the Bundle always contains it.
 */
package navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bralenor.driver.R;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.HashMap;

public class MainNavDirections {
  /**
   * Private so the class serves only as a holder of static factories.
   */
  private MainNavDirections() {

  }

  @NonNull
  public static ActionToHome actionToHome() {
    return new ActionToHome();
  }

  @NonNull
  public static ActionToMap actionToMap() {
    return new ActionToMap();
  }

  @NonNull
  public static NavDirections actionToProfile() {
    return new ActionOnlyNavDirections(R.id.action_to_profile);
  }

  @NonNull
  public static NavDirections actionToTodayTip() {
    return new ActionOnlyNavDirections(R.id.action_to_today_tip);
  }

  public static class ActionToHome implements NavDirections {
    /**
     * Empty until setShouldExpand runs; whether the key exists is tracked apart from its value.
     */
    private final HashMap arguments = new HashMap();

    private ActionToHome() {
    }

    @NonNull
    public ActionToHome setShouldExpand(boolean shouldExpand) {
      arguments.put("shouldExpand", shouldExpand);
      return this;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_home;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle outBundle = new Bundle();
      // A fresh ActionToHome yields shouldExpand=false, the same Bundle as setShouldExpand(false),
      // though equals treats the two objects as different because only one has the key.
      if (arguments.containsKey("shouldExpand")) {
        boolean shouldExpand = (boolean) arguments.get("shouldExpand");
        outBundle.putBoolean("shouldExpand", shouldExpand);
      } else {
        outBundle.putBoolean("shouldExpand", false);
      }
      return outBundle;
    }

    /**
     * Like getArguments, this gives false when setShouldExpand was never called.
     */
    @SuppressWarnings("unchecked")
    public boolean getShouldExpand() {
      return Boolean.TRUE.equals(arguments.get("shouldExpand"));
    }

    @Override
    public boolean equals(Object themOther) {
      if (this == themOther) {
          return true;
      }
      if (themOther == null || getClass() != themOther.getClass()) {
          return false;
      }
      ActionToHome that = (ActionToHome) themOther;
      if (arguments.containsKey("shouldExpand") != that.arguments.containsKey("shouldExpand")) {
        return false;
      }
      if (getShouldExpand() != that.getShouldExpand()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With shouldExpand true: 31*1+1 = 32, then 31*32+actionId = 992+actionId; with false: 31,
      // then 961+actionId.
      result = 31 * result + (getShouldExpand() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToHome(actionId=" + getActionId() + "){"
          + "shouldExpand=" + getShouldExpand()
          + "}";
    }
  }

  public static class ActionToMap implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToMap() {
    }

    @NonNull
    public ActionToMap setLatLng(@Nullable LatLng latLng) {
      arguments.put("latLng", latLng);
      return this;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_map;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle outBundle = new Bundle();
      if (arguments.containsKey("latLng")) {
        LatLng latLng = (LatLng) arguments.get("latLng");

        // The Parcelable-or-Serializable choice is made from the LatLng class, not the value; a
        // null stored through setLatLng(null) takes the putParcelable branch.
        if (Parcelable.class.isAssignableFrom(LatLng.class) || latLng == null) {
          outBundle.putParcelable("latLng", (Parcelable) Parcelable.class.cast(latLng));
        } else if (Serializable.class.isAssignableFrom(LatLng.class)) {
          outBundle.putSerializable("latLng", (Serializable) Serializable.class.cast(latLng));
        } else {
          throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // The unset case goes through putSerializable with null, so the key exists but reads back
        // as null.
        outBundle.putSerializable("latLng", null);
      }
      return outBundle;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public LatLng getLatLng() {
      // Returns null both when never set and when set to null; equals still separates those two
      // cases by key presence.
      return (LatLng) arguments.get("latLng");
    }

    @Override
    public boolean equals(Object themOther) {
      if (this == themOther) {
          return true;
      }
      if (themOther == null || getClass() != themOther.getClass()) {
          return false;
      }
      ActionToMap that = (ActionToMap) themOther;
      if (arguments.containsKey("latLng") != that.arguments.containsKey("latLng")) {
        return false;
      }
      if (getLatLng() != null ? !getLatLng().equals(that.getLatLng()) : that.getLatLng() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getLatLng() != null ? getLatLng().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToMap(actionId=" + getActionId() + "){"
          + "latLng=" + getLatLng()
          + "}";
    }
  }
}
