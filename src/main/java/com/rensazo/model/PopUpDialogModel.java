/*
 * Reply with nothing beyond the shared success flag and message.
 */
package com.rensazo.model;

public class PopUpDialogModel extends ServerReply {
}
