/*
 * Base for fragments whose layout comes from a ViewBinding type. The binding class is found by
 * reflection on the subclass's type argument and inflated in onCreateView. Subclasses then get
 * hooks in a fixed order: onBindView and initView after the activity is created, and onFirstStart
 * on start. AdScope objects can be tied to the fragment lifecycle.
 */
package app.base.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.plm.android.wifimaster.outlive.scope.AdScope
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

abstract class AllSunFragment<T : ViewBinding> : Fragment(), View.OnClickListener {

    /**
     * Reset in onStop, so onFirstStart runs again on each start that follows a stop, not just the
     * first one.
     */
    private var started = false

    override fun onClick(v: View?) {
    }

    var attachedContext: Context? = null

    lateinit var viewBinding: T

    /**
     * This runs after onCreateView, so viewBinding is already set here; onBindView gets the
     * binding before initView runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onBindView(viewBinding)
        initView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding class is the type argument given by the concrete subclass
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        try {
            // Uses the generated three-argument inflate with attachToParent false: the container
            // supplies layout params, and the fragment manager adds the view itself.
            val method: Method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            viewBinding = method.invoke(null, inflater, container, false) as T
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        if (!started) {
            started = true
            onFirstStart()
        }
    }

    override fun onStop() {
        super.onStop()
        started = false
    }

    open fun onFirstStart() {
    }

    open fun onBindView(viewBinding: T) {
    }

    open fun initView() {

    }

    /**
     * The AdScope is added as an observer of this fragment's lifecycle and returned unchanged, so
     * it can be assigned inline. A null argument registers nothing and returns null.
     */
    open fun <AC : AdScope> bindAdScope(adScope: AC?): AC? {
        adScope?.let {
            lifecycle.addObserver(it)
        }
        return adScope
    }

}
