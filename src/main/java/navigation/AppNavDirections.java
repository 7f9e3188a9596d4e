/*
 * Builds the navigation requests that lead to a driver screen, a tip-input screen, a tutorial-item
 * screen and a web screen, each as an AndroidX NavDirections that pairs a fixed action id with a
 * Bundle of arguments. The classes that carry arguments have private constructors, so the static
 * factories here are the only way to create them. Each of those classes keeps its arguments in its
 * own untyped HashMap, which the fluent setters overwrite in place. getArguments copies that map
 * into a fresh Bundle on every call, so a setter called after one getArguments call shows up only
 * in the next one.
 */
package navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bralenor.driver.R;
import com.bralenor.driver.config.models.tutorial.TutorialItem;

import java.io.Serializable;
import java.util.HashMap;

public class AppNavDirections {
  /**
   * Private so the class serves only as a holder of static factories.
   */
  private AppNavDirections() {
  }

  @NonNull
  public static NavDirections actionToDriverFragment() {
    // The driver action takes no arguments, so an ActionOnlyNavDirections, whose argument Bundle
    // is empty, is enough.
    return new ActionOnlyNavDirections(R.id.action_to_driver_fragment);
  }

  @NonNull
  public static ActionToTipInput actionToTipInput(@NonNull String pulseOrderGuid,
      boolean inputCurrentTip) {
    return new ActionToTipInput(pulseOrderGuid, inputCurrentTip);
  }

  @NonNull
  public static ActionToTutorialItemFragment actionToTutorialItemFragment(
      @NonNull TutorialItem tutorialItem) {
    return new ActionToTutorialItemFragment(tutorialItem);
  }

  @NonNull
  public static ActionToWebFragment actionToWebFragment(@Nullable String url,
      @Nullable String toolbarTitle) {
    // Both values may be null, but the constructor still stores both keys, so they count as
    // present in equals and reach the Bundle as null strings.
    return new ActionToWebFragment(url, toolbarTitle);
  }

  public static class ActionToTipInput implements NavDirections {
    /**
     * Raw map keyed by argument name, holding a String and a boxed Boolean; both keys are stored
     * at construction and never removed, which lets the getters cast and unbox without a presence
     * check.
     */
    private final HashMap arguments = new HashMap();

