/*
 * Converts CreateResponse to and from JSON. parse walks the object key by key, and parseField
 * gives data to the Create mapper and hands every other key to the InseeBaseResponse mapper.
 * serialize writes data, if set, and then the parent's fields within one object.
 */
package caltadex.com.vn.model.Response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import caltadex.com.vn.model.Create;

import java.io.IOException;

public final class CreateResponse$$JsonObjectMapper extends JsonMapper<CreateResponse> {
  private static final JsonMapper<InseeBaseResponse> parentObjectMapper = LoganSquare.mapperFor(InseeBaseResponse.class);
  /**
   * Shared static mapper for the nested Create payload.
   */
  private static final JsonMapper<Create> createMapper = LoganSquare.mapperFor(Create.class);

  @Override
  public CreateResponse parse(JsonParser jsonParser) throws IOException {
    CreateResponse instance = new CreateResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object top-level value, such as an array, is skipped and the result is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content left unread so the next iteration starts on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CreateResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The nested parse reads the whole data object, leaving the cursor on its closing brace.
      instance.setData(createMapper.parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CreateResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // data is written only when set; otherwise the key is omitted.
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      createMapper.serialize(object.getData(), jsonGenerator, true);
    }
    // The parent appends its fields after data, without braces, because writeStartAndEnd is false.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
