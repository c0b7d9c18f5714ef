/*
 * Shows the stored cities as plain rows and deletes a tapped city from both the "city" store and
 * the shown rows. Both lists are built from the same load, so the same position names the same
 * city in each.
 */
package com.briteren.weather.view

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import app.ui.util.ViewStateHelper

/** Lists the stored cities; a tap removes that city, the last one stays. */
class DeleteCityActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cities = ViewStateHelper.load(this, "city") ?: mutableListOf()
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, cities.map { it.cityName }.toMutableList())
        val list = ListView(this)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            if (cities.size <= 1) return@setOnItemClickListener
            cities.removeAt(position)
            ViewStateHelper.save(this, "city", cities)
            adapter.remove(adapter.getItem(position))
        }
        setContentView(list)
    }
}
