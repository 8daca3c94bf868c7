package io.castle.highwind.android;

/**
 * An abstract type whose subclasses map one input string to one output string.
 */
public abstract class SignalTransform {
    public SignalTransform() {
    }

    public abstract String transform(String input);
}
