/*
 * Converts SupportParent objects to and from JSON made of a "contact" object, an "items" array of
 * Support records and a "types" object, each handed to the mapper for its own type. parse reads
 * the keys in any order, skips unknown ones and returns null for input that is not an object,
 * while serialize writes only the fields that are not null.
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

public final class SupportParent$$JsonObjectMapper extends JsonMapper<SupportParent> {
  /**
   * Each nested mapper is resolved once when the class loads and shared by all calls.
   */
  private static final JsonMapper<Support> SUPPORT_CALTADEX_COM_VN_MODEL_SUPPORT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Support.class);
  private static final JsonMapper<Contact> CONTACT_CALTADEX_COM_VN_MODEL_CONTACT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Contact.class);
  private static final JsonMapper<TypeSupport> TYPESUPPORT_CALTADEX_COM_VN_MODEL_TYPESUPPORT__JSONOBJECTMAPPER = LoganSquare.mapperFor(TypeSupport.class);

  @Override
  public SupportParent parse(JsonParser jsonParser) throws IOException {
    SupportParent instance = new SupportParent();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, is skipped and gives null instead of an
    // empty SupportParent.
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
  public void parseField(SupportParent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contact".equals(fieldName)) {
      instance.setContact(CONTACT_CALTADEX_COM_VN_MODEL_CONTACT__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("items".equals(fieldName)) {
      // Support's parse returns null for a value that is not an object, so an element like null or
      // 5 in "items" adds a null entry: [{...}, null] gives two entries, the second null. Any
      // value that is not an array sets supports to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Support> list = new ArrayList<Support>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Support item = SUPPORT_CALTADEX_COM_VN_MODEL_SUPPORT__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.setSupports(list);
      } else {
        instance.setSupports(null);
      }
    } else if ("types".equals(fieldName)) {
      instance.setTypes(TYPESUPPORT_CALTADEX_COM_VN_MODEL_TYPESUPPORT__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(SupportParent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getContact() != null) {
      jsonGenerator.writeFieldName("contact");
      CONTACT_CALTADEX_COM_VN_MODEL_CONTACT__JSONOBJECTMAPPER.serialize(object.getContact(), jsonGenerator, true);
    }
    List<Support> lslist = object.getSupports();
    // Null entries are skipped, so a list read from [{...}, null] is written back as an array of
    // one element.
    if (lslist != null) {
      jsonGenerator.writeFieldName("items");
      jsonGenerator.writeStartArray();
      for (Support element : lslist) {
        if (element != null) {
          SUPPORT_CALTADEX_COM_VN_MODEL_SUPPORT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getTypes() != null) {
      jsonGenerator.writeFieldName("types");
      TYPESUPPORT_CALTADEX_COM_VN_MODEL_TYPESUPPORT__JSONOBJECTMAPPER.serialize(object.getTypes(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
