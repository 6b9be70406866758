/*
 * Wraps the default SharedPreferences as a process-wide singleton holding the day/night mode code
 * and the set of source strings. init must run before any other method, since each one
 * dereferences the preferences with !! and would throw otherwise. Writes use apply, so later reads
 * see them at once while the disk write finishes in the background.
 */
package com.eldarex.zazu.car.common

import android.content.Context
import android.content.SharedPreferences

import com.eldarex.zazu.car.Sources

open class PreferenceManager protected constructor() {
    private var mSharedPreferences: SharedPreferences? = null
    companion object {
        private val instance: PreferenceManager = PreferenceManager()
        /**
         * Returned by getDayNightMode when no mode has been stored yet.
         */
        private val DEFAULT_DAY_NIGHT_MODE: Int = 0
        private val KEY_PREF_DAY_NIGHT_MODE: String = "KEY_PREF_DAY_NIGHT_MODE"
        private val KEY_PREF_SOURCES: String = "KEY_PREF_SOURCES"

        fun getInstance(): PreferenceManager = instance
    }

    @Synchronized
    fun getDayNightMode(): Int = try {
        mSharedPreferences!!.getInt(KEY_PREF_DAY_NIGHT_MODE, DEFAULT_DAY_NIGHT_MODE)
    } catch (e: NumberFormatException) {
        DEFAULT_DAY_NIGHT_MODE
    }

    @Synchronized
    fun setDayNightMode(mode: Int) {
        val editor = mSharedPreferences!!.edit()
        editor.putInt(KEY_PREF_DAY_NIGHT_MODE, mode)
        editor.apply()
    }

    @Synchronized
    fun getSources(): MutableSet<String> = try {
        // Callers copy the result, as SourcesAdapter does with toMutableList, because
        // SharedPreferences does not allow the returned set to be changed in place.
        mSharedPreferences!!.getStringSet(KEY_PREF_SOURCES, mutableSetOf())
    } catch (e: NumberFormatException) {
        mutableSetOf()
    }

    @Synchronized
    fun setSources(sources: Set<String>) {
        val editor = mSharedPreferences!!.edit()
        editor.putStringSet(KEY_PREF_SOURCES, sources)
        editor.apply()
    }

    fun init(context: Context) {
        mSharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context)
        setDefaults(context)
    }

    @Synchronized
    private fun setDefaults(context: Context) {
        val editor = mSharedPreferences!!.edit()
        editor.putInt(KEY_PREF_DAY_NIGHT_MODE, getDayNightMode())
        // Example: on first launch the stored set is empty, so the list from Sources is saved.
        // Later launches keep the user's set, unless every source was removed, in which case the
        // set is filled again.
        editor.putStringSet(KEY_PREF_SOURCES, if (getSources().isEmpty()) Sources().get(context)?.toSet() else getSources())
        editor.apply()
    }

    @Synchronized
    fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        mSharedPreferences!!.registerOnSharedPreferenceChangeListener(listener)
    }

    @Synchronized
    fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        mSharedPreferences!!.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
