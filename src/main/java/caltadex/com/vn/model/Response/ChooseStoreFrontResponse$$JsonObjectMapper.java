/*
 * Handles JSON for ChooseStoreFrontResponse by splitting keys between two mappers. The data key
 * belongs to the ChooseStoreFront mapper, and any other key goes to the InseeBaseResponse mapper's
 * parseField. On output, the payload is written first, then the parent fields into the same
 * enclosing object.
 */
package caltadex.com.vn.model.Response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import caltadex.com.vn.model.ChooseStoreFront;

import java.io.IOException;

public final class ChooseStoreFrontResponse$$JsonObjectMapper extends JsonMapper<ChooseStoreFrontResponse> {
  /**
   * Mapper for the inherited fields; sharing it keeps those keys handled the same way in every
   * response subtype that uses it.
   */
  private static final JsonMapper<InseeBaseResponse> parentObjectMapper = LoganSquare.mapperFor(InseeBaseResponse.class);
  private static final JsonMapper<ChooseStoreFront> chooseStoreFrontMapper = LoganSquare.mapperFor(ChooseStoreFront.class);

  @Override
  public ChooseStoreFrontResponse parse(JsonParser jsonParser) throws IOException {
    ChooseStoreFrontResponse instance = new ChooseStoreFrontResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object, such as null, gives null and not an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField or the parent mapper left unread, so the next key
      // is found correctly.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChooseStoreFrontResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The nested parse consumes the whole data object, and a non-object value sets data to null.
      instance.setData(chooseStoreFrontMapper.parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ChooseStoreFrontResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null payload leaves the data key out entirely.
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      chooseStoreFrontMapper.serialize(object.getData(), jsonGenerator, true);
    }
    // Called with false so the parent writes only its fields, without braces of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
