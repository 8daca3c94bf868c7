/*
 * Callbacks an order detail screen implements so its caller can fill it in section by section. The
 * sections are the title and toolbar from the order number, the summary, shipments, buttons,
 * payment and addresses. The caller decides each visibility flag, and the view only applies them.
 * Errors and short messages arrive as plain strings.
 */
package com.dortavan.common.pages.views;

import com.lanvolix.ruelala.data.model.address.Address;
import com.lanvolix.ruelala.data.model.member.CreditCard;
import com.lanvolix.ruelala.data.model.order.OrderDetail;
import com.lanvolix.ruelala.data.model.order.OrderDetailShipment;

import java.util.List;

public interface OrderDetailView extends View {
    void handleRequestError(String message);
    void displaySnackbar(String message);
    void initializeTitleAndToolbar(String orderNumber);
    void initializeSummary(OrderDetail orderDetail, boolean isCommonDeliveryDateVisible, boolean isReturnWindowVisible);
    void initializeShipments(List<OrderDetailShipment> shipments, boolean isRecipientVisible, boolean isShipmentTitleVisible);
    void initializeButtons(Boolean showContactUsButton);
    void initializePayment(boolean isGiftCard, CreditCard.CreditCardType primaryCard, CreditCard.CreditCardType secondaryCard,
                           String remainingBalanceText, boolean isSingleCardRemaining, boolean alertMissingCard);
    void initializeAddressFields(Address billingAddress, Address shippingAddress, boolean showBillingAddress, boolean showBillingAddressLabel);
}
