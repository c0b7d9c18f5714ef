/*
 * Shows two actions from fragment_toolbox. tv_hotspot opens HotspotShareActivity. tv_clean empties
 * the app's cache directory, then opens SelmeVioResultActivity with the freed size formatted for
 * display.
 */
package app.setting.view

import android.content.Intent
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.android.box.ctsystem.yuzhi.R
import com.briteren.tools.radiationshare.HotspotShareActivity
import com.briteren.tools.selmevio.view.SelmeVioResultActivity

/** 工具箱: hotspot sharing and deep cleaning. */
class ToolboxFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_toolbox, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.requireViewById<View>(view, R.id.tv_hotspot).setOnClickListener {
            startActivity(Intent(requireContext(), HotspotShareActivity::class.java))
        }
        ViewCompat.requireViewById<View>(view, R.id.tv_clean).setOnClickListener {
            val cache = requireContext().cacheDir
            // The sum covers every file in the tree before anything is deleted, so it counts what
            // was there; for example, files of 1000 and 500 bytes give 1500.
            val freed = cache.walkBottomUp().filter { it.isFile }.sumOf { it.length() }
            // Each direct child is deleted recursively while the cache directory itself is kept;
            // if listFiles returns null, nothing is deleted.
            cache.listFiles()?.forEach { it.deleteRecursively() }
            SelmeVioResultActivity.start(requireContext(), Formatter.formatFileSize(requireContext(), freed))
        }
    }

    companion object {
        /**
         * Each read of instance builds a new fragment.
         */
        val instance: ToolboxFragment get() = ToolboxFragment()
    }
}
