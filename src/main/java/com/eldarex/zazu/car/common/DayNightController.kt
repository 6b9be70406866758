/*
 * Translates the stored night-mode preference between AppCompat night-mode codes, localized labels
 * and small index numbers. setMode reads the code from PreferenceManager and applies it as the
 * process-wide default, so PreferenceManager.init must have run first. getIntegerCode turns a
 * label into a code for storing.
 */
package com.eldarex.zazu.car.common

import android.content.Context
import android.support.v7.app.AppCompatDelegate

import com.eldarex.zazu.car.R

object DayNightController {
    /**
     * Codes are AppCompat's night modes; other values leave the mode unchanged.
     */
    fun setMode(){
        when(PreferenceManager.getInstance().getDayNightMode()) {
            AppCompatDelegate.MODE_NIGHT_NO -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            AppCompatDelegate.MODE_NIGHT_YES -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            AppCompatDelegate.MODE_NIGHT_AUTO -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO)
        }
    }

    /**
     * Matching uses the current locale's strings, so any other text yields -1.
     */
    fun getIntegerCode(context: Context, mode: String): Int = when (mode) {
        context.getString(R.string.day) -> AppCompatDelegate.MODE_NIGHT_NO
        context.getString(R.string.night) -> AppCompatDelegate.MODE_NIGHT_YES
        context.getString(R.string.auto) -> AppCompatDelegate.MODE_NIGHT_AUTO
        else -> -1
    }

    /**
     * Maps the stored code to 0, 1 or 2 in day, night, auto order; any other stored code gives -1.
     */
    fun getNumber() : Int = when (PreferenceManager.getInstance().getDayNightMode()) {
        AppCompatDelegate.MODE_NIGHT_NO -> 0
        AppCompatDelegate.MODE_NIGHT_YES -> 1
        AppCompatDelegate.MODE_NIGHT_AUTO -> 2
        else -> -1
    }
}
