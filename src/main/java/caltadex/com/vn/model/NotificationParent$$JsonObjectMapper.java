/*
 * Maps NotificationParent to and from JSON with keys "item" and "items". Both keys hold a single
 * object, and both go through one shared ItemNotificaiton mapper, so "items" is read as one object
 * and not as a list. On output, each non-null side is written as a nested object under its key.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NotificationParent$$JsonObjectMapper extends JsonMapper<NotificationParent> {
  /**
   * Looked up once when this class initialises, then shared by both keys and by every call.
   */
  private static final JsonMapper<ItemNotificaiton> CALTADEX_COM_VN_MODEL_ITEMNOTIFICAITON__JSONOBJECTMAPPER = LoganSquare.mapperFor(ItemNotificaiton.class);

  @Override
  public NotificationParent parse(JsonParser jsonParser) throws IOException {
    NotificationParent instance = new NotificationParent();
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
  public void parseField(NotificationParent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("item".equals(fieldName)) {
      instance.setItem(CALTADEX_COM_VN_MODEL_ITEMNOTIFICAITON__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("items".equals(fieldName)) {
      // If "items" holds a JSON array, the nested parse skips the whole array and returns null, so
      // getItems() is null.
      instance.setItems(CALTADEX_COM_VN_MODEL_ITEMNOTIFICAITON__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(NotificationParent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getItem() != null) {
      jsonGenerator.writeFieldName("item");
      CALTADEX_COM_VN_MODEL_ITEMNOTIFICAITON__JSONOBJECTMAPPER.serialize(object.getItem(), jsonGenerator, true);
    }
    if (object.getItems() != null) {
      jsonGenerator.writeFieldName("items");
      // Passing true makes the nested mapper write its own braces after the key written just
      // before.
      CALTADEX_COM_VN_MODEL_ITEMNOTIFICAITON__JSONOBJECTMAPPER.serialize(object.getItems(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
