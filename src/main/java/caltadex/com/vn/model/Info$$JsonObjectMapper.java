/*
 * Converts Info to and from JSON. Each element of the "storefronts" array is delegated to the
 * StoreFronts mapper obtained from LoganSquare. parse uses the same token loop as the other
 * mappers: it reads "arr_banner_text" as a string, "st_only" as an int and "storefronts" as a
 * list. serialize always writes st_only, but writes the banner text and the list only when they
 * are non-null.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Info$$JsonObjectMapper extends JsonMapper<Info> {
  /**
   * The element mapper is looked up once when the class initializes and is reused for every
   * element in both directions.
   */
  private static final JsonMapper<StoreFronts> CALTADEX_COM_VN_MODEL_STOREFRONTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(StoreFronts.class);

  @Override
  public Info parse(JsonParser jsonParser) throws IOException {
    Info instance = new Info();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Info instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("arr_banner_text".equals(fieldName)) {
      instance.setArr_banner_text(jsonParser.getValueAsString(null));
    } else if ("st_only".equals(fieldName)) {
      // getValueAsInt converts what it can, so a numeric string "12" gives 12. A JSON null or
      // non-numeric text gives 0.
      instance.setSt_only(jsonParser.getValueAsInt());
    } else if ("storefronts".equals(fieldName)) {
      // Any non-array value, including JSON null, clears the list to null rather than leaving it
      // empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StoreFronts> storeFronts = new ArrayList<StoreFronts>();
        // Each nextToken lands on an element's first token. A JSON null element makes the
        // StoreFronts parse return null, and that null is added to the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          storeFronts.add(CALTADEX_COM_VN_MODEL_STOREFRONTS__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setStoreFrontsList(storeFronts);
      } else {
        instance.setStoreFrontsList(null);
      }
    }
  }

  @Override
  public void serialize(Info object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getArr_banner_text() != null) {
      jsonGenerator.writeStringField("arr_banner_text", object.getArr_banner_text());
    }
    // st_only is a primitive, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("st_only", object.getSt_only());
    List<StoreFronts> storeFrontsList = object.getStoreFrontsList();
    if (storeFrontsList != null) {
      jsonGenerator.writeFieldName("storefronts");
      jsonGenerator.writeStartArray();
      for (StoreFronts storeFront : storeFrontsList) {
        // Null elements are skipped, so a list like [a, null, b] is written as a two-element
        // array.
        if (storeFront != null) {
          CALTADEX_COM_VN_MODEL_STOREFRONTS__JSONOBJECTMAPPER.serialize(storeFront, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
