package com.eldarex.zazu.car.common

import android.content.Context
import android.support.v7.app.AppCompatDelegate

import com.eldarex.zazu.car.R

object DayNightController {
    /**
     * Codes match AppCompat constants: 1 day, 2 night, 0 auto; other values leave the mode
     * unchanged.
     */
    fun setMode(){
        when(PreferenceManager.getInstance().getDayNightMode()) {
            1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO)
        }
    }

    /**
     * Unknown labels give -1.
     */
    fun getIntegerCode(context: Context, mode: String): Int = when (mode) {
        context.getString(R.string.day) -> 1
        context.getString(R.string.night) -> 2
        context.getString(R.string.auto) -> 0
        else -> -1
    }

    /**
     * Reorders to 0 day, 1 night, 2 auto; unknown codes give -1.
     */
    fun getNumber() : Int = when (PreferenceManager.getInstance().getDayNightMode()) {
        AppCompatDelegate.MODE_NIGHT_NO -> 0
        AppCompatDelegate.MODE_NIGHT_YES -> 1
        AppCompatDelegate.MODE_NIGHT_AUTO -> 2
        else -> -1
    }
}
