/*
 * Reads and writes SaleOrder as a flat JSON object whose snake_case keys match its setters and
 * getters one to one. parse walks the object's fields and hands each one to parseField. Scalar
 * keys are read straight off the parser. The materials, plants and returned keys and both shipping
 * keys go to the mappers of their own types, which are looked up once from LoganSquare and kept as
 * static fields. serialize writes the same keys back in the same order. numberBag, isOpen and
 * isSelected have no key here, so they never travel through JSON.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SaleOrder$$JsonObjectMapper extends JsonMapper<SaleOrder> {
  /**
   * Looked up once when the class loads. The ShippingConditionsType mapper serves both
   * shipping_conditions and shipping_types.
   */
  private static final JsonMapper<Materials> caltadex_com_vn_model_Materials__JSONOBJECTMAPPER = LoganSquare.mapperFor(Materials.class);
  private static final JsonMapper<Return> caltadex_com_vn_model_Return__JSONOBJECTMAPPER = LoganSquare.mapperFor(Return.class);
  private static final JsonMapper<Plants> caltadex_com_vn_model_Plants__JSONOBJECTMAPPER = LoganSquare.mapperFor(Plants.class);
  private static final JsonMapper<ShippingConditionsType> caltadex_com_vn_model_ShippingConditionsType__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShippingConditionsType.class);

  @Override
  public SaleOrder parse(JsonParser jsonParser) throws IOException {
    SaleOrder instance = new SaleOrder();
    // A fresh parser is moved onto its first token. A parser already on a value is left there.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, yields null rather than an empty
    // SaleOrder.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn starts on a FIELD_NAME token, reads the key, then steps onto its value before
    // dispatch.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField did not consume, such as the value of an
      // unrecognised key. After a nested mapper's parse, the parser sits on END_OBJECT and this
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SaleOrder instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively, including the spelling creadit_status. A key
    // that matches no branch is dropped without error.
    if ("creadit_status".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for an object or array, and gives the
      // text of any other scalar, so a numeric 12.5 is stored as "12.5".
      instance.setCreadit_status(jsonParser.getValueAsString(null));
    }
    else if ("created_date".equals(fieldName)) {
      instance.setCreated_date(jsonParser.getValueAsString(null));
    }
    else if ("customer_note".equals(fieldName)) {
      instance.setCustomer_note(jsonParser.getValueAsString(null));
    }
    else if ("dispatching_qty".equals(fieldName)) {
      instance.setDispatching_qty(jsonParser.getValueAsString(null));
    }
    else if ("free_quantity".equals(fieldName)) {
      instance.setFree_quantity(jsonParser.getValueAsString(null));
    }
    else if ("id".equals(fieldName)) {
      // id is a primitive int. getValueAsInt falls back to 0 when the value cannot be read as a
      // number, and a missing key leaves the default 0, so absent, null and zero ids look the
      // same.
      instance.setId(jsonParser.getValueAsInt());
    }
    else if ("internal_note".equals(fieldName)) {
      instance.setInternal_note(jsonParser.getValueAsString(null));
    }
    else if ("iscn_request_status".equals(fieldName)) {
      instance.setIscn_request_status(jsonParser.getValueAsString(null));
    }
    else if ("material_number".equals(fieldName)) {
      instance.setMaterial_number(jsonParser.getValueAsString(null));
    }
    else if ("materials".equals(fieldName)) {
      // The nested mapper consumes the whole sub-object. It hands back null, and so sets the field
      // to null, when the value is not an object.
      instance.setMaterials(caltadex_com_vn_model_Materials__JSONOBJECTMAPPER.parse(jsonParser));
    }
    else if ("net_amount".equals(fieldName)) {
      instance.setNet_amount(jsonParser.getValueAsString(null));
    }
    else if ("open_qty".equals(fieldName)) {
      instance.setOpen_qty(jsonParser.getValueAsString(null));
    }
    else if ("plants".equals(fieldName)) {
      instance.setPlants(caltadex_com_vn_model_Plants__JSONOBJECTMAPPER.parse(jsonParser));
    }
    else if ("quantity".equals(fieldName)) {
      instance.setQuantity(jsonParser.getValueAsString(null));
    }
    else if ("remain_qty".equals(fieldName)) {
      instance.setRemain_qty(jsonParser.getValueAsString(null));
    }
    else if ("returned".equals(fieldName)) {
      instance.setReturned(caltadex_com_vn_model_Return__JSONOBJECTMAPPER.parse(jsonParser));
    }
    else if ("ship_to".equals(fieldName)) {
      instance.setShip_to(jsonParser.getValueAsString(null));
    }
    else if ("ship_to_name".equals(fieldName)) {
      instance.setShip_to_name(jsonParser.getValueAsString(null));
    }
    else if ("shipping_conditions".equals(fieldName)) {
      instance.setShipping_conditions(caltadex_com_vn_model_ShippingConditionsType__JSONOBJECTMAPPER.parse(jsonParser));
    }
    else if ("shipping_types".equals(fieldName)) {
      instance.setShipping_types(caltadex_com_vn_model_ShippingConditionsType__JSONOBJECTMAPPER.parse(jsonParser));
    }
    else if ("so_number".equals(fieldName)) {
      instance.setSo_number(jsonParser.getValueAsString(null));
    }
    else if ("so_status".equals(fieldName)) {
      instance.setSo_status(jsonParser.getValueAsString(null));
    }
    else if ("unit_price".equals(fieldName)) {
      instance.setUnit_price(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SaleOrder object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so a caller can add them to an
    // object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings and objects are left out rather than written as JSON null, so parsing the
    // output leaves those fields null again.
    if (object.getCreadit_status() != null) {
      jsonGenerator.writeStringField("creadit_status", object.getCreadit_status());
    }
    if (object.getCreated_date() != null) {
      jsonGenerator.writeStringField("created_date", object.getCreated_date());
    }
    if (object.getCustomer_note() != null) {
      jsonGenerator.writeStringField("customer_note", object.getCustomer_note());
    }
    if (object.getDispatching_qty() != null) {
      jsonGenerator.writeStringField("dispatching_qty", object.getDispatching_qty());
    }
    if (object.getFree_quantity() != null) {
      jsonGenerator.writeStringField("free_quantity", object.getFree_quantity());
    }
    // id has no null check because an int cannot be null. It is always written, as 0 when never
    // set.
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getInternal_note() != null) {
      jsonGenerator.writeStringField("internal_note", object.getInternal_note());
    }
    if (object.getIscn_request_status() != null) {
      jsonGenerator.writeStringField("iscn_request_status", object.getIscn_request_status());
    }
    if (object.getMaterial_number() != null) {
      jsonGenerator.writeStringField("material_number", object.getMaterial_number());
    }
    if (object.getMaterials() != null) {
      jsonGenerator.writeFieldName("materials");
      // Passes true because each nested value needs its own braces under the field name just
      // written.
      caltadex_com_vn_model_Materials__JSONOBJECTMAPPER.serialize(object.getMaterials(), jsonGenerator, true);
    }
    if (object.getNet_amount() != null) {
      jsonGenerator.writeStringField("net_amount", object.getNet_amount());
    }
    if (object.getOpen_qty() != null) {
      jsonGenerator.writeStringField("open_qty", object.getOpen_qty());
    }
    if (object.getPlants() != null) {
      jsonGenerator.writeFieldName("plants");
      caltadex_com_vn_model_Plants__JSONOBJECTMAPPER.serialize(object.getPlants(), jsonGenerator, true);
    }
    if (object.getQuantity() != null) {
      jsonGenerator.writeStringField("quantity", object.getQuantity());
    }
    if (object.getRemain_qty() != null) {
      jsonGenerator.writeStringField("remain_qty", object.getRemain_qty());
    }
    if (object.getReturned() != null) {
      jsonGenerator.writeFieldName("returned");
      caltadex_com_vn_model_Return__JSONOBJECTMAPPER.serialize(object.getReturned(), jsonGenerator, true);
    }
    if (object.getShip_to() != null) {
      jsonGenerator.writeStringField("ship_to", object.getShip_to());
    }
    if (object.getShip_to_name() != null) {
      jsonGenerator.writeStringField("ship_to_name", object.getShip_to_name());
    }
    if (object.getShipping_conditions() != null) {
      jsonGenerator.writeFieldName("shipping_conditions");
      caltadex_com_vn_model_ShippingConditionsType__JSONOBJECTMAPPER.serialize(object.getShipping_conditions(), jsonGenerator, true);
    }
    if (object.getShipping_types() != null) {
      jsonGenerator.writeFieldName("shipping_types");
      caltadex_com_vn_model_ShippingConditionsType__JSONOBJECTMAPPER.serialize(object.getShipping_types(), jsonGenerator, true);
    }
    if (object.getSo_number() != null) {
      jsonGenerator.writeStringField("so_number", object.getSo_number());
    }
    if (object.getSo_status() != null) {
      jsonGenerator.writeStringField("so_status", object.getSo_status());
    }
    if (object.getUnit_price() != null) {
      jsonGenerator.writeStringField("unit_price", object.getUnit_price());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
