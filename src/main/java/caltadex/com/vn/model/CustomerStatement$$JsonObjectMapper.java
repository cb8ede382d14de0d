/*
 * Converts a CustomerStatement to and from JSON with LoganSquare over Jackson's streaming parser
 * and generator. The "headers" object goes to the HeaderStatement mapper, and each element of the
 * "items" array goes to the ListStatement mapper. Both mappers are looked up once and shared by
 * all calls. Unknown keys are read past and dropped.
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

public final class CustomerStatement$$JsonObjectMapper extends JsonMapper<CustomerStatement> {
  private static final JsonMapper<HeaderStatement> CALTADEX_COM_VN_MODEL_HEADERSTATEMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(HeaderStatement.class);
  private static final JsonMapper<ListStatement> CALTADEX_COM_VN_MODEL_LISTSTATEMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ListStatement.class);

  @Override
  public CustomerStatement parse(JsonParser jsonParser) throws IOException {
    CustomerStatement instance = new CustomerStatement();
    // A top-level call arrives before the first token, so one step is taken. A nested call is
    // already on its value and is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as JSON null or an array, is skipped whole and yields null
    // rather than an empty statement.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField left unread, so an unknown nested key cannot
      // throw the loop off. After a value was consumed it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CustomerStatement instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("headers".equals(fieldName)) {
      instance.setHeaders(CALTADEX_COM_VN_MODEL_HEADERSTATEMENT__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("items".equals(fieldName)) {
      // JSON null or any other non-array value sets items to null, while [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ListStatement> collection1 = new ArrayList<ListStatement>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(CALTADEX_COM_VN_MODEL_LISTSTATEMENT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setItems(collection1);
      } else {
        instance.setItems((List<ListStatement>)null);
      }
    }
  }

  @Override
  public void serialize(CustomerStatement object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the fields are written without braces into an object the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object.getHeaders() != null) {
      jsonGenerator.writeFieldName("headers");
      CALTADEX_COM_VN_MODEL_HEADERSTATEMENT__JSONOBJECTMAPPER.serialize(object.getHeaders(), jsonGenerator, true);
    }
    java.util.List<ListStatement> lslistSt = object.getItems();
    if (lslistSt != null) {
      jsonGenerator.writeFieldName("items");
      jsonGenerator.writeStartArray();
      // Null elements are dropped, so a three-element list holding one null writes a two-element
      // array.
      for (ListStatement lslistElement : lslistSt) {
        if (lslistElement != null) {
          CALTADEX_COM_VN_MODEL_LISTSTATEMENT__JSONOBJECTMAPPER.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
