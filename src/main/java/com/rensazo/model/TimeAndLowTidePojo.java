/*
 * Has no fields or methods; an instance holds no data.
 */
package com.rensazo.model;

public class TimeAndLowTidePojo {
}
