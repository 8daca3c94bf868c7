/*
 * Wraps layout adapter_view_dev_console_message, exposing its content, date, header and type views
 * as typed fields over a RelativeLayout root. The inflate overloads build the tree and delegate to
 * bind. bind resolves the four views in a fixed order and constructs the binding only if all are
 * found; otherwise it throws for the first one missing.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class AdapterViewDevConsoleMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView logMessageContentTextview;

  @NonNull
  public final TextView logMessageDate;

  @NonNull
  public final LinearLayout logMessageHeader;

  @NonNull
  public final TextView logMessageTypeTextview;

  /**
   * Private, so bind is the only path that creates an instance, and every field is non-null once
   * bind has run.
   */
  private AdapterViewDevConsoleMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView logMessageContentTextview, @NonNull TextView logMessageDate,
      @NonNull LinearLayout logMessageHeader, @NonNull TextView logMessageTypeTextview) {
    this.rootView = rootView;
    this.logMessageContentTextview = logMessageContentTextview;
    this.logMessageDate = logMessageDate;
    this.logMessageHeader = logMessageHeader;
    this.logMessageTypeTextview = logMessageTypeTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViewDevConsoleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewDevConsoleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is not attached here even when a parent is given, so parent only shapes
    // layout params. A true attachToParent adds the view afterwards and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.adapter_view_dev_console_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewDevConsoleMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so a break leaves id set to the lookup that
    // failed. For example, if the date view is missing, the message names log_message_date and the
    // header and type lookups never run.
    missingId: {
      id = R.id.log_message_content_textview;
      TextView logMessageContentTextview = ViewBindings.findChildViewById(rootView, id);
      if (logMessageContentTextview == null) {
        break missingId;
      }

      id = R.id.log_message_date;
      TextView logMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (logMessageDate == null) {
        break missingId;
      }

      id = R.id.log_message_header;
      LinearLayout logMessageHeader = ViewBindings.findChildViewById(rootView, id);
      if (logMessageHeader == null) {
        break missingId;
      }

      id = R.id.log_message_type_textview;
      TextView logMessageTypeTextview = ViewBindings.findChildViewById(rootView, id);
      if (logMessageTypeTextview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new AdapterViewDevConsoleMessageBinding((RelativeLayout) rootView,
          logMessageContentTextview, logMessageDate, logMessageHeader, logMessageTypeTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
