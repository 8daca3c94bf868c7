/*
 * Hilt entry point installed in the fragment component; its single method is the hook Hilt uses to
 * inject dependencies into an InternationalCheckoutPageFragment instance.
 */
package com.lanvolix.ruelala.pages.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = InternationalCheckoutPageFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InternationalCheckoutPageFragment_GeneratedInjector {
  void injectInternationalCheckoutPageFragment(InternationalCheckoutPageFragment internationalCheckoutPageFragment);
}
