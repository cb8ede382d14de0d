/*
 * Maps SOCreateDO to and from JSON by handling only its two keys and delegating each nested object
 * to the mapper registered for its type. parse and serialize follow the same object walk as the
 * other generated mappers: unknown keys are skipped, and null members are left out of the output.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SOCreateDO$$JsonObjectMapper extends JsonMapper<SOCreateDO> {
	/**
	 * Looked up once from LoganSquare's registry when this class loads, and shared by every parse
	 * and serialize call.
	 */
	private static final JsonMapper<SOCreateDO.DataDo> CALTADEX_COM_VN_MODEL_SOCREATEDO_DATADO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SOCreateDO.DataDo.class);
	private static final JsonMapper<SaleOrder> CALTADEX_COM_VN_MODEL_SALEORDER__JSONOBJECTMAPPER = LoganSquare.mapperFor(SaleOrder.class);

	@Override
	public SOCreateDO parse(JsonParser jsonParser) throws IOException {
		SOCreateDO instance = new SOCreateDO();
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
	public void parseField(SOCreateDO instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("data_do".equals(fieldName)) {
			// The nested mapper consumes the whole value object; a non-object value such as null
			// makes it return null, which clears data_do.
			instance.setData_do(CALTADEX_COM_VN_MODEL_SOCREATEDO_DATADO__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("sale_order".equals(fieldName)) {
			instance.setSale_order(CALTADEX_COM_VN_MODEL_SALEORDER__JSONOBJECTMAPPER.parse(jsonParser));
		}
	}

	@Override
	public void serialize(SOCreateDO object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getData_do() != null) {
			// The key is written here, and the nested serialize call is given true so it opens and
			// closes the value object itself.
			jsonGenerator.writeFieldName("data_do");
			CALTADEX_COM_VN_MODEL_SOCREATEDO_DATADO__JSONOBJECTMAPPER.serialize(object.getData_do(), jsonGenerator, true);
		}
		if (object.getSale_order() != null) {
			jsonGenerator.writeFieldName("sale_order");
			CALTADEX_COM_VN_MODEL_SALEORDER__JSONOBJECTMAPPER.serialize(object.getSale_order(), jsonGenerator, true);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
