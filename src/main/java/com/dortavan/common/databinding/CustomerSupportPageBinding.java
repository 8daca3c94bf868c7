/*
 * Gives typed access to the customer support page: call and email contact layouts, five text views
 * and a list view. All of them sit under a LinearLayout root that also serves as the header view.
 * inflate creates the layout unattached, adds the root to the parent when asked, and passes it to
 * bind. bind resolves eight children by id in a fixed order, takes the header from the root, and
 * throws NullPointerException naming the first id it cannot find.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;

public final class CustomerSupportPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout atYourServiceCallLayout;

  @NonNull
  public final LinearLayout atYourServiceEmailLayout;

  @NonNull
  public final AppCompatTextView customerServiceCa;

  @NonNull
  public final AppCompatTextView customerServiceCallText;

  @NonNull
  public final AppCompatTextView customerServiceEmailText;

  @NonNull
  public final AppCompatTextView customerServiceTelephoneText;

  @NonNull
  public final AppCompatTextView customerServiceUs;

  /**
   * Not a child: bind assigns the root LinearLayout here, so servicePageHeaderView and getRoot()
   * return the same view.
   */
  @NonNull
  public final LinearLayout servicePageHeaderView;

  @NonNull
  public final ListView servicePageListView;

  /**
   * Private, and bind is its only caller here, so every field is non-null once a binding exists.
   */
  private CustomerSupportPageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout atYourServiceCallLayout,
      @NonNull LinearLayout atYourServiceEmailLayout, @NonNull AppCompatTextView customerServiceCa,
      @NonNull AppCompatTextView customerServiceCallText,
      @NonNull AppCompatTextView customerServiceEmailText,
      @NonNull AppCompatTextView customerServiceTelephoneText,
      @NonNull AppCompatTextView customerServiceUs, @NonNull LinearLayout servicePageHeaderView,
      @NonNull ListView servicePageListView) {
    this.rootView = rootView;
    this.atYourServiceCallLayout = atYourServiceCallLayout;
    this.atYourServiceEmailLayout = atYourServiceEmailLayout;
    this.customerServiceCa = customerServiceCa;
    this.customerServiceCallText = customerServiceCallText;
    this.customerServiceEmailText = customerServiceEmailText;
    this.customerServiceTelephoneText = customerServiceTelephoneText;
    this.customerServiceUs = customerServiceUs;
    this.servicePageHeaderView = servicePageHeaderView;
    this.servicePageListView = servicePageListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerSupportPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerSupportPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customer_support_page, parent, false);
    // Needs a non-null parent when attachToParent is true. Inflating with attachToRoot false keeps
    // the returned view as the page root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerSupportPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in this order: call layout, email layout, the five text views, then the list
    // view. Each stores its id first, so a break reports the view that failed. For example, if
    // every text view resolves but service_page_list_view is missing, id holds that list id and
    // the exception names it.
    missingId: {
      id = R.id.at_your_service_call_layout;
      RelativeLayout atYourServiceCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (atYourServiceCallLayout == null) {
        break missingId;
      }

      id = R.id.at_your_service_email_layout;
      LinearLayout atYourServiceEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (atYourServiceEmailLayout == null) {
        break missingId;
      }

      id = R.id.customer_service_ca;
      AppCompatTextView customerServiceCa = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceCa == null) {
        break missingId;
      }

      id = R.id.customer_service_call_text;
      AppCompatTextView customerServiceCallText = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceCallText == null) {
        break missingId;
      }

      id = R.id.customer_service_email_text;
      AppCompatTextView customerServiceEmailText = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceEmailText == null) {
        break missingId;
      }

      id = R.id.customer_service_telephone_text;
      AppCompatTextView customerServiceTelephoneText = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceTelephoneText == null) {
        break missingId;
      }

      id = R.id.customer_service_us;
      AppCompatTextView customerServiceUs = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceUs == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so it is never reported missing. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout servicePageHeaderView = (LinearLayout) rootView;

      id = R.id.service_page_list_view;
      ListView servicePageListView = ViewBindings.findChildViewById(rootView, id);
      if (servicePageListView == null) {
        break missingId;
      }

      return new CustomerSupportPageBinding((LinearLayout) rootView, atYourServiceCallLayout,
          atYourServiceEmailLayout, customerServiceCa, customerServiceCallText,
          customerServiceEmailText, customerServiceTelephoneText, customerServiceUs,
          servicePageHeaderView, servicePageListView);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
