/*
 * Reads and writes an UpdateDORequest as one flat JSON object using Jackson's streaming parser and
 * generator. parse moves through the object one key at a time and passes each value to parseField,
 * which matches one of six keys and calls its setter; other keys are dropped. serialize writes the
 * same keys back, leaves out null strings, and always writes do_quantity.
 */
package caltadex.com.vn.model.Request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UpdateDORequest$$JsonObjectMapper extends JsonMapper<UpdateDORequest> {
  @Override
  public UpdateDORequest parse(JsonParser jsonParser) throws IOException {
    UpdateDORequest instance = new UpdateDORequest();
    // A parser that has not been read yet has no current token, so stepping once puts it on the
    // first token; a parser already on a value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a JSON null or an array, is skipped whole, and the result is null
    // rather than an empty request.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the cursor on the start of a nested object or array, this skips it so
      // the next nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UpdateDORequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("do_note".equals(fieldName)) {
      instance.setDo_note(jsonParser.getValueAsString(null));
    }
    else if ("do_number".equals(fieldName)) {
      instance.setDo_number(jsonParser.getValueAsString(null));
    }
    else if ("do_quantity".equals(fieldName)) {
      // A numeric string is parsed as well, e.g. "12.5" gives 12.5, while a JSON null gives 0.0.
      instance.setDo_quantity(jsonParser.getValueAsDouble());
    }
    else if ("material_number".equals(fieldName)) {
      instance.setMaterial_number(jsonParser.getValueAsString(null));
    }
    else if ("trailer_id".equals(fieldName)) {
      instance.setTrailer_id(jsonParser.getValueAsString(null));
    }
    else if ("truck_id".equals(fieldName)) {
      instance.setTruck_id(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(UpdateDORequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDo_note() != null) {
      jsonGenerator.writeStringField("do_note", object.getDo_note());
    }
    if (object.getDo_number() != null) {
      jsonGenerator.writeStringField("do_number", object.getDo_number());
    }
    // Written every time because a primitive cannot be null, so a quantity that was never set goes
    // out as 0.0.
    jsonGenerator.writeNumberField("do_quantity", object.getDo_quantity());
    if (object.getMaterial_number() != null) {
      jsonGenerator.writeStringField("material_number", object.getMaterial_number());
    }
    if (object.getTrailer_id() != null) {
      jsonGenerator.writeStringField("trailer_id", object.getTrailer_id());
    }
    if (object.getTruck_id() != null) {
      jsonGenerator.writeStringField("truck_id", object.getTruck_id());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
