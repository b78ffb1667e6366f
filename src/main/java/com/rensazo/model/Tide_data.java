/*
 * Holds one tide reading: its time, height, combined date-time and type, all as strings behind
 * plain getters and setters. toString lists all four fields by name.
 */
package com.rensazo.model;

public class Tide_data {
   private String tideTime;

   private String tideHeight_mt;

   private String tideDateTime;

   private String tide_type;

   public String getTideTime ()
   {
      return tideTime;
   }

   public void setTideTime (String tideTime)
   {
      this.tideTime = tideTime;
   }

   public String getTideHeight_mt ()
   {
      return tideHeight_mt;
   }

   public void setTideHeight_mt (String tideHeight_mt)
   {
      this.tideHeight_mt = tideHeight_mt;
   }

   public String getTideDateTime ()
   {
      return tideDateTime;
   }

   public void setTideDateTime (String tideDateTime)
   {
      this.tideDateTime = tideDateTime;
   }

   public String getTide_type ()
   {
      return tide_type;
   }

   public void setTide_type (String tide_type)
   {
      this.tide_type = tide_type;
   }

   @Override
   public String toString()
   {
      // Example: time "06:00", height "1.2", type "High" give "ClassPojo [tideTime = 06:00,
      // tideHeight_mt = 1.2, ...]"; unset fields print as null.
      return "ClassPojo [tideTime = "+tideTime+", tideHeight_mt = "+tideHeight_mt+", tideDateTime = "+tideDateTime+", tide_type = "+tide_type+"]";
   }
}
