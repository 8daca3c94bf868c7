package com.lanvolix.ruelala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanvolix.ruelala.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A view binding class for the XML layout file R.layout.activity_order_history.
 */
public final class ActivityOrderHistoryBinding implements ViewBinding {
    /**
     * The root view of the XML layout file.
     * Ordinarily, referring to the root view in code is not necessary, but it is sometimes useful
     * to do so, especially when implementing some generic functionality that works with
     * ViewBinding objects of any type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * A reference to the View with ID R.id.app_bar_layout in the XML file.
     * Some ViewBinding objects may contain more than one View with the same ID in the same
     * XML layout. In that case, however, only one View is referenced.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * A reference to the root CoordinatorLayout of the XML file.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * A reference to the View with ID R.id.mainLayout in the XML file.
     * Some ViewBinding objects may contain more than one View with the same ID in the same
     * XML layout. In that case, however, only one View is referenced.
     */
    @NonNull
    public final FrameLayout mainLayout;

    /**
     * A reference to the View with ID R.id.order_history_page_list_view in the XML file.
     * Some ViewBinding objects may contain more than one View with the same ID in the same
     * XML layout. In that case, however, only one View is referenced.
     */
    @NonNull
    public final StickyListHeadersListView orderHistoryPageListView;

    /**
     * A reference to the View with ID R.id.toolbar in the XML file.
     * Some ViewBinding objects may contain more than one View with the same ID in the same
     * XML layout. In that case, however, only one View is referenced.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * A reference to the View with ID R.id.view_order_history_none in the XML file.
     * Some ViewBinding objects may contain more than one View with the same ID in the same
     * XML layout. In that case, however, only one View is referenced.
     */
    @NonNull
    public final ViewOrderHistoryNoneBinding viewOrderHistoryNone;

    /**
     * Every field is required; bind throws rather than passing a null here.
     */
    private ActivityOrderHistoryBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull FrameLayout mainLayout,
            @NonNull StickyListHeadersListView orderHistoryPageListView,
            @NonNull Toolbar toolbar,
            @NonNull ViewOrderHistoryNoneBinding viewOrderHistoryNone) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.mainLayout = mainLayout;
        this.orderHistoryPageListView = orderHistoryPageListView;
        this.toolbar = toolbar;
        this.viewOrderHistoryNone = viewOrderHistoryNone;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the views included in the layout file and returns an instance of ActivityOrderHistoryBinding for the layout.
     */
    @NonNull
    public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the views included in the layout file and returns an instance of ActivityOrderHistoryBinding for the layout.
     * If attachToParent is true, then the inflated layout will be attached to parent.
     */
    @NonNull
    public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false, so the returned view is the layout root and not parent.
        // parent must be non-null when attachToParent is true, since it is used directly.
        View root = inflater.inflate(R.layout.activity_order_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an instance of ActivityOrderHistoryBinding to an already inflated layout.
     */
    @NonNull
    public static ActivityOrderHistoryBinding bind(@NonNull View view) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        View rootView = view;

        int id;
        // Each failed lookup leaves the block with id set to the missing view's ID. The exception
        // below reports only that first failure.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // The root serves both as rootView and as coordinatorLayout, and this cast requires
            // the layout root to be a CoordinatorLayout.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.mainLayout;
            FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.order_history_page_list_view;
            StickyListHeadersListView orderHistoryPageListView = ViewBindings.findChildViewById(rootView, id);
            if (orderHistoryPageListView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_order_history_none;
            // The empty-history section is an included layout, so it is found as a plain View
            // first.
            View viewOrderHistoryNone = ViewBindings.findChildViewById(rootView, id);
            if (viewOrderHistoryNone == null) {
                break missingId;
            }
            // The nested bind checks the included layout's own views and can throw for those as
            // well.
            ViewOrderHistoryNoneBinding binding_viewOrderHistoryNone = ViewOrderHistoryNoneBinding.bind(viewOrderHistoryNone);


            // The root is cast again here, because rootView is declared as a plain View.
            return new ActivityOrderHistoryBinding((CoordinatorLayout) rootView,
                    appBarLayout, coordinatorLayout,
                    mainLayout, orderHistoryPageListView, toolbar,
                    binding_viewOrderHistoryNone);
        }
        // getResourceName gives the full resource name of the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
