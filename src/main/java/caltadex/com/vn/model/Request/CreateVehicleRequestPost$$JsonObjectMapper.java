/*
 * Converts a CreateVehicleRequestPost to and from JSON by streaming tokens through Jackson's
 * JsonGenerator and JsonParser, as a LoganSquare JsonMapper. serialize writes item_type as a
 * string field and six string lists as arrays, and leaves out any that are null. parse confirms
 * the input opens an object and passes each field's value to parseField, which matches the key and
 * stores the result through a setter. The key strings match in both directions, which is what lets
 * an instance be written and read back.
 */
package caltadex.com.vn.model.Request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CreateVehicleRequestPost$$JsonObjectMapper extends JsonMapper<CreateVehicleRequestPost> {


  /**
   * Because the model's lists start null, a fresh instance written with writeStartAndEnd true
   * gives just {}. An empty list, by contrast, is written as its key with [].
   */
  @Override
  public void serialize(CreateVehicleRequestPost object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
      List<String> lslocal = object.getItem_expired_date();

      if (lslocal != null) {
          jsonGenerator.writeFieldName("item_expired_date");
          jsonGenerator.writeStartArray();

          for (String lslocalItem : lslocal) {
              // Null elements are skipped, so the written array can be shorter than the list; for
              // example, "x", null becomes ["x"].
              if (lslocalItem != null) {
                  jsonGenerator.writeString(lslocalItem);
              }

          }

          jsonGenerator.writeEndArray();
      }

      List<String> lslocal2 = object.getItem_owner_ship();

      if (lslocal2 != null) {
          jsonGenerator.writeFieldName("item_owner_ship");
          jsonGenerator.writeStartArray();

          for (String lslocalItem : lslocal2) {
              if (lslocalItem != null) {
                  jsonGenerator.writeString(lslocalItem);
              }

          }

          jsonGenerator.writeEndArray();
      }

      List<String> lslocal3 = object.getItem_register_license_number();

      if (lslocal3 != null) {
          jsonGenerator.writeFieldName("item_register_license_number");
          jsonGenerator.writeStartArray();

          for (String lslocalItem : lslocal3) {
              if (lslocalItem != null) {
                  jsonGenerator.writeString(lslocalItem);
              }

          }

          jsonGenerator.writeEndArray();
      }

      List<String> lslocal4 = object.getItem_retailer_name();

      if (lslocal4 != null) {
          jsonGenerator.writeFieldName("item_retailer_name");
          jsonGenerator.writeStartArray();

          for (String lslocalItem : lslocal4) {
              if (lslocalItem != null) {
                  jsonGenerator.writeString(lslocalItem);
              }

          }

          jsonGenerator.writeEndArray();
      }

      // item_type is a single string, emitted only when non-null.
      if (object.getItem_type() != null) {
          jsonGenerator.writeStringField("item_type", object.getItem_type());
      }

      List<String> lslocal5 = object.getItem_vehicle_capacity();

      if (lslocal5 != null) {
          jsonGenerator.writeFieldName("item_vehicle_capacity");
          jsonGenerator.writeStartArray();

          for (String lslocalItem : lslocal5) {
              if (lslocalItem != null) {
                  jsonGenerator.writeString(lslocalItem);
              }

          }

          jsonGenerator.writeEndArray();
      }

      List<String> lslocal6 = object.getItem_vehicle_id();

      if (lslocal6 != null) {
          jsonGenerator.writeFieldName("item_vehicle_id");
          jsonGenerator.writeStartArray();

          for (String lslocalItem : lslocal6) {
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
   * Returns null when the first token is not START_OBJECT, for example for JSON null or an array.
   * Otherwise the parser ends on the object's END_OBJECT token.
   */
  @Override
  public CreateVehicleRequestPost parse(JsonParser jsonParser) throws IOException {
    CreateVehicleRequestPost instance = new CreateVehicleRequestPost();
    // A fresh parser has no current token yet, so it is advanced once.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the FIELD_NAME token to the value, where parseField expects to start.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unhandled array or object value whole, so the next turn begins at a field name.
      // After a list is parsed the parser already sits on END_ARRAY, and this has no effect.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Unknown keys fall through every branch and change nothing. A repeated key is applied again, so
   * its last value wins.
   */
  @Override
  public void parseField(CreateVehicleRequestPost instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("item_expired_date".equals(fieldName)) {

          // A non-array value, including JSON null, sets the list to null.
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<String> lslocal = new ArrayList<String>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

                  // Elements are read as text: strings are kept, numbers and booleans become their
                  // text (12 becomes "12"), and JSON null becomes a null element.
                  lslocal.add(jsonParser.getValueAsString(null));
              }
              instance.setItem_expired_date(lslocal);
          } else {
              instance.setItem_expired_date(null);
          }

          return;
      }
      if ("item_owner_ship".equals(fieldName)) {

          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<String> lslocal = new ArrayList<String>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

                  lslocal.add(jsonParser.getValueAsString(null));
              }
              instance.setItem_owner_ship(lslocal);
          } else {
              instance.setItem_owner_ship(null);
          }

          return;
      }
      if ("item_register_license_number".equals(fieldName)) {

          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<String> lslocal = new ArrayList<String>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

                  lslocal.add(jsonParser.getValueAsString(null));
              }
              instance.setItem_register_license_number(lslocal);
          } else {
              instance.setItem_register_license_number(null);
          }

          return;
      }
      if ("item_retailer_name".equals(fieldName)) {

          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<String> lslocal = new ArrayList<String>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

                  lslocal.add(jsonParser.getValueAsString(null));
              }
              instance.setItem_retailer_name(lslocal);
          } else {
              instance.setItem_retailer_name(null);
          }

          return;
      }
      if ("item_type".equals(fieldName)) {

          // A scalar value is kept as text; JSON null or an array or object value gives null.
          instance.setItem_type(jsonParser.getValueAsString(null));

          return;
      }
      if ("item_vehicle_capacity".equals(fieldName)) {

          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<String> lslocal = new ArrayList<String>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

                  lslocal.add(jsonParser.getValueAsString(null));
              }
              instance.setItem_vehicle_capacity(lslocal);
          } else {
              instance.setItem_vehicle_capacity(null);
          }

          return;
      }
      if ("item_vehicle_id".equals(fieldName)) {

          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
              ArrayList<String> lslocal = new ArrayList<String>();
              while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

                  lslocal.add(jsonParser.getValueAsString(null));
              }
              instance.setItem_vehicle_id(lslocal);
          } else {
              instance.setItem_vehicle_id(null);
          }

          return;
      }
  }
}
