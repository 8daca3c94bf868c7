/*
 * Builds one-line key="value" log messages for API request timing, API errors, general info,
 * caught exceptions and timed user actions. Each is handed to the private log method with a
 * java.util.logging level value. Every message begins with buildEntry, which reads the current
 * user and device fields from the UserModel singleton at call time. API messages add an
 * environment name parsed from the request host and a duration bucket computed from the duration
 * string. Callers reach the methods through the lazily created getInstance singleton.
 */
package com.lornelio.ruelala.core.util;

import android.net.Uri;

import com.lornelio.ruelala.core.model.ApiRequestError;
import com.lornelio.ruelala.core.model.UserModel;

import java.util.HashMap;
import java.util.logging.Level;

public class Logger {

    private static final String TAG = "Logger";
    public static final String MESSAGE_TYPE_API_REQUEST = "API_REQUEST_TIMING";
    public static final String MESSAGE_TYPE_API_REQUEST_ERROR = "API_REQUEST_ERROR";
    public static final String MESSAGE_TYPE_API_ERROR_RAW_RESPONSE = "API_ERROR_RAW_RESPONSE";
    public static final String MESSAGE_TYPE_GENERAL_INFO = "GENERAL_INFO";
    public static final String MESSAGE_TYPE_EXCEPTION_CATCH = "EXCEPTION_CAUGHT";

    /**
     * Action ids for logTimingOfType. Each is a key of sElapsedActionTrackingMessageTypeMap, which
     * gives the messageType written to the log.
     */
    public static final Integer ELAPSED_TRACKING_ACTION_STARTUP_ACCESS_GATE = 0;
    public static final Integer ELAPSED_TRACKING_ACTION_STARTUP_BOUTIQUES_MAIN = 1;
    public static final Integer ELAPSED_TRACKING_ACTION_ADD_TO_BAG = 2;
    public static final Integer ELAPSED_TRACKING_ACTION_UPDATE_BAG = 3;
    public static final Integer ELAPSED_TRACKING_VIEW_CART = 4;
    public static final Integer ELAPSED_TRACKING_PLACE_ORDER = 5;

    /**
     * Filled once by the static block; an id missing from the map makes logTimingOfType log
     * nothing.
     */
    public static HashMap<Integer, String> sElapsedActionTrackingMessageTypeMap = new HashMap<>();
    static {
        sElapsedActionTrackingMessageTypeMap.put(ELAPSED_TRACKING_ACTION_STARTUP_ACCESS_GATE, "APP_STARTUP_TIMING_ACCESS_GATE");
        sElapsedActionTrackingMessageTypeMap.put(ELAPSED_TRACKING_ACTION_STARTUP_BOUTIQUES_MAIN, "APP_STARTUP_TIMING");
        sElapsedActionTrackingMessageTypeMap.put(ELAPSED_TRACKING_ACTION_ADD_TO_BAG, "APP_TIMING_ACTION_ADD_TO_BAG");
        sElapsedActionTrackingMessageTypeMap.put(ELAPSED_TRACKING_ACTION_UPDATE_BAG, "APP_TIMING_ACTION_UPDATE_BAG");
        sElapsedActionTrackingMessageTypeMap.put(ELAPSED_TRACKING_VIEW_CART, "APP_TIMING_ACTION_VIEW_CART");
        sElapsedActionTrackingMessageTypeMap.put(ELAPSED_TRACKING_PLACE_ORDER, "APP_TIMING_ACTION_PLACE_ORDER");
    }

    /**
     * These are the integer values of the java.util.logging levels: 800, 900 and 1000.
     */
    public static final int LOG_LEVEL_INFO = Level.INFO.intValue();
    public static final int LOG_LEVEL_WARNING = Level.WARNING.intValue();
    public static final int LOG_LEVEL_SEVERE = Level.SEVERE.intValue();

    private static final String FORM_ENTRY = "=\"%s\"";

    private static final String EQUALS = "=";
    private static final String QUOTATION = "\"";
    private static final String COMMA = ",";
    private static final String COMMA_SPACE = ", ";
    private static final String SEPARATION = " -- ";

    private static final String FIELD_MESSAGE = "message=\"%s\"";
    private static final String FIELD_FUNCTION = "function=\"%s\"";

    private static final String FIELD_DURATION = "duration=\"%s\"";
    private static final String FIELD_DURATION_BUCKET = "durationBucket";

