/*
 * Callback contract with one hook for cancelling and one for submitting.
 */
package com.rensazo.utility;

public interface AlertDialogueCallBack {

    void onCancel();
    void onSubmit();

}
