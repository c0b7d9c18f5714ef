package com.briteren.weather.view

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import app.ui.util.PrivacyPreference
import app.ui.util.RefreshListener
import app.ui.util.ViewStateHelper
import com.briteren.weather.data.CityBean
import com.briteren.weather.data.Citys
import com.google.gson.Gson

/** Lists the hot cities; a tap adds that city to the stored list and returns to it. */
class AddCityActivity : AppCompatActivity() {
    private var saveCurrentItem by PrivacyPreference("saveCurrentItem", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hot = Gson().fromJson(RefreshListener.readAsset("hot_city.json", this), Citys::class.java).result!!
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, hot.map { it.district })
        list.setOnItemClickListener { _, _, position, _ -> add(hot[position]) }
        setContentView(list)
    }

    private fun add(city: Citys) {
        val cities = ViewStateHelper.load(this, "city") ?: mutableListOf()
        if (cities.none { it.areaCode == city.id }) {
            cities.add(CityBean(city.id, city.district, false))
            ViewStateHelper.save(this, "city", cities)
        }
        // The weather tab opens on the last page when it comes back.
        saveCurrentItem = true
        finish()
    }
}
