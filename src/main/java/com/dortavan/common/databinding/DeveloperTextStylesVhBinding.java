/*
 * Binds one developer_text_styles_vh tree: a ConstraintLayout root with seventeen
 * CustomFontTextView children. Sixteen of them come in pairs, such as tv_font_size and
 * tv_font_size_label, and tv_text_style_name stands alone. bind resolves the children in a fixed
 * order, each lookup writing its id first so a failure can be reported by name, and builds the
 * binding only when all are present. The root is exposed both through getRoot and as
 * textStylesHolder. inflate creates the tree from the resource and always routes through bind, so
 * both entry points share the same checks.
 */
package com.dortavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortavan.common.R;
import com.dortavan.common.widget.CustomFontTextView;

public final class DeveloperTextStylesVhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView, assigned from the same cast in bind. It is never looked up as a child, so
   * no id lookup can fail for it.
   */
  @NonNull
  public final ConstraintLayout textStylesHolder;

  @NonNull
  public final CustomFontTextView tvFontName;

  @NonNull
  public final CustomFontTextView tvFontNameLabel;

  @NonNull
  public final CustomFontTextView tvFontSize;

  @NonNull
  public final CustomFontTextView tvFontSizeLabel;

  @NonNull
  public final CustomFontTextView tvLetterCasing;

  @NonNull
  public final CustomFontTextView tvLetterCasingLabel;

  @NonNull
  public final CustomFontTextView tvLetterSpacing;

  @NonNull
  public final CustomFontTextView tvLetterSpacingLabel;

  @NonNull
  public final CustomFontTextView tvLineheight;

  @NonNull
  public final CustomFontTextView tvLineheightLabel;

  @NonNull
  public final CustomFontTextView tvStrikethrough;

  @NonNull
  public final CustomFontTextView tvStrikethroughLabel;

  @NonNull
  public final CustomFontTextView tvTextColor;

  @NonNull
  public final CustomFontTextView tvTextColorLabel;

  @NonNull
  public final CustomFontTextView tvTextStyleName;

  @NonNull
  public final CustomFontTextView tvUnderline;

  @NonNull
  public final CustomFontTextView tvUnderlineLabel;

  /**
   * Parameter order mirrors the field order and the lookup order in bind. The arguments are all
   * distinct views except rootView and textStylesHolder, which are the same object.
   */
  private DeveloperTextStylesVhBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout textStylesHolder, @NonNull CustomFontTextView tvFontName,
      @NonNull CustomFontTextView tvFontNameLabel, @NonNull CustomFontTextView tvFontSize,
      @NonNull CustomFontTextView tvFontSizeLabel, @NonNull CustomFontTextView tvLetterCasing,
      @NonNull CustomFontTextView tvLetterCasingLabel,
      @NonNull CustomFontTextView tvLetterSpacing,
      @NonNull CustomFontTextView tvLetterSpacingLabel, @NonNull CustomFontTextView tvLineheight,
      @NonNull CustomFontTextView tvLineheightLabel, @NonNull CustomFontTextView tvStrikethrough,
      @NonNull CustomFontTextView tvStrikethroughLabel, @NonNull CustomFontTextView tvTextColor,
      @NonNull CustomFontTextView tvTextColorLabel, @NonNull CustomFontTextView tvTextStyleName,
      @NonNull CustomFontTextView tvUnderline, @NonNull CustomFontTextView tvUnderlineLabel) {
    this.rootView = rootView;
    this.textStylesHolder = textStylesHolder;
    this.tvFontName = tvFontName;
    this.tvFontNameLabel = tvFontNameLabel;
    this.tvFontSize = tvFontSize;
    this.tvFontSizeLabel = tvFontSizeLabel;
    this.tvLetterCasing = tvLetterCasing;
    this.tvLetterCasingLabel = tvLetterCasingLabel;
    this.tvLetterSpacing = tvLetterSpacing;
    this.tvLetterSpacingLabel = tvLetterSpacingLabel;
    this.tvLineheight = tvLineheight;
    this.tvLineheightLabel = tvLineheightLabel;
    this.tvStrikethrough = tvStrikethrough;
    this.tvStrikethroughLabel = tvStrikethroughLabel;
    this.tvTextColor = tvTextColor;
    this.tvTextColorLabel = tvTextColorLabel;
    this.tvTextStyleName = tvTextStyleName;
    this.tvUnderline = tvUnderline;
    this.tvUnderlineLabel = tvUnderlineLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperTextStylesVhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperTextStylesVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation and attachment separate. The parent only lends its layout
    // params, and addView runs at most once, after the whole tree exists.
    View root = inflater.inflate(R.layout.developer_text_styles_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperTextStylesVhBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the text styles holder
      ConstraintLayout textStylesHolder = (ConstraintLayout) rootView;

      // Each id without the _label suffix is looked up just before its _label partner. So when
      // both tv_font_name and tv_font_name_label are gone, the error names tv_font_name.
      id = R.id.tv_font_name;
      CustomFontTextView tvFontName = ViewBindings.findChildViewById(rootView, id);
      if (tvFontName == null) {
        break missingId;
      }

      id = R.id.tv_font_name_label;
      CustomFontTextView tvFontNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFontNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_font_size;
      CustomFontTextView tvFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.tv_font_size_label;
      CustomFontTextView tvFontSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSizeLabel == null) {
        break missingId;
      }

      id = R.id.tv_letter_casing;
      CustomFontTextView tvLetterCasing = ViewBindings.findChildViewById(rootView, id);
      if (tvLetterCasing == null) {
        break missingId;
      }

      // Suppose every view through tv_letter_casing is present but tv_letter_casing_label is not.
      // Then id was last set to R.id.tv_letter_casing_label, the exception names that id, and the
      // views after it are never searched.
      id = R.id.tv_letter_casing_label;
      CustomFontTextView tvLetterCasingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLetterCasingLabel == null) {
        break missingId;
      }

      id = R.id.tv_letter_spacing;
      CustomFontTextView tvLetterSpacing = ViewBindings.findChildViewById(rootView, id);
      if (tvLetterSpacing == null) {
        break missingId;
      }

      id = R.id.tv_letter_spacing_label;
      CustomFontTextView tvLetterSpacingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLetterSpacingLabel == null) {
        break missingId;
      }

      id = R.id.tv_lineheight;
      CustomFontTextView tvLineheight = ViewBindings.findChildViewById(rootView, id);
      if (tvLineheight == null) {
        break missingId;
      }

      id = R.id.tv_lineheight_label;
      CustomFontTextView tvLineheightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLineheightLabel == null) {
        break missingId;
      }

      // Each lookup searches the tree below rootView again. That makes seventeen searches per
      // bind, and the fields hold the results so later access needs no search.
      id = R.id.tv_strikethrough;
      CustomFontTextView tvStrikethrough = ViewBindings.findChildViewById(rootView, id);
      if (tvStrikethrough == null) {
        break missingId;
      }

      id = R.id.tv_strikethrough_label;
      CustomFontTextView tvStrikethroughLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStrikethroughLabel == null) {
        break missingId;
      }

      id = R.id.tv_text_color;
      CustomFontTextView tvTextColor = ViewBindings.findChildViewById(rootView, id);
      if (tvTextColor == null) {
        break missingId;
      }

      id = R.id.tv_text_color_label;
      CustomFontTextView tvTextColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTextColorLabel == null) {
        break missingId;
      }

      // tv_text_style_name has no _label partner, so it sits between the tv_text_color pair and
      // the tv_underline pair in the lookup order.
      id = R.id.tv_text_style_name;
      CustomFontTextView tvTextStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTextStyleName == null) {
        break missingId;
      }

      id = R.id.tv_underline;
      CustomFontTextView tvUnderline = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderline == null) {
        break missingId;
      }

      id = R.id.tv_underline_label;
      CustomFontTextView tvUnderlineLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderlineLabel == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. textStylesHolder and the cast rootView
      // are the same view.
      return new DeveloperTextStylesVhBinding((ConstraintLayout) rootView, textStylesHolder,
          tvFontName, tvFontNameLabel, tvFontSize, tvFontSizeLabel, tvLetterCasing,
          tvLetterCasingLabel, tvLetterSpacing, tvLetterSpacingLabel, tvLineheight,
          tvLineheightLabel, tvStrikethrough, tvStrikethroughLabel, tvTextColor, tvTextColorLabel,
          tvTextStyleName, tvUnderline, tvUnderlineLabel);
    }
    // id holds whichever lookup failed first, for example R.id.tv_underline_label when only the
    // last view is missing. getResourceName converts it to the full package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
