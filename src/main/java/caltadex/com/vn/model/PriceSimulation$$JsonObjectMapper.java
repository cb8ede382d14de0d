/*
 * Converts between JSON objects and PriceSimulation for LoganSquare. parse reads four capitalized
 * keys as doubles through parseField, and serialize always writes all four. Because the setters
 * store full values but getUnit_price truncates, a round trip can change "Unit_Price".
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PriceSimulation$$JsonObjectMapper extends JsonMapper<PriceSimulation> {
  /**
   * Follows the same object-only contract as the other mappers: a non-object value returns null,
   * and unknown keys are skipped.
   */
  @Override
  public PriceSimulation parse(JsonParser jp) throws IOException {
    PriceSimulation instance = new PriceSimulation();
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
  public void parseField(PriceSimulation instance, String fieldName, JsonParser jp) throws IOException {
    // JSON keys are capitalized ("Free_Bags") while the setters are lowercase, so the mapping
    // exists only in these string comparisons; getValueAsDouble gives 0.0 for null or non-numeric
    // input.
    if ("Free_Bags".equals(fieldName)) {
      instance.setFree_bags(jp.getValueAsDouble());
    } else if ("Net_Amount".equals(fieldName)) {
      instance.setNet_amount(jp.getValueAsDouble());
    } else if ("Quantity_Bags".equals(fieldName)) {
      instance.setQuantity_bags(jp.getValueAsDouble());
    } else if ("Unit_Price".equals(fieldName)) {
      instance.setUnit_price(jp.getValueAsDouble());
    }
  }

  @Override
  public void serialize(PriceSimulation object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // All four values are primitives and are always written, and 0.0 is written when a value was
    // never set.
    jgen.writeNumberField("Free_Bags", object.getFree_bags());
    jgen.writeNumberField("Net_Amount", object.getNet_amount());
    jgen.writeNumberField("Quantity_Bags", object.getQuantity_bags());
    // The value goes out through getUnit_price, so a parsed 12.75 is written back as 12.0.
    jgen.writeNumberField("Unit_Price", object.getUnit_price());
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
