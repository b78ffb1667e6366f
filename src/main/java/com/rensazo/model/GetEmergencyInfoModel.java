/*
 * Reply whose data list holds GetEmergencyInfo items.
 */
package com.rensazo.model;

public class GetEmergencyInfoModel extends ListReply<GetEmergencyInfo> {
}
