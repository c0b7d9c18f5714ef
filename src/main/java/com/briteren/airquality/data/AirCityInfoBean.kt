/*
 * Gson models for the air-quality answers: a city's current and seven daily AQI values, pollutant
 * concentrations, the hourly AQI forecast and the city request. @SerializedName maps JSON keys
 * that are not valid Kotlin names, such as "1" to "7" and "PM2.5", onto fields.
 */
package com.briteren.airquality.data

import com.google.gson.annotations.SerializedName

/** A city's AQI now and over the last seven days (getCityAir). */
data class AirCityInfoBean(val citynow: CityNowBean, val lastTwoWeeks: LastTwoWeeks)

data class CityNowBean(val AQI: Int, val date: String)

/**
 * The days arrive as an object keyed "1" to "7" rather than as an array, so each needs its own
 * field.
 */
data class LastTwoWeeks(
    @SerializedName("1") val index1: CityNowBean,
    @SerializedName("2") val index2: CityNowBean,
    @SerializedName("3") val index3: CityNowBean,
    @SerializedName("4") val index4: CityNowBean,
    @SerializedName("5") val index5: CityNowBean,
    @SerializedName("6") val index6: CityNowBean,
    @SerializedName("7") val index7: CityNowBean
)

/** Pollutant concentrations (getAirPm). */
data class AirCityQuality(
    @SerializedName("PM2.5") val PM2: Float,
    val PM10: Float,
    val NO2: Float,
    val SO2: Float,
    val CO: Float,
    val O3: Float
)

/** The hourly AQI forecast (getAirHour). */
data class AirHour(val aqi_hourly_fcst: List<AqiHourly>)

data class AqiHourly(val data_time: String, val aqi: Int)

data class ReqAirBean(val city: String)
