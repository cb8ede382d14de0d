/*
 * Converts between JSON objects and ReportDoc, whose three keys are all read and written as text.
 * parse hands each key's value to parseField. serialize writes createdDate, documentLink and
 * fileName in that order and leaves out any that are null.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for ReportDoc. Keys: createdDate, documentLink, fileName. Unknown keys are skipped.
 */
public final class ReportDoc$$JsonObjectMapper extends JsonMapper<ReportDoc> {
    @Override
    public ReportDoc parse(JsonParser jsonParser) throws IOException {
        ReportDoc instance = new ReportDoc();
        // Reads the first token only when the parser has not started; a parser already on this
        // value is left in place.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, including JSON null, gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass begins on a key, and the following nextToken steps onto its value.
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
    public void parseField(ReportDoc instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("createdDate".equals(fieldName)) {
            // getValueAsString(null) keeps a string as it is and turns a number such as 42 into
            // "42"; JSON null, an object or an array gives null.
            instance.setCreatedDate(jsonParser.getValueAsString(null));
        } else if ("documentLink".equals(fieldName)) {
            instance.setDocumentLink(jsonParser.getValueAsString(null));
        } else if ("fileName".equals(fieldName)) {
            instance.setFileName(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(ReportDoc object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false, only the fields are written, into an object the caller has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null field is left out rather than written as JSON null, so parsing the output leaves
        // that field null again.
        if (object.getCreatedDate() != null) {
            jsonGenerator.writeStringField("createdDate", object.getCreatedDate());
        }
        if (object.getDocumentLink() != null) {
            jsonGenerator.writeStringField("documentLink", object.getDocumentLink());
        }
        if (object.getFileName() != null) {
            jsonGenerator.writeStringField("fileName", object.getFileName());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
