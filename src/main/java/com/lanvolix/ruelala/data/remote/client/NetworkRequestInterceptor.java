/*
 * Sends each request down the chain, then checks the response for a planned site outage before
 * recording the request URL with the session manager. On an outage it posts a SiteOfflineEvent
 * that carries the redirect location, closes the response and throws SiteOfflineException. The
 * retry handlers pass that exception on without retrying, and the throw also skips the logging
 * step.
 */
package com.lanvolix.ruelala.data.remote.client;

import android.net.Uri;

import com.lornelio.ruelala.core.event.EventManager;
import com.lornelio.ruelala.core.event.SiteOfflineEvent;
import com.lanvolix.ruelala.data.analytics.RiskifiedSessionManager;
import com.lanvolix.ruelala.data.local.helper.HttpUtils;
import com.lanvolix.ruelala.data.remote.exception.SiteOfflineException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An interceptor to process various aspects of the api requests/responses
 */
public class NetworkRequestInterceptor implements Interceptor {

    private String baseUrl;

    public NetworkRequestInterceptor(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        final Response response = chain.proceed(request);

        processPlannedSiteOutage(response);

        logRequestToRiskified(request);

        return response;
    }

    private void logRequestToRiskified(Request request) {
        String requestHost = request.url().host();
        // Only requests to the base URL's host are logged; if baseUrl has no parsable host,
        // getHost returns null, equals is false and nothing is logged.
        String baseUrlHost = Uri.parse(baseUrl).getHost();

        if (requestHost.equals(baseUrlHost)) {
            RiskifiedSessionManager.INSTANCE.logRequest(request.url().toString());
        }
    }

    private static void processPlannedSiteOutage(Response rawResponse) {
        if (HttpUtils.isPlannedSiteOutageResponse(rawResponse)) {
            final SiteOfflineEvent event = new SiteOfflineEvent();
            event.redirectUrl = HttpUtils.getLocationHeaderValue(rawResponse);
            EventManager.post(event);
            rawResponse.close();
            throw new SiteOfflineException();
        }
    }
}
