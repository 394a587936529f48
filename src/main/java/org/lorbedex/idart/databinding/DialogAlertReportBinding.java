/*
 * Gives typed access to the alert report dialog layout, a ScrollView root that contains a confirm
 * CheckBox plus message and title TextViews. Either inflate overload inflates the layout and hands
 * it to bind. bind looks up the three children by id in a fixed order and only then builds the
 * binding through the private constructor. If a child is absent, bind throws a
 * NullPointerException carrying that child's resource name, so no binding exists with a null
 * field.
 */
package org.lorbedex.idart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.lorbedex.idart.R;

public final class DialogAlertReportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox cbConfirmDialogAlertReport;

  @NonNull
  public final TextView tvMessageDialogAlertReport;

  @NonNull
  public final TextView tvTitleDialogAlertReport;

  private DialogAlertReportBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox cbConfirmDialogAlertReport, @NonNull TextView tvMessageDialogAlertReport,
      @NonNull TextView tvTitleDialogAlertReport) {
    this.rootView = rootView;
    this.cbConfirmDialogAlertReport = cbConfirmDialogAlertReport;
    this.tvMessageDialogAlertReport = tvMessageDialogAlertReport;
    this.tvTitleDialogAlertReport = tvTitleDialogAlertReport;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the returned View is always the inflated ScrollView,
    // even when a parent is supplied for its layout params.
    View root = inflater.inflate(R.layout.dialog_alert_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertReportBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cb_confirm_dialog_alert_report;
      CheckBox cbConfirmDialogAlertReport = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirmDialogAlertReport == null) {
        break missingId;
      }

      // Because the lookups run in this order, a layout lacking both the checkbox and the message
      // view reports only the checkbox id.
      id = R.id.tv_message_dialog_alert_report;
      TextView tvMessageDialogAlertReport = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDialogAlertReport == null) {
        break missingId;
      }

      id = R.id.tv_title_dialog_alert_report;
      TextView tvTitleDialogAlertReport = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialogAlertReport == null) {
        break missingId;
      }

      // This is reached only when all three children are found. The root must be a ScrollView, or
      // the cast throws a ClassCastException.
      return new DialogAlertReportBinding((ScrollView) rootView, cbConfirmDialogAlertReport,
          tvMessageDialogAlertReport, tvTitleDialogAlertReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
