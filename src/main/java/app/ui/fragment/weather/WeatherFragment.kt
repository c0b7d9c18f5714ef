/*
 * Shows a swipeable pager of weather pages, one per saved city, with a city title, a row of page
 * dots and a cross-fading background. Cities are loaded from ViewStateHelper under the "city" key,
 * and updateCityList rebuilds the dots, child pages and adapter from that list. Location runs
 * through LocationHelper.requestLocation, then the callback, startLocation and handleLocation;
 * handleLocation may replace the first saved city and saves through saveCities, which rebuilds the
 * pager. The isPrivacy flag gates both location and adding cities, and a shared view model pushes
 * condition codes into updateBackground.
 */
package app.ui.fragment.weather

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.location.LocationManager
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.android.box.ctsystem.yuzhi.R
import com.google.gson.Gson
import com.briteren.base.view.WeatherApplication
import com.briteren.databinding.FragmentWeatherBinding
import com.briteren.setting.view.SettingActivity
import com.briteren.weather.data.CityBean
import com.briteren.weather.data.Citys
import com.briteren.weather.view.AddCityActivity
import app.base.view.BaseFragment
import androidx.lifecycle.ViewModelProviders
import app.ui.util.ViewStateHelper
import app.ui.util.PrivacyPreference
import app.ui.util.DensityUtil
import app.ui.util.BgResolver
import app.ui.utils.LogUtil
import app.ui.util.RefreshListener
import app.ui.util.LocationHelper
import app.ui.fragment.adapter.WeatherPagerAdapter
import app.ui.fragment.viewmodel.PrivacyPolicyFragment
import app.ui.base.PrivacyDialog

class WeatherFragment : BaseFragment<FragmentWeatherBinding>() {

    /**
     * When true, the next updateCityList selects the last page and resets this flag to false.
     */
    private var saveCurrentItem by PrivacyPreference<Boolean>("saveCurrentItem", false)
    private var isPrivacy by PrivacyPreference<Boolean>("isPrivacy", false)
    /**
     * Starts true; onFailed clears it, and onBindView then no longer requests location on its own.
     */
    private var isPermission by PrivacyPreference<Boolean>("reqPermission", true)


    companion object {
        fun newInstance(): WeatherFragment {
            return WeatherFragment()
        }
    }

    /**
     * Index of the selected page; onPageSelected updates it and updateCityList clamps it to the
     * list.
     */
    private var currentIndex: Int = 0
    private var tag = "WeatherFragment"

    /**
     * onResume reloads cities only while this is true; tapping tvGps sets it false, and a
     * successful fix sets it back to true.
     */
    private var autoLocate = true
    private var currentCode = ""
    private var cities: MutableList<CityBean> = arrayListOf()
    private val privacyVm : PrivacyPolicyFragment by lazy {
        ViewModelProviders.of(requireActivity()).get(PrivacyPolicyFragment::class.java)
    }
    private val fragments: MutableList<Fragment> by lazy {
        ArrayList<Fragment>()
    }

    /**
     * onClick starts AMap location when a provider is on, otherwise opens location settings with
     * request code 1000, which onActivityResult answers by calling locate again.
     */
    private var locationCallback: LocationHelper.Companion.LocationCallback = object : LocationHelper.Companion.LocationCallback {
        override fun onFailed() {
            binding.tvGps.visibility = View.GONE
            isPermission = false
        }

        override fun onClick() {
            if (isLocationEnabled()) {
                startLocation()
            } else {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivityForResult(intent, 1000)
            }
        }
    }


    private fun locate() {
        LocationHelper.requestLocation(this, locationCallback)
    }

    private fun showPrivacyDialog() {
        // The dialog result becomes the stored isPrivacy flag, and agreeing starts a location
        // request straight away.
        PrivacyDialog({ check ->
            isPrivacy = check
            if (check){
                locate()
            }
        }).show(childFragmentManager, "tip_dialog")
    }

