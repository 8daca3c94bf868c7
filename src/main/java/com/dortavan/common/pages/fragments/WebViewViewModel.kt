/*
 * Downloads a return-label PDF, saves it to device storage and passes the saved file's Uri to the
 * caller. handleReturnsPDF runs in viewModelScope and sets the showLoading LiveData around the
 * request. It saves through MediaStore on Android Q and later, and to external storage below that.
 * Non-success responses and thrown exceptions both go to the error callback.
 */
package com.dortavan.common.pages.fragments

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvolix.ruelala.data.DataManager
import com.dortavan.common.util.saveFileToExternalStorage
import com.dortavan.common.util.saveFileUsingMediaStore
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class WebViewViewModel @Inject constructor(
    @ApplicationContext
    val context: Context
) : ViewModel() {

    /**
     * Set with .value, which is allowed here because viewModelScope runs on the main dispatcher;
     * showLoading exposes it read-only.
     */
    private val _showLoading = MutableLiveData<Boolean>()

    fun showLoading(): LiveData<Boolean> = _showLoading

    fun handleReturnsPDF(
        url: String,
        openPDFIntent: (uri: Uri) -> Unit,
        showPDFFetchingErrorDialog: () -> Unit
    ): Job =
        viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            showPDFFetchingErrorDialog()
        }) {
            // Loading is cleared once the request ends, whether or not it succeeded.
            _showLoading.value = true
            val response = try {
                DataManager().getPDF(url)
            } finally {
                _showLoading.value = false
            }

            if (response.isSuccessful) {
                // A null body ends the job quietly, with neither callback called.
                response.body()?.let { responseBody ->
                    val inputStream = responseBody.byteStream()
                    // For a URL ending in /labels/abc123 the last path segment gives abc123.pdf;
                    // with no path segments the current millisecond count is used instead.
                    val filename = "${Uri.parse(url).pathSegments.lastOrNull()
                        ?: System.currentTimeMillis()}.pdf"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // If saving returns null, openPDFIntent is skipped and no error is shown.
                        inputStream.saveFileUsingMediaStore(context, "Return label $filename")
                            ?.let {
                                openPDFIntent(it)
                            }
                    } else {
                        inputStream.saveFileToExternalStorage(context, "Return label $filename")
                            ?.let {
                                openPDFIntent(it)
                            }
                    }
                }
            } else {
                // Reached on a non-2xx status, which throws nothing, so the handler above is not
                // involved.
                showPDFFetchingErrorDialog()
            }
        }
}
