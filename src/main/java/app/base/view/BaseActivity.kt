/*
 * Base for activities built on a ViewBinding. The binding class is read by reflection from the
 * subclass's type argument, inflated, and set as the content view. onCreate then calls the
 * subclass hooks in a fixed order: preCreate, then initView, initData, initListener and
 * onViewReady. Helpers cover a transparent status bar, a yes/no dialog that records the choice,
 * and tying AdScope objects to the lifecycle.
 */
package app.base.view

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.android.box.ctsystem.yuzhi.R
import com.plm.android.wifimaster.outlive.scope.AdScope
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity(), View.OnClickListener {
    /**
     * The simple name of the runtime subclass, not of BaseActivity.
     */
    val TAG: String? = this::class.java.simpleName
    lateinit var viewBinding: T
    /**
     * Set to true only by the dialog's positive button. It is never reset.
     */
    var confirmed: Boolean = false

    private fun showConfirmDialog() {
        AlertDialog.Builder(this).setTitle("提示").setMessage("是否打开推送通知？").setIcon(R.mipmap.ic_launcher).setCancelable(true).setPositiveButton("确定") { di, _ ->
            confirmed = true
            di.dismiss()
        }.setNegativeButton("取消") { di, _ ->
            di.dismiss()
        }.create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so subclasses can change theme or window settings before the
        // activity is set up.
        preCreate()
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this comes before the
        // binding is inflated.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // The binding class is the type argument given by the concrete subclass
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        try {
            // Calls the generated one-argument inflate, which returns an unattached root that is
            // passed to setContentView.
            val method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
            @Suppress("UNCHECKED_CAST")
            viewBinding = method.invoke(null, layoutInflater) as T
            setContentView(viewBinding.root)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
        // The hooks run after setContentView, so views in viewBinding are already available to
        // each of them.
        initView()
        initData()
        initListener()
        onViewReady()
    }

    open fun preCreate() {}

    override fun onClick(v: View?) {
    }

    open fun initListener() {
    }

    open fun onViewReady() {

    }

    /**
     * Works only on API 21 and up. It removes the translucent flag, lays content out under the
     * status bar, and has the window draw that bar with a transparent color. Content therefore
     * shows behind the status bar.
     */
    open fun setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    open fun initView() {
    }

    open fun initData() {
    }

    open fun <AC : AdScope> bindAdScope(adScope: AC?): AC? {
        adScope?.let {
            lifecycle.addObserver(it)
        }
        return adScope
    }

}
