/*
 * Gson mapping for a response holding a Numbers array and a Notes value. Numbers becomes a list of
 * Number objects, while Notes stays an Object, so Gson fills it with its generic map, list or
 * primitive types. @Expose matters when Gson is built to skip unannotated fields.
 */
package com.rensazo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LocalAuthorityModel {

   @SerializedName("Numbers")
   @Expose
   private List<Number> numbers = new ArrayList<Number>();
   @SerializedName("Notes")
   @Expose
   private Object notes;

   /**
    *
    * @return The numbers
    */
   public List<Number> getNumbers() {
      return numbers;
   }

   /**
    *
    * @param numbers The Numbers
    */
   public void setNumbers(List<Number> numbers) {
      this.numbers = numbers;
   }

   /**
    *
    * @return The notes
    */
   public Object getNotes() {
      return notes;
   }

   /**
    *
    * @param notes
    * The Notes
    */
   public void setNotes(Object notes) {
      this.notes = notes;
   }

}
