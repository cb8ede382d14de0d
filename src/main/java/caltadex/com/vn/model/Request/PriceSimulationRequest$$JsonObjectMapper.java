/*
 * Maps a PriceSimulationRequest to and from a flat JSON object with Jackson's streaming API for
 * LoganSquare. parse positions the parser, then for each key reads the name, steps onto its value
 * and lets parseField copy it into the instance by matching the exact key. serialize writes the
 * same keys in alphabetical order, skipping null strings but always emitting item_quantity. Every
 * key except item_quantity is carried as text.
 */
package caltadex.com.vn.model.Request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PriceSimulationRequest$$JsonObjectMapper extends JsonMapper<PriceSimulationRequest> {
  @Override
  public PriceSimulationRequest parse(JsonParser jsonParser) throws IOException {
    PriceSimulationRequest instance = new PriceSimulationRequest();
    // A parser that has not been read yet has no current token, so advancing once puts it on the
    // opening brace of the object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Top-level arrays, scalars or null produce null; skipChildren consumes an array so the parser
    // ends after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the FIELD_NAME token to the value token that parseField reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object or array, this jumps to its closing token; for a scalar it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PriceSimulationRequest instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    // Keys are matched case-sensitively. An unknown key falls through untouched, and a repeated
    // key overwrites the earlier value. The spelling creadit_availability_total must stay
    // identical to the key in the JSON.
    if ("creadit_availability_total".equals(fieldName)) {
      // getValueAsString(null) returns the text of strings, numbers and booleans, and null for a
      // JSON null or a structured value.
      instance.setCreadit_availability_total(jsonParser.getValueAsString(null));
    }  else if ("free_bags".equals(fieldName)) {
      instance.setFree_bags(jsonParser.getValueAsString(null));
    } else if ("item_material".equals(fieldName)) {
      instance.setItem_material(jsonParser.getValueAsString(null));
    } else if ("item_net_amount_vat".equals(fieldName)) {
      instance.setItem_net_amount_vat(jsonParser.getValueAsString(null));
    } else if ("item_plant".equals(fieldName)) {
      instance.setItem_plant(jsonParser.getValueAsString(null));
    } else if ("item_quantity".equals(fieldName)) {
      // getValueAsDouble yields 0.0 for null or for text that is not a number, so "12.5" becomes
      // 12.5 but "abc" becomes 0.0.
      instance.setItem_quantity(jsonParser.getValueAsDouble());
    } else if ("item_ship_to_list".equals(fieldName)) {
      instance.setItem_ship_to_list(jsonParser.getValueAsString(null));
    } else if ("item_shipping_condition".equals(fieldName)) {
      instance.setItem_shipping_condition(jsonParser.getValueAsString(null));
    } else if ("item_shipping_type".equals(fieldName)) {
      instance.setItem_shipping_type(jsonParser.getValueAsString(null));
    } else if ("item_special_note".equals(fieldName)) {
      instance.setItem_special_note(jsonParser.getValueAsString(null));
    } else if ("ord_total_amount_sum".equals(fieldName)) {
      instance.setOrd_total_amount_sum(jsonParser.getValueAsString(null));
    } else if ("order_type".equals(fieldName)) {
      instance.setOrder_type(jsonParser.getValueAsString(null));
    } else if ("unit_price".equals(fieldName)) {
      instance.setUnit_price(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(PriceSimulationRequest object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCreadit_availability_total() != null) {
      jsonGenerator.writeStringField("creadit_availability_total", object.getCreadit_availability_total());
    }
    if (object.getFree_bags() != null) {
      jsonGenerator.writeStringField("free_bags", object.getFree_bags());
    }
    if (object.getItem_material() != null) {
      jsonGenerator.writeStringField("item_material", object.getItem_material());
    }
    if (object.getItem_net_amount_vat() != null) {
      jsonGenerator.writeStringField("item_net_amount_vat", object.getItem_net_amount_vat());
    }
    if (object.getItem_plant() != null) {
      jsonGenerator.writeStringField("item_plant", object.getItem_plant());
    }
    // item_quantity is a primitive, so it is written even when it was never set, as 0.0.
    jsonGenerator.writeNumberField("item_quantity", object.getItem_quantity());
    if (object.getItem_ship_to_list() != null) {
      jsonGenerator.writeStringField("item_ship_to_list", object.getItem_ship_to_list());
    }
    if (object.getItem_shipping_condition() != null) {
      jsonGenerator.writeStringField("item_shipping_condition", object.getItem_shipping_condition());
    }
    if (object.getItem_shipping_type() != null) {
      jsonGenerator.writeStringField("item_shipping_type", object.getItem_shipping_type());
    }
    if (object.getItem_special_note() != null) {
      jsonGenerator.writeStringField("item_special_note", object.getItem_special_note());
    }
    if (object.getOrd_total_amount_sum() != null) {
      jsonGenerator.writeStringField("ord_total_amount_sum", object.getOrd_total_amount_sum());
    }
    if (object.getOrder_type() != null) {
      jsonGenerator.writeStringField("order_type", object.getOrder_type());
    }
    if (object.getUnit_price() != null) {
      jsonGenerator.writeStringField("unit_price", object.getUnit_price());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
