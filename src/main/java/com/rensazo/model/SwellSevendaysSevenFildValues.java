/*
 * Declares no fields or methods, so its instances hold no data.
 */
package com.rensazo.model;

public class SwellSevendaysSevenFildValues {
}
