/*
 * Gives one eager, process-wide helper that loads Google Mobile Ads with a fresh default request
 * each time: a full-screen ad, or a given banner view.
 */
package com.eldarex.zazu.car.common

import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

class AdvertManager private constructor() {
    companion object {
        private val instance = AdvertManager()

        fun getInstance(): AdvertManager = instance
    }

    /**
     * The full-screen ad shows as soon as it has loaded.
     */
    fun showBigBanner(activity: Activity) {
        // A new ad object per call, so each call makes its own load and show.
        val interstitialAd = InterstitialAd(activity)
        interstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                interstitialAd.show()
            }
        }
        interstitialAd.loadAd(AdRequest.Builder().build())
    }

    fun loadAd(adView: AdView) {
        adView.loadAd(AdRequest.Builder().build())
    }
}