    private static final String FIELD_SERVER_MESSAGE = "serverMessage=\"%s\"";
    private static final String FIELD_SERVER_ERROR_CODE = "serverErrorCode=\"%s\"";
    private static final String FIELD_SERVER_ERROR_DETAIL = "serverErrorDetail=\"%s\"";
    private static final String FIELD_INTERNAL_ERROR = "internalError=\"%s\"";
    private static final String FIELD_CLIENT_IP = "clientIP=\"%s\"";
    private static final String FIELD_ENV = "env=\"%s\"";

    private static final String SPACE = " ";

    private static Logger instance = null;
    private static String clientIPAddress = "";

    private Logger() {
    }

    /**
     * Creates the single instance on the first call and returns that same object afterwards.
     */
    public static Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }

        return instance;
    }

    /**
     * The output order is the common entry, env, method info, then clientIP, e.g. env="qa",
     * RPCMethod="getCart", duration="0.5", durationBucket="NORMAL", clientIP="". duration must
     * parse as a number, because buildMethodInfo buckets it.
     */
    public void logApiTiming(String duration, String called, String host) {
        String environment = getEnvironment(host);
        String message = buildEntry(MESSAGE_TYPE_API_REQUEST) + COMMA_SPACE
                + String.format(FIELD_ENV, environment) + COMMA_SPACE
                + buildMethodInfo(duration, called) + COMMA_SPACE
                + String.format(FIELD_CLIENT_IP, clientIPAddress);
        log(message, LOG_LEVEL_INFO);
    }

    public void logInfo(String message, String function) {
        message = buildEntry(MESSAGE_TYPE_GENERAL_INFO) + COMMA_SPACE + String.format(FIELD_MESSAGE, message)
                + COMMA_SPACE + String.format(FIELD_FUNCTION, function);
        log(message, LOG_LEVEL_INFO);
    }

    /**
     * Looks the type up in the action map, and nothing is logged for an unknown type. A known type
     * is passed to log and also echoed through LogSafe.i, which prints only in development builds.
     */
    public void logTimingOfType(Integer type, String duration) {
        String messageType = getLogMessageTypeForElapsedTimeType(type);
        if (messageType != null) {
            String string = String.format(FIELD_DURATION, duration);
            log(buildEntry(messageType) + COMMA_SPACE + string, LOG_LEVEL_INFO);
            LogSafe.i(TAG, "Timing for action: " + messageType + EQUALS + string);
        }
    }

    private String getLogMessageTypeForElapsedTimeType(Integer type) {
        return sElapsedActionTrackingMessageTypeMap.get(type);
    }


    /**
     * Unlike the other fields, lineNumber is written unquoted, and the description follows after "
     * -- " rather than as a key.
     */
    public void logError(String function, String lineNumber, String errorDescription) {
        String errorMessage = buildEntry(MESSAGE_TYPE_EXCEPTION_CATCH)
        + String.format(", function=\"%s\", lineNumber=%s", function, lineNumber)
        + SEPARATION + errorDescription;
        log(errorMessage, LOG_LEVEL_SEVERE);
    }

    /**
     * Describes the error by its top stack frame, e.g. function "com.x.Foo.bar" and lineNumber
     * "42", so the stack trace must have at least one frame. A null message appears as "null"
     * after the separator.
     */
    public void logError(Throwable error) {
        logError(error.getStackTrace()[0].getClassName() + "." + error.getStackTrace()[0].getMethodName(),
        error.getStackTrace()[0].getLineNumber() + "",
        error.getMessage());
    }

    /**
     * Starts with env before the common entry, unlike logApiTiming. It then adds method info, the
     * HTTP code and message, the per-error server details and clientIP, and logs at WARNING level.
     */
    public void logApiRequestError(String duration, String called, ApiRequestError error, String host) {

        String environment = getEnvironment(host);

        StringBuilder sb = new StringBuilder();

        sb.append(String.format(FIELD_ENV, environment));
        sb.append(COMMA_SPACE);
        sb.append(buildEntry(MESSAGE_TYPE_API_REQUEST_ERROR))
                .append(COMMA_SPACE)
                .append(buildMethodInfo(duration, called))
                .append(COMMA_SPACE)
                .append(generateHttpErrorLog("" + error.getHttpCode(), error.getHttpMessage()))
                .append(COMMA_SPACE)
                .append(generateRequestErrorLog(error.getServerMessages(), error.getServerCodes(), error.getServerDetails(), error.getServerInternalErrors()))
                .append(COMMA_SPACE)
                .append(String.format(FIELD_CLIENT_IP, clientIPAddress));

        String message = sb.toString();
        log(message, LOG_LEVEL_WARNING);
    }

    /**
     * Same layout as logApiRequestError, without the requestErrors block.
     */
    public void logApiRequestErrorRawResponse(String duration, String called, ApiRequestError error, String host) {

        String environment = getEnvironment(host);

        StringBuilder sb = new StringBuilder();

        sb.append(String.format(FIELD_ENV, environment));
        sb.append(COMMA_SPACE);
        sb.append(buildEntry(MESSAGE_TYPE_API_ERROR_RAW_RESPONSE))
                .append(COMMA_SPACE)
                .append(buildMethodInfo(duration, called))
                .append(COMMA_SPACE)
                .append(generateHttpErrorLog("" + error.getHttpCode(), error.getHttpMessage()))
                .append(COMMA_SPACE)
                .append(String.format(FIELD_CLIENT_IP, clientIPAddress));

        String message = sb.toString();
        log(message, LOG_LEVEL_WARNING);
    }

    /**
     * The four arrays are read in parallel, with serverMessage setting the count, so each other
     * array needs at least as many elements. Entries are joined by " -- ": two messages give
     * requestErrors={serverMessage="A", serverErrorCode=..., internalError=... --
     * serverMessage="B", ...}. A null or empty serverMessage gives "requestErrors={}".
     */
    public String generateRequestErrorLog(String[] serverMessage, String[] serverCode, String[] serverDetail, String[] serverInternalError) {
        StringBuilder stringBuilder = new StringBuilder("requestErrors={");
        if (null != serverMessage && serverMessage.length > 0) {
            int length = serverMessage.length;

            stringBuilder.append(String.format(FIELD_SERVER_MESSAGE, serverMessage[0])).append(COMMA_SPACE)
            .append(String.format(FIELD_SERVER_ERROR_CODE, serverCode[0])).append(COMMA_SPACE)
            .append(String.format(FIELD_SERVER_ERROR_DETAIL, serverDetail[0])).append(COMMA_SPACE)
            .append(String.format(FIELD_INTERNAL_ERROR, serverInternalError[0]));

            for (int i = 1; i < length; i++) {
                stringBuilder.append(SEPARATION)
                .append(String.format(FIELD_SERVER_MESSAGE, serverMessage[i])).append(COMMA_SPACE)
                .append(String.format(FIELD_SERVER_ERROR_CODE, serverCode[i])).append(COMMA_SPACE)
                .append(String.format(FIELD_SERVER_ERROR_DETAIL, serverDetail[i])).append(COMMA_SPACE)
                .append(String.format(FIELD_INTERNAL_ERROR, serverInternalError[i]));
            }
        }
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public String generateHttpErrorLog(String httpErrorCode, String httpErrorMessage) {
        return String.format("httpErrorCode=\"%s\", httpErrorMessage=\"%s\"", httpErrorCode, httpErrorMessage);
    }

    public void initialize() {
    }

    /**
     * Each %s renders null as "null", so an unset user field still produces its key.
     */
    public String buildEntry(String messageType) {
        return String.format(
        "user=\"%s\", messageType=\"%s\", device=\"%s\", os=\"%s\", client=\"%s\", signedIn=\"%s\"",
        UserModel.getInstance().userKey,
        messageType,
        UserModel.getInstance().device,
        UserModel.getInstance().os,
        UserModel.getInstance().client,
        UserModel.getInstance().signedIn
        );
    }

    public String buildMethodInfo(String duration, String called) {
        return String.format("RPCMethod=\"%s\", duration=\"%s\", durationBucket=\"%s\"", called, duration, getDurationBucket(duration));
    }

    /**
     * Parses duration as a double and buckets it at 1 and 10, the seconds named in the labels. 0.4
     * gives NORMAL, 1 and 9.99 give 1-10SECONDS, and 10 or more gives 10+SECONDS. A non-numeric
     * string throws NumberFormatException and null throws NullPointerException; either propagates
     * out of every API logging method.
     */
    public String getDurationBucket(String duration) {
        double d = Double.valueOf(duration);
        if (d < 1) {
            return "NORMAL";
        } else if (d < 10) {
            return "1-10SECONDS";
        } else {
            return "10+SECONDS";
        }
    }


    private void log(String message, int level) {
    }

    private String getEnvironment(String host) {
        Uri uri = Uri.parse(host);
        String subdomain = uri.getHost();

        if (subdomain.startsWith("www.")) {
            return "prod";
        } else {
            String[] subdomains = subdomain.split("\\.");
            if (subdomains.length > 2) {
                return subdomains[0];
            }
        }
        return "prod";
    }


}
