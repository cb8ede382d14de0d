/*
 * Converts HeaderStatement objects to and from JSON objects through Jackson's streaming parser and
 * generator, following LoganSquare's JsonMapper contract. parse places the parser on the object's
 * opening brace, then walks each field name, steps to its value and hands it to parseField, which
 * matches fourteen exact, case-sensitive key names to setters and ignores any other key. serialize
 * writes the same fourteen keys back from the getters and leaves out any that are null. Its
 * writeStartAndEnd flag decides whether the braces are written here or by a caller embedding these
 * fields in its own object.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HeaderStatement$$JsonObjectMapper extends JsonMapper<HeaderStatement> {

  @Override
  public HeaderStatement parse(JsonParser jsonParser) throws IOException {
    // The instance exists before the input is checked, so it is discarded when the input is not an
    // object.
    HeaderStatement instance = new HeaderStatement();
    // A fresh parser has no current token yet, so it is advanced once; a parser already placed on
    // a token, for example by an enclosing mapper, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // skipChildren does nothing for a scalar or a JSON null but consumes a whole array, so the
    // stream stays aligned for the caller even though null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop stops at the END_OBJECT that closes
    // this object.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moving onto the value token here is what lets parseField read the value directly.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, for example under an
      // unknown key, this jumps to its closing token so the next nextToken lands on the following
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HeaderStatement instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) returns the text of string, number and boolean values, so a JSON
    // 1500.5 is stored as "1500.5". For JSON null, objects and arrays it returns the default null.
    if ("BG_Total".equals(fieldName)) {
      instance.setBG_Total(jsonParser.getValueAsString(null));
    } else if ("BG_Total_Custom".equals(fieldName)) {
      instance.setBG_Total_Custom(jsonParser.getValueAsString(null));
    } else if ("Closing_Balance".equals(fieldName)) {
      instance.setClosing_Balance(jsonParser.getValueAsString(null));
    } else if ("Closing_Balance_Custom".equals(fieldName)) {
      instance.setClosing_Balance_Custom(jsonParser.getValueAsString(null));
    } else if ("Credit_Limit_Total".equals(fieldName)) {
      instance.setCredit_Limit_Total(jsonParser.getValueAsString(null));
    } else if ("Credit_Limit_Total_Custom".equals(fieldName)) {
      instance.setCredit_Limit_Total_Custom(jsonParser.getValueAsString(null));
    } else if ("Opening_Balance".equals(fieldName)) {
      instance.setOpening_Balance(jsonParser.getValueAsString(null));
    } else if ("Opening_Balance_Custom".equals(fieldName)) {
      instance.setOpening_Balance_Custom(jsonParser.getValueAsString(null));
    } else if ("Outstanding_Balance".equals(fieldName)) {
      instance.setOutstanding_Balance(jsonParser.getValueAsString(null));
    } else if ("Outstanding_Balance_Custom".equals(fieldName)) {
      instance.setOutstanding_Balance_Custom(jsonParser.getValueAsString(null));
    } else if ("Total_Credit".equals(fieldName)) {
      instance.setTotal_Credit(jsonParser.getValueAsString(null));
    } else if ("Total_Credit_Custom".equals(fieldName)) {
      instance.setTotal_Credit_Custom(jsonParser.getValueAsString(null));
    } else if ("Total_Debit".equals(fieldName)) {
      instance.setTotal_Debit(jsonParser.getValueAsString(null));
    } else if ("Total_Debit_Custom".equals(fieldName)) {
      instance.setTotal_Debit_Custom(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(HeaderStatement object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields inside an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is omitted rather than written as JSON null. On parse a missing key leaves the
    // field null, so nulls survive a round trip either way.
    if (object.getBG_Total() != null) {
      jsonGenerator.writeStringField("BG_Total", object.getBG_Total());
    }
    if (object.getBG_Total_Custom() != null) {
      jsonGenerator.writeStringField("BG_Total_Custom", object.getBG_Total_Custom());
    }
    if (object.getClosing_Balance() != null) {
      jsonGenerator.writeStringField("Closing_Balance", object.getClosing_Balance());
    }
    if (object.getClosing_Balance_Custom() != null) {
      jsonGenerator.writeStringField("Closing_Balance_Custom", object.getClosing_Balance_Custom());
    }
    if (object.getCredit_Limit_Total() != null) {
      jsonGenerator.writeStringField("Credit_Limit_Total", object.getCredit_Limit_Total());
    }
    if (object.getCredit_Limit_Total_Custom() != null) {
      jsonGenerator.writeStringField("Credit_Limit_Total_Custom", object.getCredit_Limit_Total_Custom());
    }
    if (object.getOpening_Balance() != null) {
      jsonGenerator.writeStringField("Opening_Balance", object.getOpening_Balance());
    }
    if (object.getOpening_Balance_Custom() != null) {
      jsonGenerator.writeStringField("Opening_Balance_Custom", object.getOpening_Balance_Custom());
    }
    if (object.getOutstanding_Balance() != null) {
      jsonGenerator.writeStringField("Outstanding_Balance", object.getOutstanding_Balance());
    }
    if (object.getOutstanding_Balance_Custom() != null) {
      jsonGenerator.writeStringField("Outstanding_Balance_Custom", object.getOutstanding_Balance_Custom());
    }
    if (object.getTotal_Credit() != null) {
      jsonGenerator.writeStringField("Total_Credit", object.getTotal_Credit());
    }
    if (object.getTotal_Credit_Custom() != null) {
      jsonGenerator.writeStringField("Total_Credit_Custom", object.getTotal_Credit_Custom());
    }
    if (object.getTotal_Debit() != null) {
      jsonGenerator.writeStringField("Total_Debit", object.getTotal_Debit());
    }
    if (object.getTotal_Debit_Custom() != null) {
      jsonGenerator.writeStringField("Total_Debit_Custom", object.getTotal_Debit_Custom());
    }
    // The closing brace is written only when this call also wrote the opening one.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
