/*
 * Maps ChooseStoreFront to and from a JSON object holding a string under the key "goto" and a
 * nested object under "header_params". The nested object is handled by the StoreFronts mapper,
 * which this class looks up once and then reuses. Parsing and writing otherwise follow the same
 * object walk as the flat mappers.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class ChooseStoreFront$$JsonObjectMapper extends JsonMapper<ChooseStoreFront> {
  /**
   * Looked up once when the class loads and shared by every call, so nested parsing and writing
   * need no new lookup.
   */
  private static final JsonMapper<StoreFronts> STORE_FRONTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(StoreFronts.class);

  @Override
  public ChooseStoreFront parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ChooseStoreFront instance = new ChooseStoreFront();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object root is skipped and gives null.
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
  public void parseField(ChooseStoreFront instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // "goto" is a reserved word in Java, so the property is named gotoScreen while the JSON key
    // stays "goto".
    if ("goto".equals(fieldName)) {
      instance.setGotoScreen(jsonParser.getValueAsString(null));
    }
    else if ("header_params".equals(fieldName)) {
      // The nested mapper reads through to the object's closing brace, so the skipChildren that
      // follows in parse has nothing left to skip; a non-object value makes it return null, which
      // is stored.
      instance.setHeader_params(STORE_FRONTS__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(ChooseStoreFront object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getGotoScreen() != null) {
      jsonGenerator.writeStringField("goto", object.getGotoScreen());
    }
    if (object.getHeader_params() != null) {
      // The key is written first; passing true makes the nested mapper open and close its own
      // braces.
      jsonGenerator.writeFieldName("header_params");
      STORE_FRONTS__JSONOBJECTMAPPER.serialize(object.getHeader_params(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
