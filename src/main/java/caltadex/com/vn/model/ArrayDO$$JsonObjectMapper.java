/*
 * Reads and writes ArrayDO objects as JSON with the same single-object walk used by the other
 * mappers. Four quantity properties are each read with getValueAsString, so a number such as 12
 * becomes "12". On output, only non-null properties are written, each as a JSON string.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class ArrayDO$$JsonObjectMapper extends JsonMapper<ArrayDO> {

  @Override
  public ArrayDO parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ArrayDO instance = new ArrayDO();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and gives null instead of an instance with every property
    // unset.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested value that parseField did not read, keeping the loop in step with
      // the field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ArrayDO instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Any other key is ignored, and a JSON null, object or array value stores null.
    if ("total_qty_exc_free".equals(fieldName)) {
      instance.setTotal_qty_exc_free(jsonParser.getValueAsString(null));
    }
    else if ("total_qty_inc_free".equals(fieldName)) {
      instance.setTotal_qty_inc_free(jsonParser.getValueAsString(null));
    }
    else if ("total_remain_quantity".equals(fieldName)) {
      instance.setTotal_remain_quantity(jsonParser.getValueAsString(null));
    }
    else if ("total_so_quantity".equals(fieldName)) {
      instance.setTotal_so_quantity(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ArrayDO object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    // With false, the caller owns the surrounding braces and only the fields are written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getTotal_qty_exc_free() != null) {
      jsonGenerator.writeStringField("total_qty_exc_free", object.getTotal_qty_exc_free());
    }
    if (object.getTotal_qty_inc_free() != null) {
      jsonGenerator.writeStringField("total_qty_inc_free", object.getTotal_qty_inc_free());
    }
    if (object.getTotal_remain_quantity() != null) {
      jsonGenerator.writeStringField("total_remain_quantity", object.getTotal_remain_quantity());
    }
    if (object.getTotal_so_quantity() != null) {
      jsonGenerator.writeStringField("total_so_quantity", object.getTotal_so_quantity());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