    private fun updateBackground(code: String) {
        // The same condition code skips the reload. The code must be numeric for toInt below.
        if (currentCode == code) return
        currentCode = code
        val resId = BgResolver.resolve(requireActivity(), code.toInt())

        // The current image becomes the first layer; after an earlier change it is the previous
        // TransitionDrawable.
        val old = binding.ivBg.drawable

        val newDrawable = resources.getDrawable(resId)

        val layers = arrayOf<Drawable>(old, newDrawable)

        val trans = TransitionDrawable(layers)
        binding.ivBg.setImageDrawable(trans)
        trans.setCrossFadeEnabled(true)
        // Cross-fades from the old image to the new one over 100 ms.
        trans.startTransition(100)
    }

    /**
     * Replaces the in-memory list, persists it and rebuilds the pager, so the UI and storage stay
     * in step.
     */
    private fun saveCities(newList: List<CityBean>) {
        cities.clear()
        cities.addAll(newList)
        ViewStateHelper.save(activity, "city", cities)
        updateCityList()
    }


    private fun handleLocation(location: AMapLocation) {
        binding.tvGps.visibility = View.GONE
        val oldList = ViewStateHelper.load(activity, "city")
        val citys: Citys =
            Gson().fromJson(RefreshListener.readAsset("hot_city.json", WeatherApplication.instance()), Citys::class.java)
        val listHot: List<Citys> = citys.result!!
        var cityId = ""
        var cityName = ""
        // The last matching hot city wins. With no match, cityId and cityName stay empty.
        for (cty in listHot) {
            if (location.district.contains(cty.district) && location.province.contains(cty.province)) {
                cityId = "" + cty.id
                cityName = cty.district // the city is named by its district, as the tabs and the server know it
            }
        }
        // The new city is marked local and carries "longitude,latitude", for example "116.4,39.9".
        val newCity = CityBean(cityId, cityName, true, location.longitude.toString() + "," + location.latitude)

        // Only the first saved entry is examined. For [A(local), B], a district containing A's
        // name returns unchanged; otherwise A is removed and the list becomes [newCity, B]. A null
        // or empty list saves nothing.
        if (oldList != null && oldList.isNotEmpty()) {
            val itera = oldList.iterator()
            if (itera.hasNext()) {
                val city = itera.next()
                if (city.isLocal) {
                    if (location.district.contains(city.cityName)) {
                        return
                    }

                }
                itera.remove()
                oldList.add(0, newCity)
                saveCities(oldList)
            }

        }
    }


    private fun updateCityList() {

        // Pulls a stale index back into range, e.g. size 2 with index 3 gives 1.
        if (currentIndex > cities.size - 1) currentIndex = cities.size - 1

        binding.ivLoc.visibility = if (cities[currentIndex].isLocal) View.VISIBLE else View.GONE
        binding.tvLocation.text = cities[currentIndex].cityName

        val size: Int = cities.size
        binding.llRound.removeAllViews()
        // Each dot is 4 dp square; the 10 side margins are raw pixels.
        val dp = DensityUtil.dp(4F)
        val layoutParams = LinearLayout.LayoutParams(dp, dp)
        layoutParams.rightMargin = 10
        layoutParams.leftMargin = 10
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL

        for (i in 0 until size) {
            val view = View(requireContext())
            view.setBackgroundResource(R.drawable.background)
            view.isEnabled = false
            binding.llRound.addView(view, layoutParams)
        }

        // Only the dot at currentIndex is enabled, marking the selected page.
        binding.llRound.getChildAt(currentIndex).isEnabled = true
        // A single city hides the dot row.
        binding.llRound.visibility = if (cities.size > 1) View.VISIBLE else View.GONE

        // Every rebuild creates fresh child fragments and a new adapter for the whole list.
        fragments.clear()
        for (city in cities) {
            fragments.add(WeatherChildFragment.newInstance(city))
        }
        binding.viewPager.adapter = WeatherPagerAdapter(childFragmentManager, fragments)
        // The pager keeps no saved state of its own, so its position comes only from the lines
        // below.
        binding.viewPager.isSaveEnabled = false
        // Keeps up to five pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 5
        if (saveCurrentItem) {
            saveCurrentItem = false
            binding.viewPager.currentItem = fragments.size - 1
        } else {
            binding.viewPager.currentItem = currentIndex
        }


    }

