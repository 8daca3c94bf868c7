/*
 * An empty abstract class that declares no fields or methods.
 */
package io.castle.highwind.android;

public abstract class PayloadBase {
}
