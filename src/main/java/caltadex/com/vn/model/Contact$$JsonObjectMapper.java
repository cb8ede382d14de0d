/*
 * Maps a Contact to and from a JSON object with five text keys. parse moves to the object's
 * opening brace, then for each key reads the name, steps onto the value and lets parseField match
 * it against the known keys. A key that matches none falls through every branch and is skipped.
 * serialize writes the keys in alphabetical order and leaves out null fields, so with
 * writeStartAndEnd true an empty Contact becomes {}.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for Contact. Keys: business_phone, company_phone, email, full_name, title. Unknown keys are skipped.
 */
public final class Contact$$JsonObjectMapper extends JsonMapper<Contact> {
    @Override
    public Contact parse(JsonParser jsonParser) throws IOException {
        Contact instance = new Contact();
        if (jsonParser.getCurrentToken() == null) {
            // This step is needed when the parser has not read anything yet. A parent mapper calls
            // in already positioned on the value, so no token is lost.
            jsonParser.nextToken();
        }
        // A value that is not an object, including JSON null, gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the object or array under an unknown key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Contact instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("business_phone".equals(fieldName)) {
            // Each value goes through getValueAsString(null): strings are kept as they are,
            // numbers and booleans become text (12345 becomes "12345"), and JSON null or a nested
            // value becomes null.
            instance.setBusiness_phone(jsonParser.getValueAsString(null));
        } else if ("company_phone".equals(fieldName)) {
            instance.setCompany_phone(jsonParser.getValueAsString(null));
        } else if ("email".equals(fieldName)) {
            instance.setEmail(jsonParser.getValueAsString(null));
        } else if ("full_name".equals(fieldName)) {
            instance.setFull_name(jsonParser.getValueAsString(null));
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(Contact object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getBusiness_phone() != null) {
            jsonGenerator.writeStringField("business_phone", object.getBusiness_phone());
        }
        if (object.getCompany_phone() != null) {
            jsonGenerator.writeStringField("company_phone", object.getCompany_phone());
        }
        if (object.getEmail() != null) {
            jsonGenerator.writeStringField("email", object.getEmail());
        }
        if (object.getFull_name() != null) {
            jsonGenerator.writeStringField("full_name", object.getFull_name());
        }
        if (object.getTitle() != null) {
            jsonGenerator.writeStringField("title", object.getTitle());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
