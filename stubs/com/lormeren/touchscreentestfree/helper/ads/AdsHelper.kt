// Stand-in for the ad service, which is not rebuilt here: it loads and shows no ad.
package com.lormeren.touchscreentestfree.helper.ads

import android.app.Activity

class AdsHelper(activity: Activity) {

    fun loadAds() {
    }
}
