package com.briteren.airquality.bean

/** The level text, its colour value and its badge drawable for one AQI value. */
data class AirQualityStatus(val status: String, val color: Int, val bgResource: Int)

/** One cell of the hourly or seven-day AQI list. */
data class Air24QualityBean(val time: String, val aqi: Int, val status: String, val color: Int, val bgResource: Int)
