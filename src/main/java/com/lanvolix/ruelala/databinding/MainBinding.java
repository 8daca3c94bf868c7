/*
 * Binds the views of the main layout to typed, final fields so callers can reach them without
 * repeated lookups. Callers get an instance in one of two ways: from either inflate method, which
 * inflates R.layout.main and passes the root to bind, or by calling bind directly on a root they
 * already inflated. bind resolves each required id in a fixed order and stops at the first one
 * that is absent, throwing with that id's resource name. Otherwise it hands every view to the
 * private constructor. The instance keeps no other state, and getRoot returns the
 * CoordinatorLayout at the top of the layout.
 */
package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanvolix.ruelala.R;
import com.dortavan.common.widget.CustomFontButton;
import com.dortavan.common.widget.CustomFontTextView;

public final class MainBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; bind passes this same object as coordinatorLayout, so the
     * two fields refer to one view.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final View bfOverlay;

    @NonNull
    public final RelativeLayout bfWelcomemat;

    @NonNull
    public final CustomFontButton bfWelcomematButton;

    @NonNull
    public final CustomFontButton bfWelcomematClose;

    @NonNull
    public final CustomFontTextView bfWelcomematText;

    @NonNull
    public final CustomFontTextView bfWelcomematTitle;

    @NonNull
    public final View bottomNavigationTopBorder;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    /**
     * Not looked up by id: bind fills it with the root view itself, cast to CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final RelativeLayout drawerLayout;

    @NonNull
    public final FrameLayout mainLayout;

    @NonNull
    public final FrameLayout mainLayoutTransparentOverlay;

    @NonNull
    public final Toolbar toolbar;

    private MainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull View bfOverlay, @NonNull RelativeLayout bfWelcomemat,
            @NonNull CustomFontButton bfWelcomematButton, @NonNull CustomFontButton bfWelcomematClose,
            @NonNull CustomFontTextView bfWelcomematText, @NonNull CustomFontTextView bfWelcomematTitle,
            @NonNull View bottomNavigationTopBorder, @NonNull BottomNavigationView bottomNavigationView,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull RelativeLayout drawerLayout,
            @NonNull FrameLayout mainLayout, @NonNull FrameLayout mainLayoutTransparentOverlay,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.bfOverlay = bfOverlay;
        this.bfWelcomemat = bfWelcomemat;
        this.bfWelcomematButton = bfWelcomematButton;
        this.bfWelcomematClose = bfWelcomematClose;
        this.bfWelcomematText = bfWelcomematText;
        this.bfWelcomematTitle = bfWelcomematTitle;
        this.bottomNavigationTopBorder = bottomNavigationTopBorder;
        this.bottomNavigationView = bottomNavigationView;
        this.coordinatorLayout = coordinatorLayout;
        this.drawerLayout = drawerLayout;
        this.mainLayout = mainLayout;
        this.mainLayoutTransparentOverlay = mainLayoutTransparentOverlay;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes get no parent LayoutParams and
     * the result is not attached anywhere.
     */
    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false and adds the view below instead, because with
        // attach true inflate would return the parent rather than the layout root that bind needs.
        // The parent is still passed so the root gets LayoutParams from it.
        View root = inflater.inflate(R.layout.main, parent, false);
        // attachToParent true requires a non-null parent; with null, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it still names the view that was
        // missing, which the code after the block reports.
        int id;
        // Labeled block: each break skips the return and falls through to the throw below, so only
        // the first missing id in this order is reported, even if several are absent.
        missingId: {
            id = R.id.app_bar_layout;
            // findChildViewById returns null when no view under rootView has this id, and that
            // null ends the block.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.bf_overlay;
            View bfOverlay = ViewBindings.findChildViewById(rootView, id);
            if (bfOverlay == null) {
                break missingId;
            }

            id = R.id.bf_welcomemat;
            RelativeLayout bfWelcomemat = ViewBindings.findChildViewById(rootView, id);
            if (bfWelcomemat == null) {
                break missingId;
            }

            id = R.id.bf_welcomemat_button;
            CustomFontButton bfWelcomematButton = ViewBindings.findChildViewById(rootView, id);
            if (bfWelcomematButton == null) {
                break missingId;
            }

            id = R.id.bf_welcomemat_close;
            CustomFontButton bfWelcomematClose = ViewBindings.findChildViewById(rootView, id);
            if (bfWelcomematClose == null) {
                break missingId;
            }

            id = R.id.bf_welcomemat_text;
            CustomFontTextView bfWelcomematText = ViewBindings.findChildViewById(rootView, id);
            if (bfWelcomematText == null) {
                break missingId;
            }

            id = R.id.bf_welcomemat_title;
            CustomFontTextView bfWelcomematTitle = ViewBindings.findChildViewById(rootView, id);
            if (bfWelcomematTitle == null) {
                break missingId;
            }

            id = R.id.bottom_navigation_top_border;
            View bottomNavigationTopBorder = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationTopBorder == null) {
                break missingId;
            }

            id = R.id.bottom_navigation_view;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }

            // The root itself must be a CoordinatorLayout; any other root type fails here with
            // ClassCastException rather than with the missing-id exception.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.drawer_layout;
            RelativeLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
            if (drawerLayout == null) {
                break missingId;
            }

            id = R.id.mainLayout;
            FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.mainLayoutTransparentOverlay;
            FrameLayout mainLayoutTransparentOverlay = ViewBindings.findChildViewById(rootView, id);
            if (mainLayoutTransparentOverlay == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new MainBinding((CoordinatorLayout) rootView, appBarLayout, bfOverlay, bfWelcomemat,
                    bfWelcomematButton, bfWelcomematClose, bfWelcomematText, bfWelcomematTitle,
                    bottomNavigationTopBorder, bottomNavigationView, coordinatorLayout, drawerLayout, mainLayout,
                    mainLayoutTransparentOverlay, toolbar);
        }
        // For example, if app_bar_layout is found but bf_overlay is not, id is R.id.bf_overlay
        // here and getResourceName gives a name in the form package:id/bf_overlay, which is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
