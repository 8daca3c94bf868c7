/*
 * Builds a currency conversion context, installs it in CurrencyService and reports the outcome
 * through an optional ResultReceiver. Callers build the intent with createFxIntent or
 * createEswIntent, and onHandleIntent uses the FX_USE_ESW extra to choose a path. The ESW path
 * decodes InternationalInformation from JSON, then either uses it directly or fetches fresh
 * international data and matches it by country name. The other path fetches a rate for a currency
 * code. Network work runs through Rx on background schedulers, and the service calls stopSelf when
 * a stream completes.
 */
package com.lanvolix.ruelala.data.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.google.gson.Gson
import com.lornelio.ruelala.core.money.CurrencyConversionContext
import com.lornelio.ruelala.core.money.CurrencyService
import com.lornelio.ruelala.core.util.LogSafe
import com.lanvolix.ruelala.data.model.borderfree.CurrencyModel
import com.lanvolix.ruelala.data.model.borderfree.FxRate
import com.lanvolix.ruelala.data.model.esw.InternationalInformation
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.lanvolix.ruelala.data.remote.SchedulerTransformer
import com.lanvolix.ruelala.data.remote.response.borderfree.GetFxRateResponse
import com.lanvolix.ruelala.data.remote.response.esw.GetInternationalInformationResponse
import io.reactivex.rxkotlin.subscribeBy
import java.math.BigDecimal
import java.util.Currency

class FxRateService() : IntentService("FxRateService") {

  val TAG = "FxRateService"

  companion object {
    /**
     * Extra keys shared by the intent builders and onHandleIntent, so a renamed key must change in
     * both.
     */
    private val FX_CURRENCY_CODE = "currency_code"
    private val FX_ROUNDING_METHOD = "rounding_method"
    private val FX_RESULT_RECEIVER = "result_receiver"
    private val INTERNATIONAL_INFORMATION = "international_information"
    private val FX_USE_ESW = "fx_use_esw"
    private val ESWUpdate = "esw_update"
    private val gson = Gson()

    /**
     * Result codes sent to the receiver, always with Bundle.EMPTY.
     */
    val FX_RESULT_SUCCESS = 111
    val FX_RESULT_FAILED = 112

    /**
     * FX_USE_ESW is false, which routes the intent to the currency-code path. A null receiver
     * means no result is delivered.
     */
    fun createFxIntent(context: Context, currencyModel: CurrencyModel, resultReceiver: ResultReceiver?): Intent {
      val intent = Intent(context, FxRateService::class.java)
      intent.putExtra(FX_CURRENCY_CODE, currencyModel.code)
      intent.putExtra(FX_ROUNDING_METHOD, currencyModel.roundingMethod)
      intent.putExtra(FX_RESULT_RECEIVER, resultReceiver)
      intent.putExtra(FX_USE_ESW, false)
      return intent
    }

    /**
     * The country data travels as a JSON string made with the shared Gson and is decoded with the
     * same instance. With updateData false, the service uses this data as it is and makes no
     * network call.
     */
    fun createEswIntent(context: Context, countryData: InternationalInformation,
                        resultReceiver: ResultReceiver?, updateData: Boolean = false): Intent {
      val intent = Intent(context, FxRateService::class.java)
      val internationalInformationJson = createInternationalInformationJson(countryData)
      intent.putExtra(FX_RESULT_RECEIVER, resultReceiver)
      intent.putExtra(INTERNATIONAL_INFORMATION, internationalInformationJson)
      intent.putExtra(FX_USE_ESW, true)
      intent.putExtra(ESWUpdate, updateData)
      return intent
    }

    private fun createInternationalInformationJson(data: InternationalInformation): String {
      return gson.toJson(data)
    }


    /**
     * Missing fields fall back to neutral values: no fxRate gives a rate of 1, no rounding model
     * gives an empty string, and no adjustments give 0 tax, duty and uplift. Currency.getInstance
     * throws for a code that is not ISO 4217, and that exception reaches the caller's catch.
     */
    internal fun createCurrencyContextFromInternationalInfo(
        countryData: InternationalInformation): CurrencyConversionContext {

      val currencyCode = countryData.currencyCode
      val currency = Currency.getInstance(currencyCode)
      val rate = if (countryData.fxRate != null) {
        BigDecimal(countryData.fxRate)
      } else {
        BigDecimal(1)
      }
      val roundingModel = countryData.roundingModel?.model ?: ""
      val taxPercentage = countryData.adjustments?.taxPercentage ?: (0.0).toFloat()
      val dutyPercentage = countryData.adjustments?.dutyPercentage ?: (0.0).toFloat()
      val priceUplift = countryData.adjustments?.priceUpliftPercentage ?: (0.0).toFloat()
      val roundingDirection = countryData.getRoundingDirection()
      val actualRounding = 0 //Hardcoded rounding method
      val quoteID = ""

      return CurrencyConversionContext(currency, rate, actualRounding, quoteID,
          roundingDirection, taxPercentage, dutyPercentage, priceUplift, roundingModel)
    }
  }


