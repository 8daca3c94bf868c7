/*
 * Hilt entry point installed in the fragment component; its single method is how Hilt delivers
 * dependencies into a DomesticCheckoutPageFragment instance.
 */
package com.lanvolix.ruelala.pages.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DomesticCheckoutPageFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DomesticCheckoutPageFragment_GeneratedInjector {
  void injectDomesticCheckoutPageFragment(DomesticCheckoutPageFragment domesticCheckoutPageFragment);
}
