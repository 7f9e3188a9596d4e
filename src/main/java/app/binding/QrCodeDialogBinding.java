/*
 * Holds references to a dialog layout rooted at a NestedScrollView: a close ImageView, two
 * MaterialCardViews, an AppCompatImageView and three TextViews. inflate creates the views and
 * passes the root to bind; bind casts the root, looks up the seven children by id in field order
 * and throws naming the first missing one, so every returned field is non-null. The root is
 * exposed both through getRoot() and as the public dialogQRbase field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class QrCodeDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView dialogQRbase;

  @NonNull
  public final ImageView dialogQRclose;

  @NonNull
  public final MaterialCardView dialogQRcodeBlueBox;

  @NonNull
  public final AppCompatImageView dialogQrCardScanQrCode;

  @NonNull
  public final MaterialCardView dialogQrCardScanQrCodeCard;

  @NonNull
  public final TextView dialogQrCardScanSubTitle;

  @NonNull
  public final TextView dialogQrCardScanTitle;

  @NonNull
  public final TextView driverAppTextViewLink;

  /**
   * Private, so bind is the only way in and every argument has passed its null check.
   */
  private QrCodeDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView dialogQRbase, @NonNull ImageView dialogQRclose,
      @NonNull MaterialCardView dialogQRcodeBlueBox,
      @NonNull AppCompatImageView dialogQrCardScanQrCode,
      @NonNull MaterialCardView dialogQrCardScanQrCodeCard,
      @NonNull TextView dialogQrCardScanSubTitle, @NonNull TextView dialogQrCardScanTitle,
      @NonNull TextView driverAppTextViewLink) {
    this.rootView = rootView;
    this.dialogQRbase = dialogQRbase;
    this.dialogQRclose = dialogQRclose;
    this.dialogQRcodeBlueBox = dialogQRcodeBlueBox;
    this.dialogQrCardScanQrCode = dialogQrCardScanQrCode;
    this.dialogQrCardScanQrCodeCard = dialogQrCardScanQrCodeCard;
    this.dialogQrCardScanSubTitle = dialogQrCardScanSubTitle;
    this.dialogQrCardScanTitle = dialogQrCardScanTitle;
    this.driverAppTextViewLink = driverAppTextViewLink;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's own root, which bind casts to
    // NestedScrollView.
    View root = inflater.inflate(2131558466, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails with ClassCastException before any
      // lookup; the cast cannot break, so id is first set by the next step.
      NestedScrollView dialogQRbase = (NestedScrollView) rootView;

      id = 2131362105;
      ImageView dialogQRclose = ViewBindings.findChildViewById(rootView, id);
      if (dialogQRclose == null) {
        break missingId;
      }

      id = 2131362106;
      MaterialCardView dialogQRcodeBlueBox = ViewBindings.findChildViewById(rootView, id);
      if (dialogQRcodeBlueBox == null) {
        break missingId;
      }

      id = 2131362107;
      // findChildViewById returns null when no descendant has the id; the null check then sends
      // control to the error path with id still set.
      AppCompatImageView dialogQrCardScanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (dialogQrCardScanQrCode == null) {
        break missingId;
      }

      id = 2131362108;
      MaterialCardView dialogQrCardScanQrCodeCard = ViewBindings.findChildViewById(rootView, id);
      if (dialogQrCardScanQrCodeCard == null) {
        break missingId;
      }

      id = 2131362109;
      TextView dialogQrCardScanSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogQrCardScanSubTitle == null) {
        break missingId;
      }

      id = 2131362110;
      TextView dialogQrCardScanTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogQrCardScanTitle == null) {
        break missingId;
      }

      id = 2131362153;
      TextView driverAppTextViewLink = ViewBindings.findChildViewById(rootView, id);
      if (driverAppTextViewLink == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new QrCodeDialogBinding((NestedScrollView) rootView, dialogQRbase, dialogQRclose,
          dialogQRcodeBlueBox, dialogQrCardScanQrCode, dialogQrCardScanQrCodeCard,
          dialogQrCardScanSubTitle, dialogQrCardScanTitle, driverAppTextViewLink);
    }
    // id holds the failed lookup's id, e.g. if dialogQrCardScanTitle is missing after those before
    // it were found, its id is resolved to a name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
