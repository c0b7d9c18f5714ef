/*
 * Shows one city's weather page. newInstance puts a CityBean in the arguments, and onBindView
 * reads it back and attaches the 7-day and 24-hour adapters. onFirstStart then points a
 * fragment-scoped view model at the city's area code, refreshes it and observes its today,
 * article, hourly, guide and calendar data, writing each into the binding. Today's realtime info
 * is reduced to a numeric condition code that is kept in condCode and sent to an activity-scoped
 * model. onStart records the day of month used to pick the daily article.
 */
package app.ui.fragment.weather

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import app.ad.sdk.load.core.config.AdConfig
import app.ad.sdk.load.core.config.AdListener
import app.base.view.AllSunFragment
import com.briteren.databinding.FragmentWeatherChildBinding
import com.briteren.weather.data.CalendarBean
import com.briteren.weather.data.CityBean
import com.briteren.weather.data.FutureInfo
import com.briteren.weather.data.GuideToLifeBean
import com.briteren.weather.data.ToadyWeatherBean
import com.briteren.weather.view.WeatherWarningActivity
import com.plm.android.wifimaster.outlive.view.AutoConfigAdViewScope
import java.util.Calendar
import app.ui.fragment.viewmodel.BaseFragment
import app.ui.fragment.viewmodel.PrivacyPolicyFragment
import app.ui.fragment.adapter.Forecast7dAdapter
import app.ui.fragment.adapter.Forecast24hAdapter
import app.ui.util.ChineseCalendar
import app.ui.utils.LogUtil
import app.ui.util.getWeek

class WeatherChildFragment : AllSunFragment<FragmentWeatherChildBinding>() {
    private var tag = "WeatherChildFragment"

    private lateinit var mCity: CityBean

    /**
     * Scoped to this fragment, so each city page gets its own instance and its own area code.
     */
    private val baseVm: BaseFragment by lazy {
        ViewModelProviders.of(this)
            .get(BaseFragment::class.java)
    }

    /**
     * Scoped to the activity, so every city page shares this one instance.
     */
    private val privacyVm by lazy {
        ViewModelProviders.of(requireActivity())
            .get(PrivacyPolicyFragment::class.java)
    }

    //daily
    private val futureList: ArrayList<FutureInfo> by lazy {
        ArrayList()
    }

    private lateinit var mForecastAdapter7d: Forecast7dAdapter

    private lateinit var forecast24hAdapter: Forecast24hAdapter

    private var dayOfMonth = 0

    /**
     * Stays null until the first today update; onResume sends nothing while it is null.
     */
    var condCode: String? = null

    override fun initView() {
        viewBinding.tvWarning.setOnClickListener {
            startActivity(Intent(context, WeatherWarningActivity::class.java))
        }
    }

    override fun onBindView(viewBinding: FragmentWeatherChildBinding) {
        arguments?.let {
            // mCity is lateinit. If there are no arguments it stays unset, and the first read in
            // onFirstStart throws UninitializedPropertyAccessException.
            mCity = it.getSerializable(PARAM) as CityBean
        }
        mForecastAdapter7d = Forecast7dAdapter(requireContext(), futureList)
        viewBinding.layoutForecast7d.rvForecast7.adapter = mForecastAdapter7d
        forecast24hAdapter = Forecast24hAdapter(requireContext())
        viewBinding.layoutForecast24h.rvForecastHour.adapter = forecast24hAdapter
    }

    override fun onFirstStart() {
        LogUtil.d(tag, "  initData")
        // The area code is set before refresh so that the request is made for this page's city.
        baseVm.setAreaCode(mCity.areaCode)
        baseVm.refresh()
        //observe
        baseVm.apply {
            today.observe(this@WeatherChildFragment) {
                updateToday(it)
            }

            articles.observe(this@WeatherChildFragment) { data ->
                LogUtil.d(tag, "day=  $dayOfMonth")
                // Articles are indexed by day of month minus one, so the 31st reads index 30. The
                // list must hold at least dayOfMonth entries.
                viewBinding.layoutArticle.tvTitle.text = "——${data[dayOfMonth - 1].title}"
                viewBinding.layoutArticle.tvContent.text = data[dayOfMonth - 1].content
            }

            // hourly
            hourly.observe(this@WeatherChildFragment) { hour ->
                hour?.let {
                    // A non-null hourly value shows the 24-hour section and fills it; a null value
                    // hides it.
                    viewBinding.layoutForecast24h.layout24hour.visibility = View.VISIBLE
                    forecast24hAdapter.setData(hour.hourly_fcsts)
                } ?: let {
                    viewBinding.layoutForecast24h.layout24hour.visibility = View.GONE
                }
            }

            guide.observe(this@WeatherChildFragment) {
                updateGuide(it)
            }

            calendar.observe(this@WeatherChildFragment) {
                updateCalendar(it)
            }

            error.observe(this@WeatherChildFragment) {}
        }
        // This call runs only on first start.
        toggleAds(true)
    }

