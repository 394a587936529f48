/*
 * Wraps the PDF dialog layout, an AlertDialogLayout holding cancel, save and share
 * MaterialButtons, so callers get a typed field for each of the three buttons. Both inflate
 * overloads end in bind, which looks up each button by id and calls the private constructor only
 * after all three are found, so an instance always has every button. If a button is missing, bind
 * stops with a NullPointerException that names its id.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AlertDialogLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.lorbedex.idart.R;

public final class AlertDialogPdfBinding implements ViewBinding {
  @NonNull
  private final AlertDialogLayout rootView;

  @NonNull
  public final MaterialButton cancelButtonAlertDialogPdf;

  @NonNull
  public final MaterialButton saveButtonAlertDialogPdf;

  @NonNull
  public final MaterialButton shareButtonAlertDialogPdf;

  private AlertDialogPdfBinding(@NonNull AlertDialogLayout rootView,
      @NonNull MaterialButton cancelButtonAlertDialogPdf,
      @NonNull MaterialButton saveButtonAlertDialogPdf,
      @NonNull MaterialButton shareButtonAlertDialogPdf) {
    this.rootView = rootView;
    this.cancelButtonAlertDialogPdf = cancelButtonAlertDialogPdf;
    this.saveButtonAlertDialogPdf = saveButtonAlertDialogPdf;
    this.shareButtonAlertDialogPdf = shareButtonAlertDialogPdf;
  }

  @Override
  @NonNull
  public AlertDialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach the view, so root is the inflated layout itself and not
    // the parent the inflater would return. When attachToParent is true, the view is added to the
    // parent by hand below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.alert_dialog_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogPdfBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cancel_button_alert_dialog_pdf;
      MaterialButton cancelButtonAlertDialogPdf = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonAlertDialogPdf == null) {
        break missingId;
      }

      id = R.id.save_button_alert_dialog_pdf;
      MaterialButton saveButtonAlertDialogPdf = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonAlertDialogPdf == null) {
        break missingId;
      }

      id = R.id.share_button_alert_dialog_pdf;
      MaterialButton shareButtonAlertDialogPdf = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonAlertDialogPdf == null) {
        break missingId;
      }

      // The cast runs only after all three buttons are found, so a root of another type fails here
      // with a ClassCastException rather than with the missing-id message.
      return new AlertDialogPdfBinding((AlertDialogLayout) rootView, cancelButtonAlertDialogPdf,
          saveButtonAlertDialogPdf, shareButtonAlertDialogPdf);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // which button was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
