/*
 * Converts ItemInCreditInfo objects to and from JSON objects with Jackson streaming tokens, under
 * LoganSquare's JsonMapper contract. parse reads an object field by field and routes each value to
 * parseField. parseField accepts twelve exact key names and passes every value through as text.
 * serialize emits those twelve keys, skipping null values, and opens and closes the object only
 * when asked to.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ItemInCreditInfo$$JsonObjectMapper extends JsonMapper<ItemInCreditInfo> {

  @Override
  public ItemInCreditInfo parse(JsonParser jsonParser) throws IOException {
    // An instance is built up front. If the input turns out not to be an object, the method
    // returns null instead.
    ItemInCreditInfo instance = new ItemInCreditInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level array is consumed entirely before null is returned, so the parser ends past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop relies on parseField never advancing past the value token. Every branch there only
    // reads the current value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a nested object or array under any key, including a known one whose value reads as
      // null text, this skips to its end so the next field name is read correctly.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ItemInCreditInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // All amounts and counts are kept as strings. A JSON number such as 45 for
    // Highest_Overdue_Days is stored as "45", and JSON null stores null.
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
  public void serialize(ItemInCreditInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When the flag is false, the fields go into whatever object the generator currently has open.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each key is written only for a non-null value, so an object parsed from {} serializes back
    // to {}.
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
    // Pairs with the opening check above, so start and end are written together or not at all.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
