/*
 * Reply carrying only the shared success flag and message.
 */
package com.rensazo.model;

public class PaypalPayModel extends ServerReply {
}
