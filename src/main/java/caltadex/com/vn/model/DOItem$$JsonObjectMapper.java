/*
 * Reads and writes a DOItem as a flat JSON object through LoganSquare, using snake_case keys that
 * match its setters. parse walks the object key by key and hands each value to parseField. Text
 * fields are read as strings and id as an int, while the materials, plants and returned objects go
 * to their own mappers, which are looked up once and shared. serialize writes the same keys in
 * alphabetical order and leaves out null text fields and null nested objects.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DOItem$$JsonObjectMapper extends JsonMapper<DOItem> {
  private static final JsonMapper<Materials> CALTADEX_COM_VN_MODEL_MATERIALS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Materials.class);
  private static final JsonMapper<Return> CALTADEX_COM_VN_MODEL_RETURN__JSONOBJECTMAPPER = LoganSquare.mapperFor(Return.class);
  private static final JsonMapper<Plants> CALTADEX_COM_VN_MODEL_PLANTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Plants.class);

  @Override
  public DOItem parse(JsonParser jsonParser) throws IOException {
    DOItem instance = new DOItem();
    // Steps onto the first token only for a top-level call; a nested call arrives already on the
    // value's START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, is skipped and yields null instead of an empty
    // DOItem.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, which is the token parseField reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards a nested object or array under an unrecognised key. For scalar values, and for
      // values a sub-mapper already consumed, it has no effect.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DOItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brand".equals(fieldName)) {
      // getValueAsString(null) turns numbers and booleans into their text and gives null for JSON
      // null, objects and arrays, so "brand": 5 stores "5".
      instance.setBrand(jsonParser.getValueAsString(null));
    } else if ("created_date".equals(fieldName)) {
      instance.setCreated_date(jsonParser.getValueAsString(null));
    } else if ("do_note".equals(fieldName)) {
      instance.setDo_note(jsonParser.getValueAsString(null));
    } else if ("do_number".equals(fieldName)) {
      instance.setDo_number(jsonParser.getValueAsString(null));
    } else if ("do_quantity".equals(fieldName)) {
      // Quantities are kept as strings, so "do_quantity": 12.5 is stored as "12.5" and no numeric
      // check happens here.
      instance.setDo_quantity(jsonParser.getValueAsString(null));
    } else if ("do_status".equals(fieldName)) {
      instance.setDo_status(jsonParser.getValueAsString(null));
    } else if ("free_quantity_bag".equals(fieldName)) {
      instance.setFree_quantity_bag(jsonParser.getValueAsString(null));
    } else if ("ic_number".equals(fieldName)) {
      instance.setIc_number(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      // getValueAsInt reads numbers and numeric strings, so 42 or "42" both give 42, while JSON
      // null or non-numeric text give 0.
      instance.setId(jsonParser.getValueAsInt());
    } else if ("iscn_do_ref".equals(fieldName)) {
      instance.setIscn_do_ref(jsonParser.getValueAsString(null));
    } else if ("iscn_request_status".equals(fieldName)) {
      instance.setIscn_request_status(jsonParser.getValueAsString(null));
    } else if ("materials".equals(fieldName)) {
      // The nested mapper consumes the whole object and leaves the parser on its END_OBJECT, which
      // the loop in parse then steps past.
      instance.setMaterials(CALTADEX_COM_VN_MODEL_MATERIALS__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("name_of_ship_to".equals(fieldName)) {
      instance.setName_of_ship_to(jsonParser.getValueAsString(null));
    } else if ("plants".equals(fieldName)) {
      instance.setPlants(CALTADEX_COM_VN_MODEL_PLANTS__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("returned".equals(fieldName)) {
      instance.setReturned(CALTADEX_COM_VN_MODEL_RETURN__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("ship_to_name".equals(fieldName)) {
      instance.setShip_to_name(jsonParser.getValueAsString(null));
    } else if ("ship_to_no".equals(fieldName)) {
      instance.setShip_to_no(jsonParser.getValueAsString(null));
    } else if ("so_number".equals(fieldName)) {
      instance.setSo_number(jsonParser.getValueAsString(null));
    } else if ("total_quantity_ton".equals(fieldName)) {
      instance.setTotal_quantity_ton(jsonParser.getValueAsString(null));
    } else if ("trailer_id".equals(fieldName)) {
      instance.setTrailer_id(jsonParser.getValueAsString(null));
    } else if ("truck_id".equals(fieldName)) {
      instance.setTruck_id(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DOItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields are written without braces for a caller that has
    // already opened an object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object.getBrand() != null) {
      jsonGenerator.writeStringField("brand", object.getBrand());
    }
    if (object.getCreated_date() != null) {
      jsonGenerator.writeStringField("created_date", object.getCreated_date());
    }
    if (object.getDo_note() != null) {
      jsonGenerator.writeStringField("do_note", object.getDo_note());
    }
    if (object.getDo_number() != null) {
      jsonGenerator.writeStringField("do_number", object.getDo_number());
    }
    if (object.getDo_quantity() != null) {
      jsonGenerator.writeStringField("do_quantity", object.getDo_quantity());
    }
    if (object.getDo_status() != null) {
      jsonGenerator.writeStringField("do_status", object.getDo_status());
    }
    if (object.getFree_quantity_bag() != null) {
      jsonGenerator.writeStringField("free_quantity_bag", object.getFree_quantity_bag());
    }
    if (object.getIc_number() != null) {
      jsonGenerator.writeStringField("ic_number", object.getIc_number());
    }
    // id is an int, so it is always written: an item parsed without an id goes back out as "id":
    // 0.
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getIscn_do_ref() != null) {
      jsonGenerator.writeStringField("iscn_do_ref", object.getIscn_do_ref());
    }
    if (object.getIscn_request_status() != null) {
      jsonGenerator.writeStringField("iscn_request_status", object.getIscn_request_status());
    }
    if (object.getMaterials() != null) {
      jsonGenerator.writeFieldName("materials");
      // Passing true makes the nested mapper wrap its fields in braces, so materials appears as a
      // nested object under its key.
      CALTADEX_COM_VN_MODEL_MATERIALS__JSONOBJECTMAPPER.serialize(object.getMaterials(), jsonGenerator, true);
    }
    if (object.getName_of_ship_to() != null) {
      jsonGenerator.writeStringField("name_of_ship_to", object.getName_of_ship_to());
    }
    if (object.getPlants() != null) {
      jsonGenerator.writeFieldName("plants");
      CALTADEX_COM_VN_MODEL_PLANTS__JSONOBJECTMAPPER.serialize(object.getPlants(), jsonGenerator, true);
    }
    if (object.getReturned() != null) {
      jsonGenerator.writeFieldName("returned");
      CALTADEX_COM_VN_MODEL_RETURN__JSONOBJECTMAPPER.serialize(object.getReturned(), jsonGenerator, true);
    }
    if (object.getShip_to_name() != null) {
      jsonGenerator.writeStringField("ship_to_name", object.getShip_to_name());
    }
    if (object.getShip_to_no() != null) {
      jsonGenerator.writeStringField("ship_to_no", object.getShip_to_no());
    }
    if (object.getSo_number() != null) {
      jsonGenerator.writeStringField("so_number", object.getSo_number());
    }
    if (object.getTotal_quantity_ton() != null) {
      jsonGenerator.writeStringField("total_quantity_ton", object.getTotal_quantity_ton());
    }
    if (object.getTrailer_id() != null) {
      jsonGenerator.writeStringField("trailer_id", object.getTrailer_id());
    }
    if (object.getTruck_id() != null) {
      jsonGenerator.writeStringField("truck_id", object.getTruck_id());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
