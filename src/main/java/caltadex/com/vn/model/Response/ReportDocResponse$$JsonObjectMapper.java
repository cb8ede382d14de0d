package caltadex.com.vn.model.Response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import caltadex.com.vn.model.ReportDoc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads "data" as an array of ReportDoc and leaves every other key to the InseeBaseResponse
 * mapper.
 */
public final class ReportDocResponse$$JsonObjectMapper extends JsonMapper<ReportDocResponse> {
  private static final JsonMapper<InseeBaseResponse> parentObjectMapper = LoganSquare.mapperFor(InseeBaseResponse.class);
  private static final JsonMapper<ReportDoc> reportDocMapper = LoganSquare.mapperFor(ReportDoc.class);

  @Override
  public ReportDocResponse parse(JsonParser jsonParser) throws IOException {
    ReportDocResponse instance = new ReportDocResponse();
    // If no token has been read yet, one is read so that START_OBJECT can be recognised.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object yields null after it is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips values that parseField did not consume, so each pass starts on a field name. Once
      // the array has been read to its end, this is a no-op.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReportDocResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A value that is not an array, such as null, sets the list to null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ReportDoc> collection1 = new ArrayList<ReportDoc>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null or non-object element is added as a null entry.
          collection1.add(reportDocMapper.parse(jsonParser));
        }
        instance.setData(collection1);
      } else {
        instance.setData(null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ReportDocResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ReportDoc> lslist = object.getData();
    // When data is null, the key is omitted rather than written as null. Null entries are
    // dropped.
    if (lslist != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (ReportDoc lslistItem : lslist) {
        if (lslistItem != null) {
          reportDocMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The base fields are appended inside the same braces, after "data".
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
