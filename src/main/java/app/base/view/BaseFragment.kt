package app.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * A page of the main screen: the binding is also reachable as [binding], and the page reports
 * itself under [getPageName].
 */
abstract class BaseFragment<T : ViewBinding> : AllSunFragment<T>() {

    lateinit var binding: T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        binding = viewBinding
        return root
    }

    /** The page's analytics name. */
    open fun getPageName(): String = javaClass.simpleName
}
