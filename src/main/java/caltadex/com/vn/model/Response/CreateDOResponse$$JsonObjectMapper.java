/*
 * Maps CreateDOResponse to and from JSON. The data key is turned into a CreateDO by its own
 * mapper; all other keys go to the InseeBaseResponse mapper. serialize writes data when it is
 * present, followed by the parent's fields in the same object.
 */
package caltadex.com.vn.model.Response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import caltadex.com.vn.model.CreateDO;

import java.io.IOException;

public final class CreateDOResponse$$JsonObjectMapper extends JsonMapper<CreateDOResponse> {
  private static final JsonMapper<InseeBaseResponse> parentObjectMapper = LoganSquare.mapperFor(InseeBaseResponse.class);
  /**
   * Used only for the data key, both when parsing and when serializing.
   */
  private static final JsonMapper<CreateDO> createDOMapper = LoganSquare.mapperFor(CreateDO.class);

  @Override
  public CreateDOResponse parse(JsonParser jsonParser) throws IOException {
    CreateDOResponse instance = new CreateDOResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Only an object can fill a response; anything else is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned on keys when a value was an object or array that was not consumed.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CreateDOResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A JSON null for data gives a null CreateDO, since the nested parse returns null for
      // non-objects.
      instance.setData(createDOMapper.parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CreateDOResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A missing payload means the data key is left out, not written as JSON null.
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      createDOMapper.serialize(object.getData(), jsonGenerator, true);
    }
    // false makes the parent add only its key-value pairs inside this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