    override fun onStart() {
        super.onStart()
        val calendar = Calendar.getInstance()
        // Read on every start, so the date header and the article index follow the current day.
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH counts from zero, so March gives 2 and is shown as 3, as in "3月5日 "
        // followed by the week text.
        viewBinding.tvDate.text =
            calendar[Calendar.MONTH].plus(1).toString() + "月" + dayOfMonth + "日 " + ChineseCalendar.getWeek()
    }

    /** today */
    private fun updateToday(bean: ToadyWeatherBean) {
        viewBinding.tvTemperature.text = bean.realtime.temperature
        viewBinding.tvUnit.visibility = View.VISIBLE
        viewBinding.tvText.text = bean.realtime.info
        viewBinding.ivIcon.setImageResourceName(bean.realtime.wid)
        updateForecast2d(bean)
        updateForecast7d(bean)
        // The first matching check wins, in this order. Info containing both 雷 and 雨 gives 2,
        // because 雷 is tested before 雨. Text matching none of the checks keeps the default 0, and
        // no branch produces 4.
        var code = 0
        if (bean.realtime.info.contains("晴")) {
            code = 0
        } else if (bean.realtime.info.contains("阴") || bean.realtime.info.contains("多云")) {
            code = 1
        } else if (bean.realtime.info.contains("雷")) {
            code = 2
        } else if (bean.realtime.info.contains("雨")) {
            code = 3
        } else if (bean.realtime.info.contains("沙")) {
            code = 5
        } else if (bean.realtime.info.contains("雾")) {
            code = 6
        }
        // The condition code is kept as a string, e.g. 3 becomes "3", and passed to the
        // activity-scoped model only by the page on screen (the pager resumes only that one).
        condCode = "$code"
        // While the page is not resumed, the code is only stored; onResume sends it later.
        if (isResumed) privacyVm.refresh("$code")
    }


    /** daily */
    private fun updateForecast7d(bean: ToadyWeatherBean?) {
        bean?.let {
            // A null bean hides the 7-day section; a non-null bean shows it and refreshes the
            // list.
            viewBinding.layoutForecast7d.layout7day.visibility = View.VISIBLE
            // Clearing before addAll replaces the previous days instead of appending to them.
            // notifyDataSetChanged then redraws every row.
            futureList.clear()
            futureList.addAll(bean.future)
            mForecastAdapter7d.notifyDataSetChanged()
        } ?: let {
            viewBinding.layoutForecast7d.layout7day.visibility = View.GONE
        }
    }

    private fun updateForecast2d(bean: ToadyWeatherBean) {
        // The today card reuses the realtime temperature for its max/min text, with "°C" appended.
        viewBinding.layoutForecast2d.tvTodayStatus.text = bean.realtime.info
        viewBinding.layoutForecast2d.tvTodayMaxAndMin.text = bean.realtime.temperature + "°C"
        viewBinding.layoutForecast2d.ivTodayStatus.setImageResourceName(bean.realtime.wid)
        // future[0] is today, so future[1] fills the tomorrow card; a shorter future list throws here.
        viewBinding.layoutForecast2d.tvTomorrowStatus.text = bean.future[1].weather
        viewBinding.layoutForecast2d.tvTomorrowMaxAndMin.text = bean.future[1].temperature + "°C"
        viewBinding.layoutForecast2d.ivTomorrowStatus.setImageResourceName(bean.future[1].wid.day)
    }

