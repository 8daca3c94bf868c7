/*
 * Declares a stateless marker class with no fields or members.
 */
package com.lornelio.ruelala.core.money

class CurrencyErrorEvent
