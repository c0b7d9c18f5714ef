package com.briteren.forecast.data

import com.briteren.weather.data.DailyFcst
import com.briteren.weather.data.RecordRealtime

/** One city row of the seven-day grid. */
data class LeftRvData(val name: String, val realtime: RecordRealtime, val daily_fcsts: List<DailyFcst>)

/** One header tab of the seven-day grid: weekday and date. */
data class TitleData(val week: String, val date: String)
