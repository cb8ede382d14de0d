/*
 * Converts SOTotalResponse to and from JSON through LoganSquare's streaming mappers. Only the data
 * key is handled here, by the DataArrayDO mapper. Every other key is passed to the
 * InseeBaseResponse mapper, so inherited fields are read and written in the same JSON object.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import caltadex.com.vn.model.Response.InseeBaseResponse;

import java.io.IOException;

public final class SOTotalResponse$$JsonObjectMapper extends JsonMapper<SOTotalResponse> {
  private static final JsonMapper<InseeBaseResponse> parentObjectMapper = LoganSquare.mapperFor(InseeBaseResponse.class);
  private static final JsonMapper<DataArrayDO> caltadex_com_vn_model_DataArrayDO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataArrayDO.class);

  @Override
  public SOTotalResponse parse(JsonParser jsonParser) throws IOException {
    SOTotalResponse instance = new SOTotalResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null or an array, is skipped whole and the
    // result is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array that parseField left unread, for example under an unknown key, so
      // the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SOTotalResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.setData(caltadex_com_vn_model_DataArrayDO__JSONOBJECTMAPPER.parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SOTotalResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      caltadex_com_vn_model_DataArrayDO__JSONOBJECTMAPPER.serialize(object.getData(), jsonGenerator, true);
    }
    // Passes false so the parent writes its fields into the object opened here, not into a nested
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
