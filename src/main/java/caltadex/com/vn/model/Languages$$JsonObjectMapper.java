/*
 * Maps a JSON object with optional "en" and "vi" keys to Languages and back. Each value is handed
 * to the LoganSquare mapper for English or VietNam, which reads or writes the nested object
 * itself. The outer token walk matches the other mappers: advance to the brace, loop over the
 * keys, and skip whatever was left unread.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Languages$$JsonObjectMapper extends JsonMapper<Languages> {
  /**
   * Both nested mappers are looked up once, when this class initialises, and every parse and
   * serialize call shares them.
   */
  private static final JsonMapper<English> CALTADEX_COM_VN_MODEL_ENGLISH__JSONOBJECTMAPPER = LoganSquare.mapperFor(English.class);
  private static final JsonMapper<VietNam> CALTADEX_COM_VN_MODEL_VIETNAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(VietNam.class);

  @Override
  public Languages parse(JsonParser jsonParser) throws IOException {
    Languages instance = new Languages();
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
      // After a nested parse the parser rests on the sub-object's closing brace, where
      // skipChildren does nothing. It only matters for values nobody read, such as an unknown
      // key's object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Languages instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("en".equals(fieldName)) {
      // If "en" holds something other than an object, such as a string or null, the nested parse
      // skips it and returns null, so getEn() becomes null.
      instance.setEn(CALTADEX_COM_VN_MODEL_ENGLISH__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("vi".equals(fieldName)) {
      instance.setVi(CALTADEX_COM_VN_MODEL_VIETNAM__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(Languages object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getEn() != null) {
      jsonGenerator.writeFieldName("en");
      // Passing true makes the nested mapper wrap the English fields in their own braces under the
      // key just written.
      CALTADEX_COM_VN_MODEL_ENGLISH__JSONOBJECTMAPPER.serialize(object.getEn(), jsonGenerator, true);
    }
    if (object.getVi() != null) {
      jsonGenerator.writeFieldName("vi");
      CALTADEX_COM_VN_MODEL_VIETNAM__JSONOBJECTMAPPER.serialize(object.getVi(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
