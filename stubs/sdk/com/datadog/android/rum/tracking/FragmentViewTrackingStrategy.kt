// Stand-in for the Datadog Android SDK (not served here): only the members this app calls; does nothing.
package com.datadog.android.rum.tracking

class FragmentViewTrackingStrategy(val trackArguments: Boolean) : ViewTrackingStrategy
