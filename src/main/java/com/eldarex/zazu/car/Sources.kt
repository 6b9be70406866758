package com.eldarex.zazu.car

import android.content.Context

/**
 * The feed addresses that a first start saves.
 */
class Sources {
    fun get(context: Context): List<String> = context.resources.getStringArray(R.array.sources).toList()
}
