package com.dortavan.common.util

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * Applies provided [argsBuilder] to the arguments of the fragment, useful for the fluent instantiation
 */
inline fun <reified T : Fragment> T.withArgs(argsBuilder: Bundle.() -> Unit): T =
    this.apply { arguments = Bundle().apply(argsBuilder) }
