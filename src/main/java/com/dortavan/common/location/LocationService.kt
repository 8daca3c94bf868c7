package com.dortavan.common.location

import com.lanvolix.ruelala.data.DataManager
import com.lanvolix.ruelala.data.util.getZipCodeFromGeolocationData
import com.dortavan.common.base.BaseApplication
import io.reactivex.disposables.CompositeDisposable

/**
 * Request state lives in this object, so one geolocation check is shared by all callers.
 */
object LocationService {

    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    fun checkLocationIfRequired() {
        // An empty set means no ping is in flight, so at most one request runs at a time.
        if (!BaseApplication.isInternationalChecked && compositeDisposable.size() == 0) {
            checkLocation()
        }
    }

    private fun checkLocation() {
        val disposable = DataManager().pingGeolocation()
                .subscribe { response ->
                    if (response.response() != null) {
                        // Any header value other than "Domestic" (case ignored), including a
                        // missing header, marks the user international.
                        BaseApplication.isInternational = response.response()?.headers()?.get("X-Geolocation").equals("Domestic", ignoreCase = true).not()
                        BaseApplication.isInternationalChecked = true
                        getZipCodeFromGeolocationData(BaseApplication.isInternational)
                    }
                    // Flags are set before clearing, so the next call sees the check as done; a
                    // ping without a response leaves them unset, so the next call pings again.
                    compositeDisposable.clear()
                }

        compositeDisposable.addAll(disposable)
    }
}
