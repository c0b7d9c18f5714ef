/*
 * Describes the JSON bodies of the weather requests and responses that Gson reads and writes. Each
 * property name must equal its JSON key, nested objects map to nested classes, and only yearMonth
 * carries a different key. The Req classes are request bodies. Responses nest, for example
 * ForestBean to Record to DailyFcst to DailyAqi.
 */
package com.briteren.weather.data

import com.google.gson.annotations.SerializedName

/** Today's weather of one city (queryWeather). */
data class ToadyWeatherBean(val realtime: TodayRealtime, val future: List<FutureInfo>)

/**
 * All three values are Strings, so any numeric use needs parsing first.
 */
data class TodayRealtime(val temperature: String, val info: String, val wid: String)

/** One day of the forecast; `wid` holds the day and night icon codes. */
data class FutureInfo(val date: String, val temperature: String, val weather: String, val wid: FutureWid)

data class FutureWid(val day: String, val night: String)

/** Life indices (getLifeGuide). */
data class GuideToLifeBean(val life: LifeIndices)

data class LifeIndices(
    val kongtiao: LifeIndex,
    val guomin: LifeIndex,
    val shushidu: LifeIndex,
    val chuanyi: LifeIndex,
    val ziwaixian: LifeIndex,
    val ganmao: LifeIndex,
    val diaoyu: LifeIndex,
    val xiche: LifeIndex
)

data class LifeIndex(val v: String)

/** The almanac of one day (getCalendarDay). */
data class CalendarBean(val data: CalendarDay)

/**
 * yearMonth maps the key year-month, which is not a valid Kotlin name.
 */
data class CalendarDay(
    val date: String,
    val weekday: String,
    val lunar: String,
    val lunarYear: String,
    @SerializedName("year-month") val yearMonth: String,
    val suit: String,
    val avoid: String,
    val holiday: String,
    val desc: String
)

/** The hourly forecast (getHourWeather). */
data class WeatherHour(val hourly_fcsts: List<HourlyFcst>)

data class HourlyFcst(val data_time: String, val temp: String, val code: String)

/** The day forecast of several cities (getDayWeather). */
data class ForestBean(val records: List<Record>)

data class Record(val location: RecordLocation, val realtime: RecordRealtime, val daily_fcsts: List<DailyFcst>)

data class RecordLocation(val name: String)

/**
 * Record and LeftRvData share this type, so a grid row can take a Record's realtime as is.
 */
data class RecordRealtime(val code: String, val temp: String)

data class DailyFcst(
    val date: String,
    val week: String,
    val high: String,
    val low: String,
    val code_day: String,
    val aqi: DailyAqi
)

/**
 * The AQI value sits one level down and is read as dailyFcst.aqi.aqi.
 */
data class DailyAqi(val aqi: String)

/** Cities found by searchLocation. */
data class SearchCityBean(val locations: List<Citys>)

/** Weather alarms (warningAlarm). */
data class ResAlarmBean(val alarms: List<Alarm>)

data class Alarm(val title: String, val level: String, val content: String)

data class ReqWeatherBean(val areaCode: String)

data class ReqForestData(val areaCode: String, val lonlat: String, val days: String)

/**
 * Several locations go into one request, each with its own areaCode, lonlat and days.
 */
data class ReqForestBean(val locations: List<ReqForestData>)

data class ReqSearchBean(val keyword: String)

data class ReqWarningBean(val areaCode: String)
