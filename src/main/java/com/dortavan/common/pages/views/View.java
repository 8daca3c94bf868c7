/*
 * Base loading contract: implementations show and hide a loading indicator.
 */
package com.dortavan.common.pages.views;

public interface View {
    void showLoading();
    void hideLoading();
}
