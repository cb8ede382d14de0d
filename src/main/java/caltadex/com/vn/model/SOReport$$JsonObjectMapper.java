/*
 * Maps SOReport to and from JSON: one nested ReportSO object, five typed lists and two date
 * strings. parse walks the top-level object and sends each key to parseField, which delegates
 * nested objects and list elements to the mapper registered for each element type. Unknown keys
 * are skipped. serialize mirrors the same keys in a fixed order and leaves out any member that is
 * null. Both list keys for shipping use one ShippingConditionsType mapper, so their elements share
 * a shape.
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

public final class SOReport$$JsonObjectMapper extends JsonMapper<SOReport> {
	/**
	 * Element mappers are looked up once from LoganSquare's registry at class load and reused by
	 * every call.
	 */
	private static final JsonMapper<Materials> CALTADEX_COM_VN_MODEL_MATERIALS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Materials.class);
	private static final JsonMapper<ReportSO> CALTADEX_COM_VN_MODEL_REPORTSO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReportSO.class);
	private static final JsonMapper<Plants> CALTADEX_COM_VN_MODEL_PLANTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Plants.class);
	private static final JsonMapper<Customer> CALTADEX_COM_VN_MODEL_CUSTOMER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Customer.class);
	/**
	 * Shared by both data_shipping_condition and data_shipping_type.
	 */
	private static final JsonMapper<ShippingConditionsType> CALTADEX_COM_VN_MODEL_SHIPPINGCONDITIONSTYPE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShippingConditionsType.class);

	@Override
	public SOReport parse(JsonParser jsonParser) throws IOException {
		SOReport instance = new SOReport();
		// Step to the first token if the parser has not started, so the object check sees real
		// input.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object top-level value is skipped whole and yields null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips any object or array value parseField left unread, keeping the loop on the next
			// key.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(SOReport instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("data".equals(fieldName)) {
			// The ReportSO mapper consumes the whole nested object; a non-object value gives null.
			instance.setData(CALTADEX_COM_VN_MODEL_REPORTSO__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("data_material".equals(fieldName)) {
			// Only a JSON array builds a list; other values, including null, set the field to
			// null, so [] and null stay distinct.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				List<Materials> collection2 = new ArrayList<Materials>();
				// Each element mapper reads its object up to END_OBJECT, so nextToken moves to the
				// next element; a null element is added as null.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Materials simpleType2;
					simpleType2 = CALTADEX_COM_VN_MODEL_MATERIALS__JSONOBJECTMAPPER.parse(jsonParser);
					collection2.add(simpleType2);
				}
				instance.setData_material(collection2);
			} else {
				instance.setData_material(null);
			}
		} else if ("data_plant".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				List<Plants> collection3 = new ArrayList<Plants>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Plants simpleType3;
					simpleType3 = CALTADEX_COM_VN_MODEL_PLANTS__JSONOBJECTMAPPER.parse(jsonParser);
					collection3.add(simpleType3);
				}
				instance.setData_plant(collection3);
			} else {
				instance.setData_plant(null);
			}
		} else if ("data_ship_to_list".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				List<Customer> collection4 = new ArrayList<Customer>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Customer simpleType4;
					simpleType4 = CALTADEX_COM_VN_MODEL_CUSTOMER__JSONOBJECTMAPPER.parse(jsonParser);
					collection4.add(simpleType4);
				}
				instance.setData_ship_to_list(collection4);
			} else {
				instance.setData_ship_to_list(null);
			}
		} else if ("data_shipping_condition".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				List<ShippingConditionsType> collection5 = new ArrayList<ShippingConditionsType>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					ShippingConditionsType simpleType5;
					simpleType5 = CALTADEX_COM_VN_MODEL_SHIPPINGCONDITIONSTYPE__JSONOBJECTMAPPER.parse(jsonParser);
					collection5.add(simpleType5);
				}
				instance.setData_shipping_condition(collection5);
			} else {
				instance.setData_shipping_condition(null);
			}
		} else if ("data_shipping_type".equals(fieldName)) {
			// Parsed exactly like data_shipping_condition, with the same element mapper.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				List<ShippingConditionsType> collection6 = new ArrayList<ShippingConditionsType>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					ShippingConditionsType simpleType6;
					simpleType6 = CALTADEX_COM_VN_MODEL_SHIPPINGCONDITIONSTYPE__JSONOBJECTMAPPER.parse(jsonParser);
					collection6.add(simpleType6);
				}
				instance.setData_shipping_type(collection6);
			} else {
				instance.setData_shipping_type(null);
			}
		} else if ("date_from".equals(fieldName)) {
			// Dates are kept as raw text with no format check; JSON null or a non-scalar value
			// gives null.
			instance.setDate_from(jsonParser.getValueAsString(null));
		} else if ("date_to".equals(fieldName)) {
			instance.setDate_to(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(SOReport object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// The nested object is written only when present, and the nested mapper opens and closes
		// it.
		if (object.getData() != null) {
			jsonGenerator.writeFieldName("data");
			CALTADEX_COM_VN_MODEL_REPORTSO__JSONOBJECTMAPPER.serialize(object.getData(), jsonGenerator, true);
		}
		List<Materials> lslist = object.getData_material();
		// A null list omits the key; an empty list writes [].
		if (lslist != null) {
			jsonGenerator.writeFieldName("data_material");
			jsonGenerator.writeStartArray();
			for (Materials lslistItem : lslist) {
				// Null entries are dropped, so the array written can be shorter than the list.
				if (lslistItem != null) {
					CALTADEX_COM_VN_MODEL_MATERIALS__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		List<Plants> lslist1 = object.getData_plant();
		if (lslist1 != null) {
			jsonGenerator.writeFieldName("data_plant");
			jsonGenerator.writeStartArray();
			for (Plants lslist1Item : lslist1) {
				if (lslist1Item != null) {
					CALTADEX_COM_VN_MODEL_PLANTS__JSONOBJECTMAPPER.serialize(lslist1Item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		List<Customer> lslist2 = object.getData_ship_to_list();
		if (lslist2 != null) {
			jsonGenerator.writeFieldName("data_ship_to_list");
			jsonGenerator.writeStartArray();
			for (Customer lslist2Item : lslist2) {
				if (lslist2Item != null) {
					CALTADEX_COM_VN_MODEL_CUSTOMER__JSONOBJECTMAPPER.serialize(lslist2Item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		List<ShippingConditionsType> lslist3 = object.getData_shipping_condition();
		if (lslist3 != null) {
			jsonGenerator.writeFieldName("data_shipping_condition");
			jsonGenerator.writeStartArray();
			for (ShippingConditionsType lslist3Item : lslist3) {
				if (lslist3Item != null) {
					CALTADEX_COM_VN_MODEL_SHIPPINGCONDITIONSTYPE__JSONOBJECTMAPPER.serialize(lslist3Item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		List<ShippingConditionsType> lslist4 = object.getData_shipping_type();
		if (lslist4 != null) {
			jsonGenerator.writeFieldName("data_shipping_type");
			jsonGenerator.writeStartArray();
			for (ShippingConditionsType lslist4Item : lslist4) {
				if (lslist4Item != null) {
					CALTADEX_COM_VN_MODEL_SHIPPINGCONDITIONSTYPE__JSONOBJECTMAPPER.serialize(lslist4Item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		// Null date strings omit the key, so a round trip does not recreate JSON null values.
		if (object.getDate_from() != null) {
			jsonGenerator.writeStringField("date_from", object.getDate_from());
		}
		if (object.getDate_to() != null) {
			jsonGenerator.writeStringField("date_to", object.getDate_to());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
