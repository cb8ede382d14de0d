/*
 * Converts between JSON objects and Items using LoganSquare's JsonMapper on top of Jackson's
 * streaming parser and generator. parse walks one object token by token and hands each key and its
 * value to parseField. parseField copies the twelve recognised keys into the matching Items
 * setters as strings. serialize writes those same twelve keys back and skips null ones. The parser
 * must sit on the object's opening brace, or on no token yet, when parse starts.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Items$$JsonObjectMapper extends JsonMapper<Items> {
  @Override
  public Items parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so it is simply dropped when the input turns
    // out not to be an object.
    Items instance = new Items();
    // A fresh parser has no current token yet, so advancing once here lets the same brace check
    // serve both top-level calls and nested calls that already sit on the brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object yields null rather than an empty Items. That includes an
    // array, a scalar or JSON null, and skipChildren consumes it first; for example [1,2] is
    // skipped through its closing bracket.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key to its value, so parseField always sees the value token and never the
      // key.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array that parseField left unread, such as an unknown key
      // holding {"a":1}, this skips to its end so the next turn of the loop starts on a key. On
      // scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Items instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys match exactly and case-sensitively, and unknown keys fall through every branch
    // untouched. getValueAsString(null) returns string text as is and turns numbers and booleans
    // into their text, so 1500 becomes "1500". It gives null for JSON null, objects and arrays.
    if ("Credit_Availability".equals(fieldName)) {
      instance.setCredit_Availability(jsonParser.getValueAsString(null));
    } else if ("Credit_Limit".equals(fieldName)) {
      instance.setCredit_Limit(jsonParser.getValueAsString(null));
    } else if ("Credit_Limit_Used".equals(fieldName)) {
      instance.setCredit_Limit_Used(jsonParser.getValueAsString(null));
    } else if ("Credit_Limit_Used_Amount".equals(fieldName)) {
      instance.setCredit_Limit_Used_Amount(jsonParser.getValueAsString(null));
    } else if ("Due_Amount".equals(fieldName)) {
      instance.setDue_Amount(jsonParser.getValueAsString(null));
    } else if ("Highest_Overdue_Days".equals(fieldName)) {
      instance.setHighest_Overdue_Days(jsonParser.getValueAsString(null));
    } else if ("Open_Delivery_Order".equals(fieldName)) {
      instance.setOpen_Delivery_Order(jsonParser.getValueAsString(null));
    } else if ("Open_Sales_Order".equals(fieldName)) {
      instance.setOpen_Sales_Order(jsonParser.getValueAsString(null));
    } else if ("Overdue_Amount".equals(fieldName)) {
      instance.setOverdue_Amount(jsonParser.getValueAsString(null));
    } else if ("PGI_DO".equals(fieldName)) {
      instance.setPGI_DO(jsonParser.getValueAsString(null));
    } else if ("Receivables".equals(fieldName)) {
      instance.setReceivables(jsonParser.getValueAsString(null));
    } else if ("Special_Credit_Limit".equals(fieldName)) {
      instance.setSpecial_Credit_Limit(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Items object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, only the key/value pairs are written, so a caller can add them to an object it
    // has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null properties are left out instead of being written as JSON null; parsing that output
    // never calls their setters, so they stay null.
    if (object.getCredit_Availability() != null) {
      jsonGenerator.writeStringField("Credit_Availability", object.getCredit_Availability());
    }
    if (object.getCredit_Limit() != null) {
      jsonGenerator.writeStringField("Credit_Limit", object.getCredit_Limit());
    }
    if (object.getCredit_Limit_Used() != null) {
      jsonGenerator.writeStringField("Credit_Limit_Used", object.getCredit_Limit_Used());
    }
    if (object.getCredit_Limit_Used_Amount() != null) {
      jsonGenerator.writeStringField("Credit_Limit_Used_Amount", object.getCredit_Limit_Used_Amount());
    }
    if (object.getDue_Amount() != null) {
      jsonGenerator.writeStringField("Due_Amount", object.getDue_Amount());
    }
    if (object.getHighest_Overdue_Days() != null) {
      jsonGenerator.writeStringField("Highest_Overdue_Days", object.getHighest_Overdue_Days());
    }
    if (object.getOpen_Delivery_Order() != null) {
      jsonGenerator.writeStringField("Open_Delivery_Order", object.getOpen_Delivery_Order());
    }
    if (object.getOpen_Sales_Order() != null) {
      jsonGenerator.writeStringField("Open_Sales_Order", object.getOpen_Sales_Order());
    }
    if (object.getOverdue_Amount() != null) {
      jsonGenerator.writeStringField("Overdue_Amount", object.getOverdue_Amount());
    }
    if (object.getPGI_DO() != null) {
      jsonGenerator.writeStringField("PGI_DO", object.getPGI_DO());
    }
    if (object.getReceivables() != null) {
      jsonGenerator.writeStringField("Receivables", object.getReceivables());
    }
    if (object.getSpecial_Credit_Limit() != null) {
      jsonGenerator.writeStringField("Special_Credit_Limit", object.getSpecial_Credit_Limit());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
