/*
 * Sets the app up once per process: the preference store is initialised before the day/night mode
 * is applied, then the ad library starts and the shared feed client is built.
 */
package com.eldarex.zazu.car

import android.app.Application
import com.eldarex.zazu.car.common.Constants
import com.eldarex.zazu.car.common.DayNightController
import com.eldarex.zazu.car.common.PreferenceManager
import com.eldarex.zazu.car.model.RssApi
import com.google.android.gms.ads.MobileAds
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

class RssApp : Application() {

    override fun onCreate() {
        super.onCreate()
        PreferenceManager.getInstance().init(this)
        DayNightController.setMode()
        MobileAds.initialize(this, Constants.ADMOB_IDENTIFIER)
        // Every request names a whole feed address, so the base address is never called.
        rssApi = Retrofit.Builder()
                .baseUrl("http://localhost/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.createNonStrict())
                .build()
                .create(RssApi::class.java)
    }

    companion object {
        /**
         * Null until onCreate has run; read as RssApp.rssApi, one client for the whole process.
         */
        var rssApi: RssApi? = null
    }
}