    private ActionToTipInput(@NonNull String pulseOrderGuid, boolean inputCurrentTip) {
      // The check runs at run time because @NonNull is only an annotation; a null guid throws
      // before any key is stored.
      if (pulseOrderGuid == null) {
        throw new IllegalArgumentException("Argument \"pulseOrderGuid\" is marked as non-null but was passed a null value.");
      }
      arguments.put("pulseOrderGuid", pulseOrderGuid);
      arguments.put("inputCurrentTip", inputCurrentTip);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToTipInput setPulseOrderGuid(@NonNull String pulseOrderGuid) {
      // Same check as the constructor, so the stored guid stays non-null after any chain of setter
      // calls.
      if (pulseOrderGuid == null) {
        throw new IllegalArgumentException("Argument \"pulseOrderGuid\" is marked as non-null but was passed a null value.");
      }
      arguments.put("pulseOrderGuid", pulseOrderGuid);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToTipInput setInputCurrentTip(boolean inputCurrentTip) {
      // The boolean is autoboxed into a Boolean here and unboxed again by getInputCurrentTip and
      // getArguments.
      arguments.put("inputCurrentTip", inputCurrentTip);
      return this;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_tip_input;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built per call, so editing the returned Bundle leaves the stored map
      // unchanged.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("pulseOrderGuid")) {
        String pulseOrderGuid = (String) arguments.get("pulseOrderGuid");
        __outBundle.putString("pulseOrderGuid", pulseOrderGuid);
      }
      if (arguments.containsKey("inputCurrentTip")) {
        boolean inputCurrentTip = (boolean) arguments.get("inputCurrentTip");
        __outBundle.putBoolean("inputCurrentTip", inputCurrentTip);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPulseOrderGuid() {
      return (String) arguments.get("pulseOrderGuid");
    }

    @SuppressWarnings("unchecked")
    public boolean getInputCurrentTip() {
      // The unboxing cast cannot meet a null here because the constructor always stores this key.
      return (boolean) arguments.get("inputCurrentTip");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToTipInput that = (ActionToTipInput) object;
      // Key presence is compared before the values, so a missing key and a key mapped to null
      // count as different.
      if (arguments.containsKey("pulseOrderGuid") != that.arguments.containsKey("pulseOrderGuid")) {
        return false;
      }
      if (getPulseOrderGuid() != null ? !getPulseOrderGuid().equals(that.getPulseOrderGuid()) : that.getPulseOrderGuid() != null) {
        return false;
      }
      if (arguments.containsKey("inputCurrentTip") != that.arguments.containsKey("inputCurrentTip")) {
        return false;
      }
      if (getInputCurrentTip() != that.getInputCurrentTip()) {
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
      // Fields are folded with the 31-multiplier scheme, using 0 for a null guid; with guid hash h
      // and inputCurrentTip true the result is 31*(31*(31+h)+1)+actionId, with int overflow
      // wrapping. It reads the same getters equals compares, so equal objects give equal hashes.
      result = 31 * result + (getPulseOrderGuid() != null ? getPulseOrderGuid().hashCode() : 0);
      result = 31 * result + (getInputCurrentTip() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToTipInput(actionId=" + getActionId() + "){"
          + "pulseOrderGuid=" + getPulseOrderGuid()
          + ", inputCurrentTip=" + getInputCurrentTip()
          + "}";
    }
  }

  public static class ActionToTutorialItemFragment implements NavDirections {
    /**
     * Holds only the tutorial_item key, which the constructor sets and no shown code removes.
     */
    private final HashMap arguments = new HashMap();

    private ActionToTutorialItemFragment(@NonNull TutorialItem tutorialItem) {
      if (tutorialItem == null) {
        // The message names the Bundle key tutorial_item rather than the Java parameter name.
        throw new IllegalArgumentException("Argument \"tutorial_item\" is marked as non-null but was passed a null value.");
      }
      arguments.put("tutorial_item", tutorialItem);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToTutorialItemFragment setTutorialItem(@NonNull TutorialItem tutorialItem) {
      if (tutorialItem == null) {
        throw new IllegalArgumentException("Argument \"tutorial_item\" is marked as non-null but was passed a null value.");
      }
      arguments.put("tutorial_item", tutorialItem);
      return this;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_tutorial_item_fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("tutorial_item")) {
        TutorialItem tutorialItem = (TutorialItem) arguments.get("tutorial_item");
        // The branch is chosen from the declared TutorialItem class, not the runtime value. If the
        // class is Parcelable, or the value is null, putParcelable is used; otherwise a
        // Serializable class goes through putSerializable. A class that is neither throws
        // UnsupportedOperationException, and only when getArguments is called, not at
        // construction.
        if (Parcelable.class.isAssignableFrom(TutorialItem.class) || tutorialItem == null) {
          __outBundle.putParcelable("tutorial_item", (Parcelable) Parcelable.class.cast(tutorialItem));
        } else if (Serializable.class.isAssignableFrom(TutorialItem.class)) {
          __outBundle.putSerializable("tutorial_item", (Serializable) Serializable.class.cast(tutorialItem));
        } else {
          throw new UnsupportedOperationException(TutorialItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TutorialItem getTutorialItem() {
      return (TutorialItem) arguments.get("tutorial_item");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToTutorialItemFragment that = (ActionToTutorialItemFragment) object;
      if (arguments.containsKey("tutorial_item") != that.arguments.containsKey("tutorial_item")) {
        return false;
      }
      // Null-aware comparison that relies on TutorialItem.equals; if that class does not override
      // equals, two items match only when they are the same instance.
      if (getTutorialItem() != null ? !getTutorialItem().equals(that.getTutorialItem()) : that.getTutorialItem() != null) {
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
      result = 31 * result + (getTutorialItem() != null ? getTutorialItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToTutorialItemFragment(actionId=" + getActionId() + "){"
          + "tutorialItem=" + getTutorialItem()
          + "}";
    }
  }

  @SuppressWarnings("unused")
  public static class ActionToWebFragment implements NavDirections {
    /**
     * url and toolbar_title are present from construction, possibly as null; html is present only
     * after setHtml has been called.
     */
    private final HashMap arguments = new HashMap();

    private ActionToWebFragment(@Nullable String url, @Nullable String toolbarTitle) {
      arguments.put("url", url);
      arguments.put("toolbar_title", toolbarTitle);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToWebFragment setUrl(@Nullable String url) {
      arguments.put("url", url);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToWebFragment setToolbarTitle(@Nullable String toolbarTitle) {
      arguments.put("toolbar_title", toolbarTitle);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionToWebFragment setHtml(@Nullable String html) {
      // No factory parameter covers html, so this setter is the only way to add it; passing null
      // still marks the key as present.
      arguments.put("html", html);
      return this;
    }

    @Override
    public int getActionId() {
      return R.id.action_to_web_fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __outBundle.putString("url", url);
      }
      if (arguments.containsKey("toolbar_title")) {
        String toolbarTitle = (String) arguments.get("toolbar_title");
        __outBundle.putString("toolbar_title", toolbarTitle);
      }
      // A missing html key is written as null, so the Bundle always holds all three keys. The
      // Bundle is the same whether setHtml(null) was called or not, yet equals tells those two
      // objects apart by key presence.
      if (arguments.containsKey("html")) {
        String html = (String) arguments.get("html");
        __outBundle.putString("html", html);
      } else {
        __outBundle.putString("html", null);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getToolbarTitle() {
      return (String) arguments.get("toolbar_title");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getHtml() {
      return (String) arguments.get("html");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToWebFragment that = (ActionToWebFragment) object;
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (arguments.containsKey("toolbar_title") != that.arguments.containsKey("toolbar_title")) {
        return false;
      }
      if (getToolbarTitle() != null ? !getToolbarTitle().equals(that.getToolbarTitle()) : that.getToolbarTitle() != null) {
        return false;
      }
      if (arguments.containsKey("html") != that.arguments.containsKey("html")) {
        return false;
      }
      if (getHtml() != null ? !getHtml().equals(that.getHtml()) : that.getHtml() != null) {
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
      // With url, title and html all null: 31*1=31, 31*31=961, 31*961=29791, then
      // 31*29791+actionId = 923521+actionId.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getToolbarTitle() != null ? getToolbarTitle().hashCode() : 0);
      result = 31 * result + (getHtml() != null ? getHtml().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToWebFragment(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + ", toolbarTitle=" + getToolbarTitle()
          + ", html=" + getHtml()
          + "}";
    }
  }
}