    /** guide */
    private fun updateGuide(bean: GuideToLifeBean) {
        bean?.let {
            viewBinding.tvUnit.visibility = View.VISIBLE
            // A non-null guide shows the guide section and sets each brief from the matching life
            // entry's v value; the else branch hides the section.
            viewBinding.layoutGuide.layoutGuide.visibility = View.VISIBLE
            viewBinding.layoutGuide.windBrief.text = bean.life.kongtiao.v
            viewBinding.layoutGuide.humidityBrief.text = bean.life.guomin.v
            viewBinding.layoutGuide.waterVolumeBrief.text = bean.life.shushidu.v
            viewBinding.layoutGuide.bodyTemBrief.text = bean.life.chuanyi.v
            viewBinding.layoutGuide.uvBrief.text = bean.life.ziwaixian.v
            viewBinding.layoutGuide.dressingBrief.text = bean.life.ganmao.v
            viewBinding.layoutGuide.exerciseBrief.text = bean.life.diaoyu.v
            viewBinding.layoutGuide.carWashBrief.text = bean.life.xiche.v
        } ?: let {
            viewBinding.layoutGuide.layoutGuide.visibility = View.GONE
        }
    }

    /** calendar */
    private fun updateCalendar(bean: CalendarBean) {
        bean?.let {
            // A non-null calendar shows the calendar section and fills it from bean.data; the else
            // branch hides it.
            viewBinding.layoutCalendar.layoutCalendar.visibility = View.VISIBLE
            val calendar = bean.data
            viewBinding.layoutCalendar.tvLunarCalendar.text = "${calendar.lunar}【农历】"
            viewBinding.layoutCalendar.tvLunarYear.text =
                "${calendar.lunarYear} ${calendar.yearMonth} ${calendar.weekday}  |"
            // The inclusive range 0..4 keeps the first five characters. A date string shorter than
            // five characters throws here.
            viewBinding.layoutCalendar.tvDate.text = calendar.date.slice(0..4)
            // The week label is derived from the same date string that is sliced above.
            viewBinding.layoutCalendar.tvWeek.text = getWeek(date = calendar.date)
            viewBinding.layoutCalendar.tvFitting.text = calendar.suit
            viewBinding.layoutCalendar.tvTaboo.text = calendar.avoid
            viewBinding.layoutCalendar.tvSolarTerm.text = calendar.holiday
            viewBinding.layoutCalendar.tvPzTaboo.text = calendar.desc
        } ?: let {
            viewBinding.layoutCalendar.layoutCalendar.visibility = View.GONE
        }
    }

    /**
     * The pager resumes only the page on screen, so the shared model receives that page's code.
     */
    override fun onResume() {
        super.onResume()
        LogUtil.d(tag, "  onResume")
        // Sends this page's condition code each time it comes on screen.
        condCode?.let { privacyVm.refresh(it) }
        toggleAds(false)
    }

    private fun toggleAds(show: Boolean) {
        if (viewBinding.flAdv1.isVisible) {
        } else {
        }
        if (viewBinding.flAdv2.isVisible) {
        } else {
        }
        if (viewBinding.flAdv3.isVisible) {
        } else {
        }
    }

    /**
     * Builds an AdConfig tied to the host activity with the given id and container. It is loaded
     * through the scope returned by bindAdScope, and the safe call skips loading when that scope
     * is null.
     */
    private fun loadAd(adId: String, container: ViewGroup){
        val scope = AutoConfigAdViewScope()
        val config = AdConfig()
        config.activity = requireActivity()
        config.adId = adId
        config.container = container
        bindAdScope(scope)?.loadAd(config, object : AdListener(){
            override fun onAdLoaded() {
            }
        })
    }

    companion object {
        /**
         * This key is shared by newInstance, which writes the city, and onBindView, which reads
         * it.
         */
        const val PARAM = "param_city"
        /**
         * 注意：Fragment传递参数时，如果是自定义的对象，传递对象必须实现 Serializable或者 Parcelable ，否则不能序列化传递
         * @param city
         * @return
         */
        @JvmStatic
        fun newInstance(city: CityBean) = WeatherChildFragment().apply {
            // The city travels through the arguments Bundle, so CityBean must be Serializable for
            // putSerializable and the later cast to work.
            arguments = Bundle().apply { putSerializable(PARAM, city) }
        }
    }
}
