/*
 * Holds the details of a failed API request: an HTTP status code and message plus four arrays of
 * server-supplied strings. Values are set once through the constructor and read only through
 * getters, with no setters on the instance itself. The nested builder collects the same six values
 * through chained setters and hands them to the constructor in build(). Arrays are stored and
 * returned by reference, so changing an array passed to the builder or returned by a getter
 * changes what every holder of that instance sees.
 */
package com.lornelio.ruelala.core.model;

public class ApiRequestError {

  private int httpCode;

  private String httpMessage;

  private String[] serverMessages;

  private String[] serverCodes;

  private String[] serverDetails;

  private String[] serverInternalErrors;

  /**
   * Assigns each argument as given with no null or length checks; any array may be null, and the
   * arrays need not have matching lengths.
   */
  public ApiRequestError(int httpCode, String httpMessage, String[] serverMessages, String[] serverCodes, String[] serverDetails, String[] serverInternalErrors) {
    this.httpCode = httpCode;
    this.httpMessage = httpMessage;
    this.serverMessages = serverMessages;
    this.serverCodes = serverCodes;
    this.serverDetails = serverDetails;
    this.serverInternalErrors = serverInternalErrors;
  }

  public int getHttpCode() {
    return httpCode;
  }

  public String getHttpMessage() {
    return httpMessage;
  }

  public String[] getServerMessages() {
    return serverMessages;
  }

  public String[] getServerCodes() {
    return serverCodes;
  }

  public String[] getServerDetails() {
    return serverDetails;
  }

  public String[] getServerInternalErrors() {
    return serverInternalErrors;
  }

  /**
   * Each setter returns this, so calls chain as new
   * ApiRequestErrorBuilder().setHttpCode(500).setHttpMessage(msg).build(); a value never set keeps
   * its default, 0 for httpCode and null for the rest.
   */
  public static class ApiRequestErrorBuilder {
    private int httpCode;
    private String httpMessage;
    private String[] serverMessages;
    private String[] serverCodes;
    private String[] serverDetails;
    private String[] serverInternalErrors;

    public ApiRequestErrorBuilder setHttpCode(int httpCode) {
      this.httpCode = httpCode;
      return this;
    }

    public ApiRequestErrorBuilder setHttpMessage(String httpMessage) {
      this.httpMessage = httpMessage;
      return this;
    }

    public ApiRequestErrorBuilder setServerMessages(String[] serverMessages) {
      this.serverMessages = serverMessages;
      return this;
    }

    public ApiRequestErrorBuilder setServerCodes(String[] serverCodes) {
      this.serverCodes = serverCodes;
      return this;
    }

    public ApiRequestErrorBuilder setServerDetails(String[] serverDetails) {
      this.serverDetails = serverDetails;
      return this;
    }

    public ApiRequestErrorBuilder setServerInternalErrors(String[] serverInternalErrors) {
      this.serverInternalErrors = serverInternalErrors;
      return this;
    }

    /**
     * Can be called more than once; each call creates a new ApiRequestError, and all of them share
     * the array references the builder holds at that moment.
     */
    public ApiRequestError build() {
      return new ApiRequestError(httpCode, httpMessage, serverMessages, serverCodes, serverDetails, serverInternalErrors);
    }
  }
}
