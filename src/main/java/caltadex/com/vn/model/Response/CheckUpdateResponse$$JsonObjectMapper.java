/*
 * Maps CheckUpdateResponse to and from JSON. It handles the data key itself and passes every other
 * key to the InseeBaseResponse mapper. parseField sends the data value to the CheckUpdate mapper,
 * and serialize writes data first, then has the parent mapper add its own fields to the same
 * object.
 */
package caltadex.com.vn.model.Response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import caltadex.com.vn.model.CheckUpdate;

import java.io.IOException;

public final class CheckUpdateResponse$$JsonObjectMapper extends JsonMapper<CheckUpdateResponse> {
  /**
   * Static, so it is looked up once when the class initializes and is shared by parse and
   * serialize for the keys this class does not own.
   */
  private static final JsonMapper<InseeBaseResponse> parentObjectMapper = LoganSquare.mapperFor(InseeBaseResponse.class);
  private static final JsonMapper<CheckUpdate> checkUpdateMapper = LoganSquare.mapperFor(CheckUpdate.class);

  @Override
  public CheckUpdateResponse parse(JsonParser jsonParser) throws IOException {
    CheckUpdateResponse instance = new CheckUpdateResponse();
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
      // A nested data object has already been read up to its END_OBJECT, and skipChildren does
      // nothing on that token.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckUpdateResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // When data is JSON null, the nested parse returns null, so getData stays null.
      instance.setData(checkUpdateMapper.parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CheckUpdateResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      checkUpdateMapper.serialize(object.getData(), jsonGenerator, true);
    }
    // Passing false stops the parent from opening a second object, so its fields go next to data.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
