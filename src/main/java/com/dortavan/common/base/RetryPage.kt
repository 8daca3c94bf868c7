/*
 * Fragment base whose subclasses must let callers read and replace a nullable retry click
 * listener.
 */
package com.dortavan.common.base

import android.view.View

abstract class RetryPage : BaseFragment() {
  abstract fun getRetryClickListener(): View.OnClickListener?
  abstract fun setRetryClickListener(listener: View.OnClickListener?)
}
