package com.briteren.weather.data

import java.io.Serializable

/** One stored city; the list of them is kept under the preference key "city". */
data class CityBean(
    val areaCode: String,
    val cityName: String,
    val isLocal: Boolean,
    val lonlat: String = ""
) : Serializable

/** The asset hot_city.json: the root holds `result`, each item `id`, `province` and `district`. */
data class Citys(
    val id: String,
    val province: String,
    val district: String,
    val result: List<Citys>?
)

/** One daily article of the asset article.json. */
data class Article(val title: String, val content: String)
