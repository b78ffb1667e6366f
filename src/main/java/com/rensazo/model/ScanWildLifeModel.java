/*
 * Reply whose data list holds Sight reports.
 */
package com.rensazo.model;

public class ScanWildLifeModel extends ListReply<Sight> {
}
