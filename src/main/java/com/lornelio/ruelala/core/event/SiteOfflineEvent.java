/*
 * A mutable holder whose only state is a public redirectUrl string, null until assigned.
 */
package com.lornelio.ruelala.core.event;

public class SiteOfflineEvent {

  public String redirectUrl;
}
