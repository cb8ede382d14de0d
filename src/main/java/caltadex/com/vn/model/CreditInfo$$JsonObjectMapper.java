/*
 * Maps CreditInfo to and from a JSON object whose only read key, "items", holds a nested object.
 * That object is delegated to the ItemInCreditInfo mapper. A non-object root gives null, and a
 * null items property is left out when writing.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class CreditInfo$$JsonObjectMapper extends JsonMapper<CreditInfo> {
  /**
   * Looked up once and shared by every parse and serialize call.
   */
  private static final JsonMapper<ItemInCreditInfo> ITEMINCREDITINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ItemInCreditInfo.class);

  @Override
  public CreditInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    CreditInfo instance = new CreditInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CreditInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // The nested mapper reads the whole object, or returns null when the value is not an object,
    // and that null is stored.
    if ("items".equals(fieldName)) {
      instance.setItems(ITEMINCREDITINFO__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(CreditInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getItems() != null) {
      jsonGenerator.writeFieldName("items");
      // The key is written here; passing true lets the nested mapper write its own braces.
      ITEMINCREDITINFO__JSONOBJECTMAPPER.serialize(object.getItems(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
