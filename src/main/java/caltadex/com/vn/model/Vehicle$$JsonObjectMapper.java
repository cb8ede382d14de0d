/*
 * Converts Vehicle objects to and from JSON made of four nested objects under "data",
 * "owner_ships", "types" and "vehicles", each handed to the mapper for its own type. parse reads
 * the keys in any order, ignores and skips unknown ones, and returns null for input that is not an
 * object. serialize writes only the fields that are not null.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Vehicle$$JsonObjectMapper extends JsonMapper<Vehicle> {
  /**
   * Each nested mapper is looked up once when the class loads and reused by every parse and
   * serialize call.
   */
  private static final JsonMapper<TypesItem> TYPESITEM_CALTADEX_COM_VN_MODEL_TYPESITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(TypesItem.class);
  private static final JsonMapper<OwnerShipsItem> OWNERSHIPSITEM_CALTADEX_COM_VN_MODEL_OWNERSHIPSITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(OwnerShipsItem.class);
  private static final JsonMapper<VehicleChildItem> VEHICLECHILDITEM_CALTADEX_COM_VN_MODEL_VEHICLECHILDITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(VehicleChildItem.class);
  private static final JsonMapper<VehicleItem> VEHICLEITEM_CALTADEX_COM_VN_MODEL_VEHICLEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(VehicleItem.class);

  @Override
  public Vehicle parse(JsonParser jsonParser) throws IOException {
    Vehicle instance = new Vehicle();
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
      // For "types", TypesItem's parse stops on the object's closing brace, so the skipChildren
      // that follows does nothing. For an unknown key holding an object or array, skipChildren
      // jumps past the whole value.
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Vehicle instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.setData(VEHICLECHILDITEM_CALTADEX_COM_VN_MODEL_VEHICLECHILDITEM__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("owner_ships".equals(fieldName)) {
      instance.setOwner_ships(OWNERSHIPSITEM_CALTADEX_COM_VN_MODEL_OWNERSHIPSITEM__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("types".equals(fieldName)) {
      // A "types" value that is not an object, such as JSON null, sets the field to null, because
      // TypesItem's parse returns null for it.
      instance.setTypes(TYPESITEM_CALTADEX_COM_VN_MODEL_TYPESITEM__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("vehicles".equals(fieldName)) {
      instance.setVehicles(VEHICLEITEM_CALTADEX_COM_VN_MODEL_VEHICLEITEM__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(Vehicle object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      // Passing true makes each nested mapper write its own braces, since only the field name has
      // been written here.
      VEHICLECHILDITEM_CALTADEX_COM_VN_MODEL_VEHICLECHILDITEM__JSONOBJECTMAPPER.serialize(object.getData(), jsonGenerator, true);
    }
    if (object.getOwner_ships() != null) {
      jsonGenerator.writeFieldName("owner_ships");
      OWNERSHIPSITEM_CALTADEX_COM_VN_MODEL_OWNERSHIPSITEM__JSONOBJECTMAPPER.serialize(object.getOwner_ships(), jsonGenerator, true);
    }
    if (object.getTypes() != null) {
      jsonGenerator.writeFieldName("types");
      TYPESITEM_CALTADEX_COM_VN_MODEL_TYPESITEM__JSONOBJECTMAPPER.serialize(object.getTypes(), jsonGenerator, true);
    }
    if (object.getVehicles() != null) {
      jsonGenerator.writeFieldName("vehicles");
      VEHICLEITEM_CALTADEX_COM_VN_MODEL_VEHICLEITEM__JSONOBJECTMAPPER.serialize(object.getVehicles(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
