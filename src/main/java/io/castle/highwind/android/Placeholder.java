package io.castle.highwind.android;

/**
 * An empty final class that declares no fields or methods.
 */
public final class Placeholder {
}