  /**
   * The try blocks only cover synchronous setup such as JSON parsing and context creation. Errors
   * inside the Rx streams go to their onError handlers instead.
   */
  override fun onHandleIntent(intent: Intent?) {
    //Let's check which one we need to handle
    val handleESW = intent?.getBooleanExtra(FX_USE_ESW, false) ?: false

    if (handleESW) {
      try {
        val internationalInformationJson: String = intent?.let { it.getStringExtra(INTERNATIONAL_INFORMATION).toString() } ?: ""
        val resultReceiver = intent?.getParcelableExtra<ResultReceiver>(FxRateService.FX_RESULT_RECEIVER)
        val update = intent?.getBooleanExtra(ESWUpdate, false) ?: false
        val countryData = gson.fromJson(internationalInformationJson, InternationalInformation::class.java)

        // retry(3) resubscribes up to three times after an error before onError runs.
        if (update) {
          DataLayerFactory().getDataLayer().getInternationalInformation()
              .compose(SchedulerTransformer.applyBackgroundSchedulers())
              .retry(3)
              .subscribeBy(
                  onNext = { eswResult: GetInternationalInformationResponse ->
                    if (eswResult.isSuccessResponse()) {
                      val eswInfo = eswResult.data;

                      // The last entry whose countryName equals the passed country's name wins.
                      // For example, if nothing matches "France", the data from the intent is used
                      // unchanged.
                      var internationalInformation = countryData
                      eswInfo?.forEach {
                        if (it.countryName == internationalInformation.countryName) {
                          internationalInformation = it
                        }
                      }

                      CurrencyService.conversionContext = (
                          createCurrencyContextFromInternationalInfo(internationalInformation)
                      )
                      // A non-success response leaves the context untouched and sends nothing to
                      // the receiver.
                      resultReceiver?.send(FX_RESULT_SUCCESS, Bundle.EMPTY)
                    }
                  },
                  onError = { error ->
                    LogSafe.e(TAG, error.localizedMessage, error)
                    CurrencyService.revertToDefaultOnError()
                    resultReceiver?.send(FX_RESULT_FAILED, Bundle.EMPTY)
                  },
                  onComplete = { stopSelf() }
              )
        } else {
          //Use Current Data
          CurrencyService.conversionContext = (
              createCurrencyContextFromInternationalInfo(countryData)
          )
          // This branch reports success at once, with no network call.
          resultReceiver?.send(FX_RESULT_SUCCESS, Bundle.EMPTY)
        }

      } catch (e: Exception) {
        // Any exception here resets to the default currency without notifying the receiver.
        CurrencyService.revertToDefault()
      }
    } else {
      //We use BF FxRate
      try {
        val currencyCode: String = intent?.let { it.getStringExtra(FX_CURRENCY_CODE).toString() } ?: ""
        // With no rounding extra, the rounding method is 0.
        val roundingMethod = intent?.getIntExtra(FX_ROUNDING_METHOD, 0) ?: 0
        val resultReceiver = intent?.getParcelableExtra<ResultReceiver>(FX_RESULT_RECEIVER)

        DataLayerFactory().getDataLayer().getFxRate(currencyCode)
            .compose(SchedulerTransformer.applyBackgroundSchedulers())
            .retry(3)
            .subscribeBy(
                onNext = { fxResult: GetFxRateResponse ->
                  if (fxResult.isSuccessResponse()) {
                    val fxRate: FxRate = fxResult.data!!.fxRate
                    convertFxRateToContext(fxRate, roundingMethod)
                  } else {
                    // The receiver still gets FX_RESULT_SUCCESS after this fallback, so on this
                    // path the success code means a context was set, not that a rate was fetched.
                    CurrencyService.revertToDefaultOnError()
                  }
                  resultReceiver?.send(FX_RESULT_SUCCESS, Bundle.EMPTY)
                },
                onError = { error ->
                  LogSafe.e(TAG, error.localizedMessage, error)
                  CurrencyService.revertToDefaultOnError()
                  resultReceiver?.send(FX_RESULT_FAILED, Bundle.EMPTY)
                },
                onComplete = { stopSelf() }
            )

      } catch (e: Exception) {
        CurrencyService.revertToDefault()
      }
    }

  }

  /**
   * Builds the context from the fetched currency code, rate and quote id, plus the rounding method
   * passed in the intent.
   */
  private fun convertFxRateToContext(fxRate: FxRate, roundingMethod: Int) = CurrencyService::conversionContext.set(
      CurrencyConversionContext(Currency.getInstance(fxRate.code), fxRate.rate, roundingMethod, fxRate.quoteId))

}