    /**
     * With nothing stored, seeds one non-local city with id "1" and saves it before building the
     * pager.
     */
    private fun loadCities() {
        val oldCities = ViewStateHelper.load(activity, "city")
        if (oldCities == null || oldCities.isEmpty()) {
            val bjCity = CityBean("1", "北京", false)
            cities.clear()
            cities.add(bjCity)
            ViewStateHelper.save(activity, "city", cities)

        } else {
            cities.clear()
            cities.addAll(oldCities)

        }
        updateCityList()

    }


    fun startLocation() {

        val application = WeatherApplication.instance()
        // The AMap privacy calls run before the client is constructed.
        AMapLocationClient.updatePrivacyShow(application, true, true)
        AMapLocationClient.updatePrivacyAgree(application, true)
        binding.tvGps.visibility = View.VISIBLE
        binding.tvGps.text = "正在获取位置"
        val locationClient = AMapLocationClient(WeatherApplication.instance())

        // 设置定位参数
        val options = AMapLocationClientOption()
        options.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy      // 高精度模式，同时采用GPS和网络定位
        // The interval does not matter much here, because the listener destroys the client after
        // its first result.
        options.interval = 10000                                   // 定位间隔为 10 秒
        options.httpTimeOut = 20000                                 // 网络请求超时时间为 20 秒

        locationClient.setLocationListener { aMapLocation ->
            LogUtil.d(tag, "location= $aMapLocation")
            // On an error code tvGps stays visible with its progress text, and the list is
            // unchanged.
            if (aMapLocation.errorCode == 0) {  // 定位成功
                binding.tvGps.visibility = View.GONE
                autoLocate = true
                handleLocation(aMapLocation)
            }
            // The client is destroyed after the first callback, success or not, so each call
            // yields one fix.
            locationClient.onDestroy()
        }
        locationClient.setLocationOption(options)
        locationClient.startLocation()
    }


    fun isLocationEnabled(): Boolean {
        // Counts location as on when either the GPS or the network provider is enabled.
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gpsEnabled || networkEnabled
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1000 matches the settings screen opened in onClick; location is requested again
        // whatever the result code.
        if (requestCode == 1000) {
            locate()
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d(tag, "  onResume")
        // Skipped after a tvGps tap, until a successful fix sets autoLocate back.
        if (autoLocate)
            loadCities()
    }

    override fun initView() {

        binding.ivSetting.setOnClickListener {
            val intent = Intent(activity, SettingActivity::class.java)
            startActivity(intent)
        }
        binding.tvGps.setOnClickListener {
            // Stops onResume from rebuilding the list while this manual location request is in
            // flight.
            autoLocate = false
            if (isPrivacy)
                locate()
            else showPrivacyDialog()
        }
        binding.ivAddCity.setOnClickListener {
            // Adding a city needs the privacy agreement; without it the dialog is shown instead.
            if (isPrivacy) {
                val intent = Intent(activity, AddCityActivity::class.java)
                startActivity(intent)
            } else showPrivacyDialog()

        }

    }

    override fun onBindView(viewBinding: FragmentWeatherBinding) {
        LogUtil.d(tag, "  initView")
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The selected position is persisted under "fragment_position".
                ViewStateHelper.saveInt(activity, "fragment_position", position)
                binding.ivLoc.visibility = if (cities[position].isLocal) View.VISIBLE else View.GONE
                binding.tvLocation.text = cities[position].cityName
                // Uses currentIndex before it is updated, so the old dot is disabled first.
                binding.llRound.getChildAt(currentIndex).isEnabled = false
                binding.llRound.getChildAt(position).isEnabled = true
                currentIndex = position
            }
        })

        // Sets the default background before any condition code arrives.
        binding.ivBg.setImageResource(BgResolver.defaultResId())

        // The background follows each condition code this observer delivers.
        privacyVm.policyState.observe(this) {
            updateBackground(it)
        }

        // Location starts on its own only when privacy is agreed and no earlier request has
        // failed.
        if (isPrivacy && isPermission)
            locate()

    }

}
