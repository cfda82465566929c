/*
 * Empty type with no data; instances differ from others only by class.
 */
package com.calverio.freeback.model.event;

public class SelectedCountryResult {
}
