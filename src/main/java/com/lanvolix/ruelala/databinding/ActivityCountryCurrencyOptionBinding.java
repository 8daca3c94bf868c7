/*
 * Binds the country/currency option layout, whose LinearLayout root holds a single required
 * ListView. Callers either inflate the layout through this class or bind a view they already
 * inflated.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvolix.ruelala.R;

public final class ActivityCountryCurrencyOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView countryCurrencyOptionsList;

  private ActivityCountryCurrencyOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ListView countryCurrencyOptionsList) {
    this.rootView = rootView;
    this.countryCurrencyOptionsList = countryCurrencyOptionsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryCurrencyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryCurrencyOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets the parent's layout params, but attaches it only below. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_country_currency_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryCurrencyOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.countryCurrencyOptionsList;
      // id is assigned before the lookup so that, if the view is missing, the error below names
      // the exact resource.
      ListView countryCurrencyOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (countryCurrencyOptionsList == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; any other root type fails this cast.
      return new ActivityCountryCurrencyOptionBinding((LinearLayout) rootView,
          countryCurrencyOptionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
