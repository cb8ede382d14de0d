/*
 * Converts between JSON objects and OpenReport for LoganSquare using Jackson streaming calls.
 * parse walks the object's keys and passes each value to parseField, which matches exact,
 * case-sensitive key names and calls the matching setter; unknown keys are skipped. serialize
 * writes the same twenty keys in a fixed alphabetical order. Most fields are strings, and absent
 * or null strings are left out of the output. The four long fields are always written. The Choose
 * flag is neither read nor written, so it does not survive a JSON round trip.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OpenReport$$JsonObjectMapper extends JsonMapper<OpenReport> {
  /**
   * Same entry contract as the other mappers here: the parser starts before or at START_OBJECT, a
   * non-object value returns null, and parsing ends on the matching END_OBJECT.
   */
  @Override
  public OpenReport parse(JsonParser jp) throws IOException {
    OpenReport instance = new OpenReport();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OpenReport instance, String fieldName, JsonParser jp) throws IOException {
    // String keys use getValueAsString(null), which keeps the textual form of scalars (for example
    // "Amount": 1500 becomes "1500") and gives null for JSON null, objects and arrays.
    if ("Amount".equals(fieldName)) {
      instance.setAmount(jp.getValueAsString(null));
    } else if ("Amount_Custom".equals(fieldName)) {
      instance.setAmount_Custom(jp.getValueAsString(null));
    } else if ("Amount_Original_Custom".equals(fieldName)) {
      // This is one of the four keys read as long; "Amount_Original_Custom": "2000" becomes 2000,
      // while null or non-numeric text becomes 0.
      instance.setAmount_Original_Custom(jp.getValueAsLong());
    } else if ("Billing_Doc_Number".equals(fieldName)) {
      instance.setBilling_Doc_Number(jp.getValueAsString(null));
    } else if ("Billing_Doc_Number_Custom".equals(fieldName)) {
      instance.setBilling_Doc_Number_Custom(jp.getValueAsString(null));
    } else if ("Description".equals(fieldName)) {
      instance.setDescription(jp.getValueAsString(null));
    } else if ("Description_Custom".equals(fieldName)) {
      instance.setDescription_Custom(jp.getValueAsString(null));
    } else if ("Document_Date".equals(fieldName)) {
      instance.setDocument_Date(jp.getValueAsString(null));
    } else if ("Document_Date_Custom".equals(fieldName)) {
      instance.setDocument_Date_Custom(jp.getValueAsString(null));
    } else if ("Document_Type".equals(fieldName)) {
      instance.setDocument_Type(jp.getValueAsString(null));
    } else if ("Document_Type_Custom".equals(fieldName)) {
      instance.setDocument_Type_Custom(jp.getValueAsString(null));
    } else if ("Due_Date".equals(fieldName)) {
      instance.setDue_Date(jp.getValueAsString(null));
    } else if ("Due_Date_Custom".equals(fieldName)) {
      instance.setDue_Date_Custom(jp.getValueAsString(null));
    } else if ("Overdue_Amount".equals(fieldName)) {
      // The plain and "_Custom" variants differ in type: "Overdue_Amount" is stored as text, while
      // "Overdue_Amount_Custom" is read as a long.
      instance.setOverdue_Amount(jp.getValueAsString(null));
    } else if ("Overdue_Amount_Custom".equals(fieldName)) {
      instance.setOverdue_Amount_Custom(jp.getValueAsLong());
    } else if ("Overdue_Amount_Original_Custom".equals(fieldName)) {
      instance.setOverdue_Amount_Original_Custom(jp.getValueAsLong());
    } else if ("Overdue_Days".equals(fieldName)) {
      // Likewise "Overdue_Days": "12" stays the string "12", while "Overdue_Days_Custom": "12" on
      // the next key becomes 12L.
      instance.setOverdue_Days(jp.getValueAsString(null));
    } else if ("Overdue_Days_Custom".equals(fieldName)) {
      instance.setOverdue_Days_Custom(jp.getValueAsLong());
    } else if ("Reference_Number".equals(fieldName)) {
      instance.setReference_Number(jp.getValueAsString(null));
    } else if ("Reference_Number_Custom".equals(fieldName)) {
      instance.setReference_Number_Custom(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(OpenReport object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Each string field gets its own null check, so a report with only Amount set produces one
    // string key plus the four number keys.
    if (object.getAmount() != null) {
      jgen.writeStringField("Amount", object.getAmount());
    }
    if (object.getAmount_Custom() != null) {
      jgen.writeStringField("Amount_Custom", object.getAmount_Custom());
    }
    // Primitive longs cannot be null and are emitted unconditionally, so they appear as 0 when
    // unset.
    jgen.writeNumberField("Amount_Original_Custom", object.getAmount_Original_Custom());
    if (object.getBilling_Doc_Number() != null) {
      jgen.writeStringField("Billing_Doc_Number", object.getBilling_Doc_Number());
    }
    if (object.getBilling_Doc_Number_Custom() != null) {
      jgen.writeStringField("Billing_Doc_Number_Custom", object.getBilling_Doc_Number_Custom());
    }
    if (object.getDescription() != null) {
      jgen.writeStringField("Description", object.getDescription());
    }
    if (object.getDescription_Custom() != null) {
      jgen.writeStringField("Description_Custom", object.getDescription_Custom());
    }
    if (object.getDocument_Date() != null) {
      jgen.writeStringField("Document_Date", object.getDocument_Date());
    }
    if (object.getDocument_Date_Custom() != null) {
      jgen.writeStringField("Document_Date_Custom", object.getDocument_Date_Custom());
    }
    if (object.getDocument_Type() != null) {
      jgen.writeStringField("Document_Type", object.getDocument_Type());
    }
    if (object.getDocument_Type_Custom() != null) {
      jgen.writeStringField("Document_Type_Custom", object.getDocument_Type_Custom());
    }
    if (object.getDue_Date() != null) {
      jgen.writeStringField("Due_Date", object.getDue_Date());
    }
    if (object.getDue_Date_Custom() != null) {
      jgen.writeStringField("Due_Date_Custom", object.getDue_Date_Custom());
    }
    if (object.getOverdue_Amount() != null) {
      jgen.writeStringField("Overdue_Amount", object.getOverdue_Amount());
    }
    // The same unconditional rule covers Overdue_Amount_Custom, Overdue_Amount_Original_Custom and
    // Overdue_Days_Custom.
    jgen.writeNumberField("Overdue_Amount_Custom", object.getOverdue_Amount_Custom());
    jgen.writeNumberField("Overdue_Amount_Original_Custom", object.getOverdue_Amount_Original_Custom());
    if (object.getOverdue_Days() != null) {
      jgen.writeStringField("Overdue_Days", object.getOverdue_Days());
    }
    jgen.writeNumberField("Overdue_Days_Custom", object.getOverdue_Days_Custom());
    if (object.getReference_Number() != null) {
      jgen.writeStringField("Reference_Number", object.getReference_Number());
    }
    if (object.getReference_Number_Custom() != null) {
      jgen.writeStringField("Reference_Number_Custom", object.getReference_Number_Custom());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
