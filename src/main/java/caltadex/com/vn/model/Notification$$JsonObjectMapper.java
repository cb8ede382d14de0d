/*
 * Converts one notification between JSON and Notification: id as an int, read as a boolean, and
 * message, sent_time and title as text. parse walks the keys through parseField; serialize writes
 * id and read on every call but the text fields only when set.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for Notification. Keys: id, message, read, sent_time, title. Unknown keys are skipped.
 */
public final class Notification$$JsonObjectMapper extends JsonMapper<Notification> {
    @Override
    public Notification parse(JsonParser jsonParser) throws IOException {
        Notification instance = new Notification();
        // Advances onto the first token for a fresh parser; from ItemNotificaiton's mapper the
        // parser already sits on the element.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, including JSON null, gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // parseField reads from the value token, so the parser leaves the key first.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the object or array under an unknown key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Notification instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            // getValueAsInt gives 0 when the value can't be read as a number, for example JSON
            // null.
            instance.setId(jsonParser.getValueAsInt());
        } else if ("message".equals(fieldName)) {
            instance.setMessage(jsonParser.getValueAsString(null));
        } else if ("read".equals(fieldName)) {
            // getValueAsBoolean gives false for JSON null, so null and a missing key both leave
            // read false.
            instance.setRead(jsonParser.getValueAsBoolean());
        } else if ("sent_time".equals(fieldName)) {
            instance.setSent_time(jsonParser.getValueAsString(null));
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(Notification object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // id is a primitive, so an object parsed without an id writes "id": 0.
        jsonGenerator.writeNumberField("id", object.getId());
        if (object.getMessage() != null) {
            jsonGenerator.writeStringField("message", object.getMessage());
        }
        jsonGenerator.writeBooleanField("read", object.isRead());
        if (object.getSent_time() != null) {
            jsonGenerator.writeStringField("sent_time", object.getSent_time());
        }
        if (object.getTitle() != null) {
            jsonGenerator.writeStringField("title", object.getTitle());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
