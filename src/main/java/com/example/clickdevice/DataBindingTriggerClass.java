package com.example.clickdevice;

/**
 * Has no fields or methods, so it carries no state.
 */
public class DataBindingTriggerClass {
}
