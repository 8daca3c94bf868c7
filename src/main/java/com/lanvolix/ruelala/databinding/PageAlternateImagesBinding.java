/*
 * Wraps R.layout.page_alternate_images, whose LinearLayout root must contain a PhotoView with id
 * alternate_image. The inflate methods and bind either return that pair or throw, naming the
 * missing id.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.lanvolix.ruelala.R;

public final class PageAlternateImagesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * PhotoView is an ImageView subclass from the PhotoView library that adds pinch and double-tap
     * zoom.
     */
    @NonNull
    public final PhotoView alternateImage;

    private PageAlternateImagesBinding(@NonNull LinearLayout rootView,
            @NonNull PhotoView alternateImage) {
        this.rootView = rootView;
        this.alternateImage = alternateImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageAlternateImagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageAlternateImagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind gets the layout root; a true attachToParent needs a
        // non-null parent for addView below.
        View root = inflater.inflate(R.layout.page_alternate_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageAlternateImagesBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a break always reports R.id.alternate_image.
        missingId: {
            id = R.id.alternate_image;
            PhotoView alternateImage = ViewBindings.findChildViewById(rootView, id);
            if (alternateImage == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new PageAlternateImagesBinding((LinearLayout) rootView, alternateImage);
        }
        // Produces a message such as "Missing required view with ID: " followed by
        // package:id/alternate_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
