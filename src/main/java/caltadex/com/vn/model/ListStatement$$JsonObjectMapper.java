/*
 * Reads and writes ListStatement as a flat JSON object with eight string keys, all ending in
 * _Custom, using LoganSquare's JsonMapper over Jackson's streaming API. parse loops over the
 * object's keys and passes each value to parseField, which sets the matching property. serialize
 * writes each non-null property back under the same key. A non-object input gives null rather than
 * an empty statement.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ListStatement$$JsonObjectMapper extends JsonMapper<ListStatement> {
  @Override
  public ListStatement parse(JsonParser jsonParser) throws IOException {
    ListStatement instance = new ListStatement();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array of statements, is skipped whole, and null is
    // returned; a list has to be read element by element elsewhere.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array left under an unknown key, so the loop always resumes on
      // the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ListStatement instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every value is read as text, so numeric amounts like 250.5 arrive as "250.5" and JSON null
    // stays null. Keys not listed here are ignored.
    if ("Credit_Amount_Custom".equals(fieldName)) {
      instance.setCredit_Amount_Custom(jsonParser.getValueAsString(null));
    } else if ("Date_Custom".equals(fieldName)) {
      instance.setDate_Custom(jsonParser.getValueAsString(null));
    } else if ("Debit_Amount_Custom".equals(fieldName)) {
      instance.setDebit_Amount_Custom(jsonParser.getValueAsString(null));
    } else if ("Description_Custom".equals(fieldName)) {
      instance.setDescription_Custom(jsonParser.getValueAsString(null));
    } else if ("Document_Number_Custom".equals(fieldName)) {
      instance.setDocument_Number_Custom(jsonParser.getValueAsString(null));
    } else if ("Document_Type_Custom".equals(fieldName)) {
      instance.setDocument_Type_Custom(jsonParser.getValueAsString(null));
    } else if ("Due_Date_Custom".equals(fieldName)) {
      instance.setDue_Date_Custom(jsonParser.getValueAsString(null));
    } else if ("Reference_Number_Custom".equals(fieldName)) {
      instance.setReference_Number_Custom(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ListStatement object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False leaves out the braces, so a caller can write these fields into an object it opened
    // itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null properties produce no key at all, so the output can hold fewer than eight keys.
    if (object.getCredit_Amount_Custom() != null) {
      jsonGenerator.writeStringField("Credit_Amount_Custom", object.getCredit_Amount_Custom());
    }
    if (object.getDate_Custom() != null) {
      jsonGenerator.writeStringField("Date_Custom", object.getDate_Custom());
    }
    if (object.getDebit_Amount_Custom() != null) {
      jsonGenerator.writeStringField("Debit_Amount_Custom", object.getDebit_Amount_Custom());
    }
    if (object.getDescription_Custom() != null) {
      jsonGenerator.writeStringField("Description_Custom", object.getDescription_Custom());
    }
    if (object.getDocument_Number_Custom() != null) {
      jsonGenerator.writeStringField("Document_Number_Custom", object.getDocument_Number_Custom());
    }
    if (object.getDocument_Type_Custom() != null) {
      jsonGenerator.writeStringField("Document_Type_Custom", object.getDocument_Type_Custom());
    }
    if (object.getDue_Date_Custom() != null) {
      jsonGenerator.writeStringField("Due_Date_Custom", object.getDue_Date_Custom());
    }
    if (object.getReference_Number_Custom() != null) {
      jsonGenerator.writeStringField("Reference_Number_Custom", object.getReference_Number_Custom());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
