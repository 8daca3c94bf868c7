/*
 * An empty public class with no fields, methods or constructors.
 */
package com.lanvolix.ruelala;

public class DataBindingTriggerClass {
}
