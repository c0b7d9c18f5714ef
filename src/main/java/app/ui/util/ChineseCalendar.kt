package app.ui.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object ChineseCalendar {
    /** Today's weekday, e.g. "星期三". */
    @JvmStatic
    fun getWeek(): String = weekName(Calendar.getInstance())
}

/** The weekday of a "yyyy-MM-dd" date, e.g. "星期三". */
fun getWeek(date: String): String =
    weekName(Calendar.getInstance().apply { time = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date)!! })

private fun weekName(calendar: Calendar) = "星期" + "日一二三四五六"[calendar.get(Calendar.DAY_OF_WEEK) - 1]
