package com.calverio.lib.stub;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public class PlaceholderModel {
}
