package com.dortavan.common.pages.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lornelio.ruelala.core.util.LogSafe

/**
 * Base of the pages that a plain AppCompatActivity hosts (the developer screens), where no
 * BaseActivity, and so no navigation manager, is around. It only logs the view lifecycle
 * under the page's class name.
 */
abstract class PageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogSafe.d(pageName, "onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogSafe.d(pageName, "onViewCreated")
    }

    override fun onResume() {
        LogSafe.d(pageName, "onResume")
        super.onResume()
    }

    override fun onDestroyView() {
        LogSafe.d(pageName, "onDestroyView")
        super.onDestroyView()
    }

    private val pageName: String
        get() = javaClass.simpleName
}
