/*
 * Binds a scrolling page whose NestedScrollView root holds three RecyclerView lists, two
 * MaterialButtons, four AppCompatTextView titles and one description text. Callers reach bind
 * directly or through the inflate methods, which inflate the layout and delegate to it. bind
 * checks ten children by id in field order, throws at the first missing one, and otherwise fills
 * eleven public fields that screen code reads. The root is exposed twice, as getRoot() and as
 * scrollView.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvolix.ruelala.R;

public final class FragmentBrandsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView chosenForYouBrandsList;

  @NonNull
  public final AppCompatTextView descChosenForYou;

  @NonNull
  public final MaterialButton fullMustHaveBrandsList;

  @NonNull
  public final MaterialButton fullTrendingBrandsList;

  @NonNull
  public final RecyclerView mustHaveBrandsList;

  /**
   * Same instance as rootView, because bind casts the root itself instead of looking up a child
   * for this field.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView titleBrands;

  @NonNull
  public final AppCompatTextView titleChosenForYou;

  @NonNull
  public final AppCompatTextView titleMustHaveBrands;

  @NonNull
  public final AppCompatTextView titleTrendingNow;

  @NonNull
  public final RecyclerView trendingNowList;

  private FragmentBrandsBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView chosenForYouBrandsList, @NonNull AppCompatTextView descChosenForYou,
      @NonNull MaterialButton fullMustHaveBrandsList,
      @NonNull MaterialButton fullTrendingBrandsList, @NonNull RecyclerView mustHaveBrandsList,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView titleBrands,
      @NonNull AppCompatTextView titleChosenForYou, @NonNull AppCompatTextView titleMustHaveBrands,
      @NonNull AppCompatTextView titleTrendingNow, @NonNull RecyclerView trendingNowList) {
    this.rootView = rootView;
    this.chosenForYouBrandsList = chosenForYouBrandsList;
    this.descChosenForYou = descChosenForYou;
    this.fullMustHaveBrandsList = fullMustHaveBrandsList;
    this.fullTrendingBrandsList = fullTrendingBrandsList;
    this.mustHaveBrandsList = mustHaveBrandsList;
    this.scrollView = scrollView;
    this.titleBrands = titleBrands;
    this.titleChosenForYou = titleChosenForYou;
    this.titleMustHaveBrands = titleMustHaveBrands;
    this.titleTrendingNow = titleTrendingNow;
    this.trendingNowList = trendingNowList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's root rather than the parent, so bind
    // receives the NestedScrollView it casts. Attaching, when asked for, is done separately by
    // addView.
    View root = inflater.inflate(R.layout.fragment_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandsBinding bind(@NonNull View rootView) {
    int id;
    // The label gives every failed lookup one exit to the throw below, with id holding the first
    // missing view. For example, if chosen_for_you_brands_list is found but desc_chosen_for_you is
    // not, the message names desc_chosen_for_you and the remaining eight ids are never checked.
    missingId: {
      RecyclerView chosenForYouBrandsList = ViewBindings.findChildViewById(rootView, R.id.chosen_for_you_brands_list);
      if (chosenForYouBrandsList == null) {
        id = R.id.chosen_for_you_brands_list;
        break missingId;
      }

      AppCompatTextView descChosenForYou = ViewBindings.findChildViewById(rootView, R.id.desc_chosen_for_you);
      if (descChosenForYou == null) {
        id = R.id.desc_chosen_for_you;
        break missingId;
      }

      MaterialButton fullMustHaveBrandsList = ViewBindings.findChildViewById(rootView, R.id.full_must_have_brands_list);
      if (fullMustHaveBrandsList == null) {
        id = R.id.full_must_have_brands_list;
        break missingId;
      }

      MaterialButton fullTrendingBrandsList = ViewBindings.findChildViewById(rootView, R.id.full_trending_brands_list);
      if (fullTrendingBrandsList == null) {
        id = R.id.full_trending_brands_list;
        break missingId;
      }

      RecyclerView mustHaveBrandsList = ViewBindings.findChildViewById(rootView, R.id.must_have_brands_list);
      if (mustHaveBrandsList == null) {
        id = R.id.must_have_brands_list;
        break missingId;
      }

      // This step is a cast, not a lookup, so it never records a missing id. A root that is not a
      // NestedScrollView throws ClassCastException here, but only after the first five lookups
      // have succeeded.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      AppCompatTextView titleBrands = ViewBindings.findChildViewById(rootView, R.id.title_brands);
      if (titleBrands == null) {
        id = R.id.title_brands;
        break missingId;
      }

      AppCompatTextView titleChosenForYou = ViewBindings.findChildViewById(rootView, R.id.title_chosen_for_you);
      if (titleChosenForYou == null) {
        id = R.id.title_chosen_for_you;
        break missingId;
      }

      AppCompatTextView titleMustHaveBrands = ViewBindings.findChildViewById(rootView, R.id.title_must_have_brands);
      if (titleMustHaveBrands == null) {
        id = R.id.title_must_have_brands;
        break missingId;
      }

      AppCompatTextView titleTrendingNow = ViewBindings.findChildViewById(rootView, R.id.title_trending_now);
      if (titleTrendingNow == null) {
        id = R.id.title_trending_now;
        break missingId;
      }

      RecyclerView trendingNowList = ViewBindings.findChildViewById(rootView, R.id.trending_now_list);
      if (trendingNowList == null) {
        id = R.id.trending_now_list;
        break missingId;
      }

      // rootView and scrollView receive the same object, so getRoot() and the scrollView field
      // always refer to one view.
      return new FragmentBrandsBinding((NestedScrollView) rootView, chosenForYouBrandsList,
          descChosenForYou, fullMustHaveBrandsList, fullTrendingBrandsList, mustHaveBrandsList,
          scrollView, titleBrands, titleChosenForYou, titleMustHaveBrands, titleTrendingNow,
          trendingNowList);
    }
    // Reached only through a break, so id always holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
