/*
 * Callbacks a product detail page implements so its caller can drive it. Initialize methods set up
 * sections such as the toolbar, selectors, buttons and info modules. Update and set methods push
 * product data, prices, badges and button states. Transition and navigate methods move to
 * checkout, still-want-it, web, HTML info and brand pages. Loading comes from View, and retry
 * through showRetry and hideRetry.
 */
package com.dortavan.common.pages.views;

import android.os.Bundle;
import android.text.Spanned;

import com.lanvolix.ruelala.data.model.gfh.GFHInfo;
import com.lanvolix.ruelala.data.model.offer.AfterpayData;
import com.lanvolix.ruelala.data.model.product.Location;
import com.lanvolix.ruelala.data.model.product.ProductAttribute;
import com.lanvolix.ruelala.data.model.product.RGGProduct;
import com.lanvolix.ruelala.data.model.product.Sku;
import com.lanvolix.ruelala.data.model.product.SmallProduct;
import com.lanvolix.ruelala.data.remote.response.V3ApiResponse;

import java.util.List;

public interface ProductDetailView extends View {

    /**
     * The only method here that returns a value; every other one is a void command, so this is the
     * caller's one way to read layout back from the view.
     */
    int getImageWidth();
    void showShippingExpiringBanner(String text);

    void updateProductName(String productName);
    void updateProductMSRP(String msrp);
    void updateProductSalePrice(String salePrice);
    void updateProductImage(List<String> images);

    /**
     * Takes the image URLs, one alt text shared by all of them, the index to start at, and the
     * isVideo and isPdp flags.
     */
    void showAlternateImages(List<String> imageUrls, String altText, int position, boolean isVideo, boolean isPdp);
    void updateProductDescription(String description);
    void updateAfterpayDetails(AfterpayData afterpayData, Sku sku);

    void initializeToolbar(boolean showIcon, String backTitle);
    void initializeCreditNotificationBanner(boolean orderEligible);
    void initializeProductImage();
    void initializeDetailPageView();
    void initializeExperiencePageView();
    void initializeQuantity(int quantity);
    void initializeStillWantItButton();
    void initializeBuyButton();
    void hideBuyButtons();

    void initializeUpdateCartButton();
    void initializeColorSelector();
    void initializeSizeSelector();
    /**
     * Besides the size options, the caller says whether a size choice is expected and passes a
     * position.
     */
    void showSizeSelector(List<ProductAttribute> sizes, boolean sizeSelectionExpected, int position);
    void updateNotification(String notification, boolean displayImg);
    void showRetry();
    void hideRetry();
    void initializeExperiencePager();
    void rebind();
    void navigateToProduct(RGGProduct product, Bundle bundle);
    void initializeInfoModule();
    void setColorSelectorSelectionText(String colorText);
    void initializeSimilarProductsModule();
    void initializeSwiModule();
    void initializeBrandsModule();
    void updateBrandsModule();
    void initializeMapsModule();
    void updateMapsModule(Location location);
    void setSizeSelectorSelectionText(String sizeText);
    void showColorSelectorModule();
    void initializeGoToCheckout();
    void initializeMemberShoppedModule();
    void initializeReturnsModule();
    void initializeShippingInfo();
    void updateReturnsModule(boolean isGift, boolean showReturnGuidelines, String returnDate);
    void initializePackagesModule();
    void initializeHighlightsWebView();
    void initializeDetailsWebView();
    void hideSizeChartButton();
    void showSizeChartButton();
    /**
     * Two checkout transitions follow a cart change, the second for the Google Pay path;
     * onCartChangeSuccess is a separate success callback.
     */
    void transitionToCheckoutAfterCartChange();
    void transitionToCheckoutAfterCartChangeWithGooglePay();
    void onCartChangeSuccess();
    void hideColorSelector();
    void hideSizeSelector();
    void updateQuantityView(int quantity);
    void hideUpdateButton();
    void showSizeSelectorModule(boolean showSizeSelector);
    void setCartButtonState(boolean enabled, String buttonText);
    void setStillWantItInvisible();
    void updatePercentOff(int percent, boolean isOnSale);
    void updateSoldOutDot(boolean showDot);
    void updateFinalSaleDot(boolean finalSaleDot);
    void updateUSOnlyDot(boolean showDot);
    /**
     * One call sets the whole buy button state: whether it is enabled, whether the buy-now and
     * sale buttons are shown, sold-out, and its label.
     */
    void setBuyButtonState(boolean enabled, boolean buyNowButtonShown, boolean saleButtonShown, boolean soldOut, String buttonText);
    void setStillWantItText(Spanned stillWantItHtml);
    void setStillWantItVisibility(boolean stillWantButtonVisible);
    void setStillWantItButtonVisibility(boolean stillWantButtonVisible, boolean stillWantButtonEnabled, boolean isStillWantVisible, String stillWantSelectionText);
    void updateExperienceContentView(String title, String content);
    /**
     * Receives a V3ApiResponse, not an exception, despite the parameter name.
     */
    void handleApiErrorResponseOrRequestFailure(V3ApiResponse gsonException);
    void updateDetailContentView(String content);
    void transitionToStillWantItPage(RGGProduct product, int quantity);
    void setPackageSelectorLayoutVisibility(boolean visibility);
    void showColorSelector(List<ProductAttribute> colors);
    void updateGfhInfo(GFHInfo info, boolean showGfh);
    void updateSimilarProducts(List<SmallProduct> similarProducts);
    void refreshSizeSelector();
    void showRemoveFromBagWarningDialog();
    /**
     * Shows sibling SKUs to choose a package from, together with the current quantity.
     */
    void showPackageSelector(List<Sku> siblings, int quantity);
    void transitionToWebPage(String url, String platformName);
    void transitionToHtmlInfo(String title, String content, String baseUrl);
    void setShippingAndReturnsUSOnly(boolean isUSOnly);
    void transitionToBrandPLP();
}
