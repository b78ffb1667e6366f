/*
 * Reports a list-row button tap with the row's model, position and view id.
 */
package com.rensazo.Interface;

public interface ClickHandler {

     void listItemBtnClickListener(Object model,int position,int viewID);
}
