/*
 * Converts between JSON objects and OwnerShipsItem for LoganSquare with Jackson streaming calls.
 * parse checks for an object and passes each key to parseField, which handles exactly "Others",
 * "Own" and "Rental" and ignores other keys. serialize writes those three keys only when they are
 * non-null.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OwnerShipsItem$$JsonObjectMapper extends JsonMapper<OwnerShipsItem> {
  /**
   * Returns null for any value that is not an object; a parser with no current token is advanced
   * once first.
   */
  @Override
  public OwnerShipsItem parse(JsonParser jp) throws IOException {
    OwnerShipsItem instance = new OwnerShipsItem();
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
  public void parseField(OwnerShipsItem instance, String fieldName, JsonParser jp) throws IOException {
    // Values are kept as text, so "Own": 3 is stored as "3" and a JSON null is stored as null.
    if ("Others".equals(fieldName)) {
      instance.setOthers(jp.getValueAsString(null));
    } else if ("Own".equals(fieldName)) {
      instance.setOwn(jp.getValueAsString(null));
    } else if ("Rental".equals(fieldName)) {
      instance.setRental(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(OwnerShipsItem object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Null strings are left out rather than written as JSON null, so an empty holder serializes to
    // {}.
    if (object.getOthers() != null) {
      jgen.writeStringField("Others", object.getOthers());
    }
    if (object.getOwn() != null) {
      jgen.writeStringField("Own", object.getOwn());
    }
    if (object.getRental() != null) {
      jgen.writeStringField("Rental", object.getRental());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
