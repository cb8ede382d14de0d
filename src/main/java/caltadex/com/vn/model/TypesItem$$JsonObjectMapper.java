/*
 * Converts TypesItem objects to and from a flat JSON object with the string keys "Barge",
 * "Trailer" and "Truck". parse returns null for any value that is not an object, and it skips
 * unknown keys together with any nested object or array they hold. serialize leaves out each null
 * field, so such fields come back null after a round trip.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TypesItem$$JsonObjectMapper extends JsonMapper<TypesItem> {

  @Override
  public TypesItem parse(JsonParser jsonParser) throws IOException {
    TypesItem instance = new TypesItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TypesItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("Barge".equals(fieldName)) {
      // A number or boolean value is stored as its text, and a JSON null, object or array stores
      // null.
      instance.setBarge(jsonParser.getValueAsString(null));
    } else if ("Trailer".equals(fieldName)) {
      instance.setTrailer(jsonParser.getValueAsString(null));
    } else if ("Truck".equals(fieldName)) {
      instance.setTruck(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(TypesItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBarge() != null) {
      jsonGenerator.writeStringField("Barge", object.getBarge());
    }
    if (object.getTrailer() != null) {
      jsonGenerator.writeStringField("Trailer", object.getTrailer());
    }
    if (object.getTruck() != null) {
      jsonGenerator.writeStringField("Truck", object.getTruck());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
