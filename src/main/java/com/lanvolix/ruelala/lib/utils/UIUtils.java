/*
 * Static view helpers: visibility and enabled state, 300 ms fades, image and module sizes derived
 * from the application's display metrics, keyboard focus, information and error dialogs, and the
 * toolbar height. The size methods read the display through BaseApplication, so they need no
 * context.
 */
package com.lanvolix.ruelala.lib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.pages.fragments.InformationDialogFragment;
import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.event.CompletionListener;
import com.dortavan.common.util.DialogBuilder;

public class UIUtils {

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Fades to alpha 0, then sets INVISIBLE, which keeps the layout space. Alpha stays at 0
     * afterwards, and showViewWithFadeIn animates it back to 1.
     */
    public static void hideViewWithFadeOut(View view) {
        view.animate()
                .alpha(0.f)
                .setDuration(300)
                .withEndAction(() -> view.setVisibility(View.INVISIBLE))
                .start();
    }

    /**
     * Visibility is set first so the fade can be seen. A view already at alpha 1 shows no
     * animation.
     */
    public static void showViewWithFadeIn(View view) {
        view.setVisibility(View.VISIBLE);
        view.animate()
                .alpha(1.f)
                .setDuration(300)
                .start();
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void disableView(View view) {
        view.setEnabled(false);
        view.setActivated(false);
    }

    public static void enableView(View view) {
        view.setEnabled(true);
        view.setActivated(true);
    }

    /**
     * Finds max width for RecyclerView product list view cards

     * @return Max width in pixels.
     */
    public static int getProductListImageWidth() {
        final DisplayMetrics dm = BaseApplication.Companion.getInstance().getDisplayMetrics();
        int width = (int) BaseApplication.Companion.getInstance().getDisplayWidthInDp();
        // Screens at least 600dp wide use 3 columns with an 18dp gutter, and narrower ones use 2
        // columns with 9dp. For example, at 360dp, 1080px and density 3: (1080 - 27) / 2 = 526px,
        // and the matching height is 526 × 1.25 = 657 after truncation.
        int barWidth = (width >= 600) ? 18 : 9;

        return width >= 600 ? (dm.widthPixels - (int) (barWidth * dm.density)) / 3
                : (dm.widthPixels - (int) (barWidth * dm.density)) / 2;
    }

    public static int getCartModuleImageWidth() {
        final DisplayMetrics dm = BaseApplication.Companion.getInstance().getDisplayMetrics();
        // A quarter-ish of the screen width. For example, 1080 / 3.9 = 276.9, truncated to 276px.
        return (int)(dm.widthPixels/3.9);
    }

    /**
     * Finds max height for RecyclerView product list view cards
     * see: getProductListImageWidth
     * @return Max height in pixels.
     */
    public static int getProductListImageHeight() {
        return (int) (getProductListImageWidth() * 1.25);
    }

    public static int getCartModuleImageHeight() {
        return (int) (getCartModuleImageWidth() * 1.25);
    }

    public static int getModuleMaxHeight() {
        // Three quarters of the screen height in pixels; for example, 2340px gives 1755.
        return (int)(0.75f * BaseApplication.Companion.getInstance().getDisplayMetrics().heightPixels);
    }

    public static int getExactDpValueForDimensionResource(int dimenRes) {
        Resources r = BaseApplication.Companion.getInstance().getResources();
        // Converts a dimension back to dp by dividing its rounded pixel size by the density. For
        // example, 16dp at density 2.625 is 42px, and 42 / 2.625 gives 16. Integer truncation can
        // lose a fraction.
        return (int) (r.getDimensionPixelSize(dimenRes) / r.getDisplayMetrics().density);
    }

    /**
     * Requests focus and shows the soft keyboard once the next layout pass has run.
     */
    public static void requestEditTextFocusAndKeyboard(final EditText editText) {
        final Context context = editText.getContext();
        // The listener removes itself after its first call, so focus and the keyboard request
        // happen once, after layout, when the field can take focus.
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                editText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    /**
     * The title, message and listener are set directly on the fragment's fields before show, and
     * no tag is used.
     */
    public static void showInformationDialog(FragmentActivity activity, String title, String message, CompletionListener<InformationDialogFragment> listener) {
        InformationDialogFragment fragment = new InformationDialogFragment();
        fragment.title = title;
        fragment.message = message;
        fragment.listener = listener;
        fragment.show(activity.getSupportFragmentManager(), null);
    }

    public static void showInformationDialog(Context context, String title, String message) {
        android.app.AlertDialog dialog = new DialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.dialog_ok), (dialog1, which) -> dialog1.dismiss())
                .show();
        PopupUtils.setStandardDialogTypefaces(dialog, context);
    }

    public static void showErrorDialog(FragmentActivity activity, final String message) {
        // Passes no listener, so nothing is called back when the dialog closes.
        showInformationDialog(activity, "Oops!", message, null);
    }

	public static void setViewVisibility(View view, boolean visible){
        // A null view is ignored, and false means GONE, so the view takes no space.
        if (view == null) {
            return;
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        view.setVisibility(visibility);
    }

    public static int getToolbarHeight(Context context) {
        TypedArray styledAttributes = context.obtainStyledAttributes(new int[] {R.attr.actionBarSize});
        // Falls back to -1 if the attribute can't be resolved. The TypedArray is recycled before
        // returning.
        int toolbarHeight = styledAttributes.getDimensionPixelSize(0, -1);
        styledAttributes.recycle();
        return toolbarHeight;
    }

}
