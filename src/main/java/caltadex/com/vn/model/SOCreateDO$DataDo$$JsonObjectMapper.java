/*
 * Maps SOCreateDO.DataDo to and from JSON: three int paging counters plus a list of DOItem
 * elements, each handed to the DOItem mapper. Missing ints stay 0, and they are always written
 * back.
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

public final class SOCreateDO$DataDo$$JsonObjectMapper extends JsonMapper<SOCreateDO.DataDo> {
	private static final JsonMapper<DOItem> CALTADEX_COM_VN_MODEL_DOITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(DOItem.class);

	@Override
	public SOCreateDO.DataDo parse(JsonParser jsonParser) throws IOException {
		SOCreateDO.DataDo instance = new SOCreateDO.DataDo();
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
	public void parseField(SOCreateDO.DataDo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("current_page".equals(fieldName)) {
			// getValueAsInt coerces numeric strings and falls back to 0 for null or non-numeric
			// values.
			instance.setCurrent_page(jsonParser.getValueAsInt());
		} else if ("data".equals(fieldName)) {
			// Only a real array builds a list; any other value, including JSON null, sets data to
			// null, so null and an empty array stay distinct.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				List<DOItem> collection1 = new ArrayList<DOItem>();
				// The element mapper reads each object up to its END_OBJECT, so nextToken moves to
				// the next element. A null element is stored as null in the list.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					DOItem simpleType1;
					simpleType1 = CALTADEX_COM_VN_MODEL_DOITEM__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(simpleType1);
				}
				instance.setData(collection1);
			} else {
				instance.setData(null);
			}
		} else if ("per_page".equals(fieldName)) {
			instance.setPer_page(jsonParser.getValueAsInt());
		} else if ("total".equals(fieldName)) {
			instance.setTotal(jsonParser.getValueAsInt());
		}
	}

	@Override
	public void serialize(SOCreateDO.DataDo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Primitive ints are always emitted, even when never set.
		jsonGenerator.writeNumberField("current_page", object.getCurrent_page());
		List<DOItem> lslist = object.getData();
		if (lslist != null) {
			jsonGenerator.writeFieldName("data");
			jsonGenerator.writeStartArray();
			for (DOItem lslistItem : lslist) {
				// Null list entries are left out, so the array written can be shorter than the
				// list.
				if (lslistItem != null) {
					CALTADEX_COM_VN_MODEL_DOITEM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		jsonGenerator.writeNumberField("per_page", object.getPer_page());
		jsonGenerator.writeNumberField("total", object.getTotal());
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
