/*
 * Empty class: declares no fields, methods or constructors.
 */
package com.prinorix.campusmedia;

public class DataBindingTriggerClass {
}
