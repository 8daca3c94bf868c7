package com.dortavan.common.lib.service

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * Starts services with respect to the given lifecycle. On API 26 and above the start is delayed
 * by one second on the main thread; pending starts are cleared when the lifecycle stops and
 * disposed when it is destroyed.
 */
class ResumingServiceManager(
    val lifecycle: Lifecycle
) : DefaultLifecycleObserver {

    private val disposable = CompositeDisposable()

    init {
        // listen on each lifecycle event.
        lifecycle.addObserver(this)
    }

    fun startService(context: Context, intent: Intent) {
        // The application context keeps the delayed start from holding the passed context.
        val applicationContext = context.applicationContext
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            applicationContext.startService(intent)
        } else {
            // The start waits one second on the main thread and is tracked in the disposable, so a
            // stop before then cancels it.
            Single.just(applicationContext)
                .delaySubscription(TimeUnit.SECONDS.toMillis(1), TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { applicationContext: Context -> applicationContext.startService(intent) },
                )
                .addTo(disposable)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // clear cancels pending starts but leaves the container usable for starts after a restart.
        disposable.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // After dispose, any later start added here is disposed at once and never runs.
        disposable.dispose()
        lifecycle.removeObserver(this)
    }
}
