/*
 * Declares a single method for injecting members into a WebViewPageFragment.
 */
package com.dortavan.common.pages.fragments;

public interface WebViewPageFragment_GeneratedInjector {
  void injectWebViewPageFragment(WebViewPageFragment webViewPageFragment);
}
