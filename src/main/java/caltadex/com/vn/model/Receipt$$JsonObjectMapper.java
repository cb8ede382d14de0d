/*
 * Converts Receipt objects to and from JSON through LoganSquare's JsonMapper contract, on top of
 * Jackson's streaming parser and generator. parse walks one JSON object and hands each key and
 * value to parseField, which matches exact key names to Receipt setters and ignores other keys.
 * serialize writes each String field only when it is non-null. It always writes the primitive long
 * Amount_Original_Custom, so a round trip can add that key with value 0.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Receipt$$JsonObjectMapper extends JsonMapper<Receipt> {

	@Override
	public Receipt parse(JsonParser jsonParser) throws IOException {
		Receipt instance = new Receipt();
		// When no token has been read yet, step to the first one so the START_OBJECT check looks
		// at real input.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object value, such as JSON null or an array, is skipped as a whole and gives null
		// rather than an empty Receipt.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass starts on a FIELD_NAME token: read the name, then advance so parseField sees
		// the value token.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Consumes any object or array value that parseField did not read, so the next
			// nextToken lands on the following key; for scalars this does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(Receipt instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("Amount".equals(fieldName)) {
			// getValueAsString(null) returns text for numbers and booleans, and null for JSON
			// null, objects or arrays.
			instance.setAmount(jsonParser.getValueAsString(null));
		} else if ("Amount_Custom".equals(fieldName)) {
			instance.setAmount_Custom(jsonParser.getValueAsString(null));
		} else if ("Amount_Original_Custom".equals(fieldName)) {
			// getValueAsLong coerces numeric strings and falls back to 0 for null or non-numeric
			// values.
			instance.setAmount_Original_Custom(jsonParser.getValueAsLong());
		} else if ("Description".equals(fieldName)) {
			instance.setDescription(jsonParser.getValueAsString(null));
		} else if ("Description_Custom".equals(fieldName)) {
			instance.setDescription_Custom(jsonParser.getValueAsString(null));
		} else if ("Receipt_Date".equals(fieldName)) {
			instance.setReceipt_Date(jsonParser.getValueAsString(null));
		} else if ("Receipt_Date_Custom".equals(fieldName)) {
			instance.setReceipt_Date_Custom(jsonParser.getValueAsString(null));
		} else if ("Receipt_Number".equals(fieldName)) {
			instance.setReceipt_Number(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(Receipt object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// Passing false lets a caller write these fields into an object it has already opened.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getAmount() != null) {
			jsonGenerator.writeStringField("Amount", object.getAmount());
		}
		if (object.getAmount_Custom() != null) {
			jsonGenerator.writeStringField("Amount_Custom", object.getAmount_Custom());
		}
		jsonGenerator.writeNumberField("Amount_Original_Custom", object.getAmount_Original_Custom());
		if (object.getDescription() != null) {
			jsonGenerator.writeStringField("Description", object.getDescription());
		}
		if (object.getDescription_Custom() != null) {
			jsonGenerator.writeStringField("Description_Custom", object.getDescription_Custom());
		}
		if (object.getReceipt_Date() != null) {
			jsonGenerator.writeStringField("Receipt_Date", object.getReceipt_Date());
		}
		if (object.getReceipt_Date_Custom() != null) {
			jsonGenerator.writeStringField("Receipt_Date_Custom", object.getReceipt_Date_Custom());
		}
		if (object.getReceipt_Number() != null) {
			jsonGenerator.writeStringField("Receipt_Number", object.getReceipt_Number());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
