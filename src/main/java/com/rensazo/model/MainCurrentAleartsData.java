/*
 * One date group of current alerts: a heading string plus the alerts under that date, read by the
 * expandable adapter as a group and its children. The child list stays null until set.
 */
package com.rensazo.model;

import java.util.ArrayList;

public class MainCurrentAleartsData {

   String dateHeading;

   public ArrayList<SubCurrentAleartsData> getSubCurrentAleartsDatas() {
      return subCurrentAleartsDatas;
   }

   public void setSubCurrentAleartsDatas(
         ArrayList<SubCurrentAleartsData> subCurrentAleartsDatas) {
      this.subCurrentAleartsDatas = subCurrentAleartsDatas;
   }

   private ArrayList<SubCurrentAleartsData> subCurrentAleartsDatas;

   public String getDateHeading() {
      return dateHeading;
   }

   public void setDateHeading(String dateHeading) {
      this.dateHeading = dateHeading;
   }

}
