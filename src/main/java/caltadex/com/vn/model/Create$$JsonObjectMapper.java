/*
 * Converts Create to and from a JSON object holding four arrays of nested objects and one string.
 * Each array element is read and written by the mapper for its element type; the two shipping
 * arrays share one mapper. When parsing, a key whose value is not an array sets that list to null.
 * When writing, null lists are left out and null elements are dropped.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Create$$JsonObjectMapper extends JsonMapper<Create> {
  /**
   * Element mappers are looked up once and reused for every array and every call.
   */
  private static final JsonMapper<Materials> MATERIALS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Materials.class);
  private static final JsonMapper<Plants> PLANTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Plants.class);
  private static final JsonMapper<ShippingConditionsType> SHIPPINGCONDITIONSTYPE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShippingConditionsType.class);

  @Override
  public Create parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    Create instance = new Create();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object root gives null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Create instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("data_material".equals(fieldName)) {
      // The parser is on the value token here, so only a real array fills the list.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        List<Materials> list1 = new ArrayList<Materials>();
        // Each step moves onto the next element; reaching END_ARRAY ends the loop, so [] gives an
        // empty list rather than null.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          Materials item1;
          // The element mapper returns null for any element that is not an object, and that null
          // is still added. For example, [{}, 5] gives a list of two, the second being null.
          item1 = MATERIALS__JSONOBJECTMAPPER.parse(jsonParser);
          list1.add(item1);
        }
        instance.setData_material(list1);
      } else {
        // A JSON null, scalar or object stores null; an object value is then skipped by the
        // skipChildren call in parse.
        instance.setData_material( (List<Materials>) null);
      }
    }
    else if ("data_plant".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        List<Plants> list = new ArrayList<Plants>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          Plants item;
          item = PLANTS__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.setData_plant(list);
      } else {
        instance.setData_plant( (List<Plants>) null);
      }
    }
    else if ("data_shipping_condition".equals(fieldName)) {
      // Shipping conditions and shipping types share the element type ShippingConditionsType and
      // its mapper.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        List<ShippingConditionsType> list2 = new ArrayList<ShippingConditionsType>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          ShippingConditionsType item2;
          item2 = SHIPPINGCONDITIONSTYPE__JSONOBJECTMAPPER.parse(jsonParser);
          list2.add(item2);
        }
        instance.setData_shipping_condition(list2);
      } else {
        instance.setData_shipping_condition( (List<ShippingConditionsType>) null);
      }
    }
    else if ("data_shipping_type".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        List<ShippingConditionsType> list3 = new ArrayList<ShippingConditionsType>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          ShippingConditionsType item3;
          item3 = SHIPPINGCONDITIONSTYPE__JSONOBJECTMAPPER.parse(jsonParser);
          list3.add(item3);
        }
        instance.setData_shipping_type(list3);
      } else {
        instance.setData_shipping_type( (List<ShippingConditionsType>) null);
      }
    }
    else if ("order_type".equals(fieldName)) {
      instance.setOrder_type(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Create object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Materials> data_material = object.getData_material();
    // A null list leaves the key out entirely, while an empty list is written as [].
    if (data_material != null) {
      jsonGenerator.writeFieldName("data_material");
      jsonGenerator.writeStartArray();
      for (Materials element : data_material) {
        // Null elements are skipped, so the parsed list from [{}, 5] is written back as a
        // one-element array.
        if (element != null) {
          MATERIALS__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Plants> data_plant = object.getData_plant();
    if (data_plant != null) {
      jsonGenerator.writeFieldName("data_plant");
      jsonGenerator.writeStartArray();
      for (Plants element2 : data_plant) {
        if (element2 != null) {
          PLANTS__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ShippingConditionsType> data_shipping_condition = object.getData_shipping_condition();
    if (data_shipping_condition != null) {
      jsonGenerator.writeFieldName("data_shipping_condition");
      jsonGenerator.writeStartArray();
      for (ShippingConditionsType element3 : data_shipping_condition) {
        if (element3 != null) {
          SHIPPINGCONDITIONSTYPE__JSONOBJECTMAPPER.serialize(element3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ShippingConditionsType> data_shipping_type = object.getData_shipping_type();
    if (data_shipping_type != null) {
      jsonGenerator.writeFieldName("data_shipping_type");
      jsonGenerator.writeStartArray();
      for (ShippingConditionsType element4 : data_shipping_type) {
        if (element4 != null) {
          SHIPPINGCONDITIONSTYPE__JSONOBJECTMAPPER.serialize(element4, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // A null order_type is left out of the output.
    if (object.getOrder_type() != null) {
      jsonGenerator.writeStringField("order_type", object.getOrder_type());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
