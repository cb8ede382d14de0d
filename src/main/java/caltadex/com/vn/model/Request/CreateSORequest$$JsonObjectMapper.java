/*
 * Converts a CreateSORequest to and from JSON by streaming tokens through a Jackson JsonGenerator
 * and JsonParser, as a LoganSquare JsonMapper. serialize writes the one string field and the
 * twelve list fields as JSON arrays under fixed keys, and skips any that are null. parse checks
 * that the input starts an object, then walks its field names one by one and hands each value to
 * parseField. parseField matches the key, rebuilds the list or string and stores it through the
 * setter. Both directions use the same key strings, so a key renamed in one method must be renamed
 * in the other for an instance to round-trip.
 */
package caltadex.com.vn.model.Request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CreateSORequest$$JsonObjectMapper extends JsonMapper<CreateSORequest> {


  /**
   * Writes fields in a fixed order no matter when they were set. With writeStartAndEnd false, the
   * caller must already have opened an object on the generator and must close it, because only the
   * field names and values are emitted here.
   */
  @Override
  public void serialize(CreateSORequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
      // A null list writes no key at all, while an empty list writes the key with []. A freshly
      // constructed CreateSORequest has empty lists, so it yields all twelve keys as [] and no
      // order_type.
      List<String> lslocal = object.getCreadit_availability_total();

      if (lslocal != null) {
          jsonGenerator.writeFieldName("creadit_availability_total");
          jsonGenerator.writeStartArray();

          for (String lslocalItem : lslocal) {
              // Null entries are dropped rather than written as JSON null, so a list of "a", null,
              // "b" comes out as ["a","b"], one element shorter than the list; the same holds for
              // every array below.
              if (lslocalItem != null) {
                  jsonGenerator.writeString(lslocalItem);
              }
          }

          jsonGenerator.writeEndArray();
      }

      List<String> lslocal2 = object.getFree_bags();

      if (lslocal2 != null) {
          jsonGenerator.writeFieldName("free_bags");
          jsonGenerator.writeStartArray();

          for (String lslocalItem : lslocal2) {
              if (lslocalItem != null) {
                  jsonGenerator.writeString(lslocalItem);
              }

          }

          jsonGenerator.writeEndArray();
      }

      List<String> lslocal3 = object.getItem_material();

      if (lslocal3 != null) {
          jsonGenerator.writeFieldName("item_material");
          jsonGenerator.writeStartArray();

          for (String lslocalItem : lslocal3) {
              if (lslocalItem != null) {
                  jsonGenerator.writeString(lslocalItem);
              }

          }

          jsonGenerator.writeEndArray();
      }

      List<String> lslocal4 = object.getItem_net_amount_vat();

      if (lslocal4 != null) {
          jsonGenerator.writeFieldName("item_net_amount_vat");
          jsonGenerator.writeStartArray();

          for (String lslocalItem : lslocal4) {
              if (lslocalItem != null) {
                  jsonGenerator.writeString(lslocalItem);
              }

          }

          jsonGenerator.writeEndArray();
      }

      List<String> lslocal5 = object.getItem_plant();

      if (lslocal5 != null) {
          jsonGenerator.writeFieldName("item_plant");
          jsonGenerator.writeStartArray();

          for (String lslocalItem : lslocal5) {
              if (lslocalItem != null) {
                  jsonGenerator.writeString(lslocalItem);
              }

          }

          jsonGenerator.writeEndArray();
      }

      {
          // item_quantity is the only numeric list: each non-null Double is unboxed and written as
          // a JSON number, for example 2.5 rather than "2.5".
          List<Double> lslocal6 = object.getItem_quantity();

          if (lslocal6 != null) {
              jsonGenerator.writeFieldName("item_quantity");
              jsonGenerator.writeStartArray();

              for (Double lslocalItem : lslocal6) {
                  if (lslocalItem != null) {
                      jsonGenerator.writeNumber(lslocalItem);
                  }

              }

              jsonGenerator.writeEndArray();
          }

      }

      List<String> lslocal7 = object.getItem_ship_to_list();

      if (lslocal7 != null) {
          jsonGenerator.writeFieldName("item_ship_to_list");
          jsonGenerator.writeStartArray();

          for (String lslocalItem : lslocal7) {
              if (lslocalItem != null) {
                  jsonGenerator.writeString(lslocalItem);
              }

          }

          jsonGenerator.writeEndArray();
      }

      List<String> lslocal8 = object.getItem_shipping_condition();

      if (lslocal8 != null) {
          jsonGenerator.writeFieldName("item_shipping_condition");
          jsonGenerator.writeStartArray();

          for (String lslocalItem : lslocal8) {
              if (lslocalItem != null) {
                  jsonGenerator.writeString(lslocalItem);
              }

          }

          jsonGenerator.writeEndArray();
      }

      List<String> lslocal9 = object.getItem_shipping_type();

      if (lslocal9 != null) {
          jsonGenerator.writeFieldName("item_shipping_type");
          jsonGenerator.writeStartArray();

          for (String lslocalItem : lslocal9) {
              if (lslocalItem != null) {
                  jsonGenerator.writeString(lslocalItem);
              }

          }

          jsonGenerator.writeEndArray();
      }

      List<String> lslocal10 = object.getItem_special_note();

      if (lslocal10 != null) {
          jsonGenerator.writeFieldName("item_special_note");
          jsonGenerator.writeStartArray();

          for (String lslocalItem : lslocal10) {
              if (lslocalItem != null) {
                  jsonGenerator.writeString(lslocalItem);
              }

          }

          jsonGenerator.writeEndArray();
      }

      List<String> lslocal11 = object.getOrd_total_amount_sum();

      if (lslocal11 != null) {
          jsonGenerator.writeFieldName("ord_total_amount_sum");
          jsonGenerator.writeStartArray();

          for (String lslocalItem : lslocal11) {
              if (lslocalItem != null) {
                  jsonGenerator.writeString(lslocalItem);
              }

          }

          jsonGenerator.writeEndArray();
      }

      // order_type is a single string, written as a plain field only when it is non-null.
      if (object.getOrder_type() != null) {
          jsonGenerator.writeStringField("order_type", object.getOrder_type());
      }

      List<String> lslocal12 = object.getUnit_price();

      if (lslocal12 != null) {
          jsonGenerator.writeFieldName("unit_price");
          jsonGenerator.writeStartArray();

          for (String lslocalItem : lslocal12) {
              if (lslocalItem != null) {
                  jsonGenerator.writeString(lslocalItem);
              }

          }

          jsonGenerator.writeEndArray();
      }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Expects the parser to be positioned before or on the opening brace of one object; when an
   * instance is returned, the parser sits on that object's END_OBJECT token.
   */
  @Override
  public CreateSORequest parse(JsonParser jsonParser) throws IOException {
    CreateSORequest instance = new CreateSORequest();
    // A parser that has not yet read anything has no current token, so it is advanced once to
    // reach the first token of the input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other first token, such as a JSON null, a string or an array, yields null instead of an
    // instance; skipChildren passes over an array or object entirely.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn starts on a FIELD_NAME token and the loop ends at the object's closing brace, so
    // keys may arrive in any order. A key that appears twice is set twice, and the later value
    // wins.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is where parseField expects the parser to
      // be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a list is read the parser is on END_ARRAY and this does nothing. For an unknown key
      // whose value is an object or array, it skips that whole value so the next turn lands on the
      // next field name; unknown scalar values are simply passed over.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Sets at most one property per call, chosen by exact, case-sensitive key match; a key matching
   * none of the branches leaves the instance unchanged.
   */
  @Override
  public void parseField(CreateSORequest instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("creadit_availability_total".equals(fieldName)) {

          // Only an array value builds a list. Any other value, including JSON null or a bare
          // string, sets the property to null, replacing the empty list the constructor gave it.
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<String> lslocal = new ArrayList<String>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

                  // getValueAsString(null) gives a string element as is, the text of a number or
                  // boolean (1 becomes "1"), and null for a JSON null. Parsed lists can therefore
                  // hold null entries that serialize would later drop.
                  lslocal.add(jsonParser.getValueAsString(null));
              }
              instance.setCreadit_availability_total(lslocal);
          } else {
              instance.setCreadit_availability_total(null);
          }

          // Returning here keeps the remaining key comparisons from running once a match has been
          // handled.
          return;
      }
      if ("free_bags".equals(fieldName)) {

          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<String> lslocal = new ArrayList<String>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

                  lslocal.add(jsonParser.getValueAsString(null));
              }
              instance.setFree_bags(lslocal);
          } else {
              instance.setFree_bags(null);
          }

          return;
      }
      if ("item_material".equals(fieldName)) {

          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<String> lslocal = new ArrayList<String>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

                  lslocal.add(jsonParser.getValueAsString(null));
              }
              instance.setItem_material(lslocal);
          } else {
              instance.setItem_material(null);
          }

          return;
      }
      if ("item_net_amount_vat".equals(fieldName)) {

          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<String> lslocal = new ArrayList<String>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

                  lslocal.add(jsonParser.getValueAsString(null));
              }
              instance.setItem_net_amount_vat(lslocal);
          } else {
              instance.setItem_net_amount_vat(null);
          }

          return;
      }
      if ("item_plant".equals(fieldName)) {

          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<String> lslocal = new ArrayList<String>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

                  lslocal.add(jsonParser.getValueAsString(null));
              }
              instance.setItem_plant(lslocal);
          } else {
              instance.setItem_plant(null);
          }

          return;
      }
      if ("item_quantity".equals(fieldName)) {

          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<Double> lslocal = new ArrayList<Double>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

                  // JSON null becomes a null entry, and any other element is read with
                  // getValueAsDouble(). The number 3 becomes 3.0 and a numeric string such as
                  // "2.5" becomes 2.5, while text that is not a number gives the default 0.0.
                  lslocal.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsDouble());
              }
              instance.setItem_quantity(lslocal);
          } else {
              instance.setItem_quantity(null);
          }

          return;
      }
      if ("item_ship_to_list".equals(fieldName)) {

          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<String> lslocal = new ArrayList<String>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

                  lslocal.add(jsonParser.getValueAsString(null));
              }
              instance.setItem_ship_to_list(lslocal);
          } else {
              instance.setItem_ship_to_list(null);
          }

          return;
      }
      if ("item_shipping_condition".equals(fieldName)) {

          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<String> lslocal = new ArrayList<String>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

                  lslocal.add(jsonParser.getValueAsString(null));
              }
              instance.setItem_shipping_condition(lslocal);
          } else {
              instance.setItem_shipping_condition(null);
          }

          return;
      }
      if ("item_shipping_type".equals(fieldName)) {

          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<String> lslocal = new ArrayList<String>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

                  lslocal.add(jsonParser.getValueAsString(null));
              }
              instance.setItem_shipping_type(lslocal);
          } else {
              instance.setItem_shipping_type(null);
          }

          return;
      }
      if ("item_special_note".equals(fieldName)) {

          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<String> lslocal = new ArrayList<String>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

                  lslocal.add(jsonParser.getValueAsString(null));
              }
              instance.setItem_special_note(lslocal);
          } else {
              instance.setItem_special_note(null);
          }

          return;
      }
      if ("ord_total_amount_sum".equals(fieldName)) {

          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<String> lslocal = new ArrayList<String>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

                  lslocal.add(jsonParser.getValueAsString(null));
              }
              instance.setOrd_total_amount_sum(lslocal);
          } else {
              instance.setOrd_total_amount_sum(null);
          }

          return;
      }
      if ("order_type".equals(fieldName)) {

          // order_type is taken as a scalar: a string is kept, a number is turned into its text,
          // and JSON null or a nested array or object gives null.
          instance.setOrder_type(jsonParser.getValueAsString(null));

          return;
      }
      if ("unit_price".equals(fieldName)) {

          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<String> lslocal = new ArrayList<String>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

                  lslocal.add(jsonParser.getValueAsString(null));
              }
              instance.setUnit_price(lslocal);
          } else {
              instance.setUnit_price(null);
          }

          return;
      }
  }
}
