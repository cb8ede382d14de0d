/*
 * Translates a RequestToRelaseRequestPost to and from JSON for LoganSquare with Jackson's
 * streaming API. parse walks the keys of one object, and parseField reads most of them as strings,
 * payment_plan_type as an int and the two totals as doubles. The file key goes through a
 * TypeConverter<File> looked up from LoganSquare. serialize mirrors this, omitting null strings
 * and a null file but always writing the three numeric keys.
 */
package caltadex.com.vn.model.Request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.File;
import java.io.IOException;

public final class RequestToRelaseRequestPost$$JsonObjectMapper extends JsonMapper<RequestToRelaseRequestPost> {
  /**
   * Shared by all instances and filled on first use, so parse and serialize reach it only through
   * getjava_io_File_type_converter.
   */
  private static TypeConverter<File> java_io_File_type_converter;

  @Override
  public RequestToRelaseRequestPost parse(JsonParser jsonParser) throws IOException {
    RequestToRelaseRequestPost instance = new RequestToRelaseRequestPost();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Only an object produces an instance; an array, scalar or null at the top level is skipped
    // and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If a converter or scalar read leaves the parser on the start token of an object or array,
      // this skips to its end.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RequestToRelaseRequestPost instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("file".equals(fieldName)) {
      // The File value is whatever the converter registered with LoganSquare builds from the
      // current token.
      instance.setFile(getjava_io_File_type_converter().parse(jsonParser));
    } else if ("payment_plan_amount".equals(fieldName)) {
      instance.setPayment_plan_amount(jsonParser.getValueAsString(null));
    } else if ("payment_plan_date".equals(fieldName)) {
      instance.setPayment_plan_date(jsonParser.getValueAsString(null));
    } else if ("payment_plan_note".equals(fieldName)) {
      instance.setPayment_plan_note(jsonParser.getValueAsString(null));
    } else if ("payment_plan_option".equals(fieldName)) {
      instance.setPayment_plan_option(jsonParser.getValueAsString(null));
    } else if ("payment_plan_type".equals(fieldName)) {
      // getValueAsInt gives 0 for null or for non-numeric text and truncates decimals, so 2.7
      // becomes 2 and "3" becomes 3.
      instance.setPayment_plan_type(jsonParser.getValueAsInt());
    } else if ("report_type".equals(fieldName)) {
      instance.setReport_type(jsonParser.getValueAsString(null));
    } else if ("so_amounts".equals(fieldName)) {
      instance.setSo_amounts(jsonParser.getValueAsString(null));
    } else if ("so_number".equals(fieldName)) {
      instance.setSo_number(jsonParser.getValueAsString(null));
    } else if ("so_quantities".equals(fieldName)) {
      instance.setSo_quantities(jsonParser.getValueAsString(null));
    } else if ("total_payment_date".equals(fieldName)) {
      instance.setTotal_payment_date(jsonParser.getValueAsString(null));
    } else if ("total_quantity".equals(fieldName)) {
      // Both totals become 0.0 when the key holds null or text that does not parse as a number.
      instance.setTotal_quantity(jsonParser.getValueAsDouble());
    } else if ("total_selected_so_amount".equals(fieldName)) {
      instance.setTotal_selected_so_amount(jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(RequestToRelaseRequestPost object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getFile() != null) {
      // Passing true asks the converter to write the file key name itself before its value.
      getjava_io_File_type_converter().serialize(object.getFile(), "file", true, jsonGenerator);
    }
    if (object.getPayment_plan_amount() != null) {
      jsonGenerator.writeStringField("payment_plan_amount", object.getPayment_plan_amount());
    }
    if (object.getPayment_plan_date() != null) {
      jsonGenerator.writeStringField("payment_plan_date", object.getPayment_plan_date());
    }
    if (object.getPayment_plan_note() != null) {
      jsonGenerator.writeStringField("payment_plan_note", object.getPayment_plan_note());
    }
    if (object.getPayment_plan_option() != null) {
      jsonGenerator.writeStringField("payment_plan_option", object.getPayment_plan_option());
    }
    // Always written, so an instance whose type was never set is written with payment_plan_type 0,
    // which matches none of FILE, PLAN or PLAN_AND_FILE.
    jsonGenerator.writeNumberField("payment_plan_type", object.getPayment_plan_type());
    if (object.getReport_type() != null) {
      jsonGenerator.writeStringField("report_type", object.getReport_type());
    }
    if (object.getSo_amounts() != null) {
      jsonGenerator.writeStringField("so_amounts", object.getSo_amounts());
    }
    if (object.getSo_number() != null) {
      jsonGenerator.writeStringField("so_number", object.getSo_number());
    }
    if (object.getSo_quantities() != null) {
      jsonGenerator.writeStringField("so_quantities", object.getSo_quantities());
    }
    if (object.getTotal_payment_date() != null) {
      jsonGenerator.writeStringField("total_payment_date", object.getTotal_payment_date());
    }
    jsonGenerator.writeNumberField("total_quantity", object.getTotal_quantity());
    jsonGenerator.writeNumberField("total_selected_so_amount", object.getTotal_selected_so_amount());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * The first call asks LoganSquare for the File converter and caches it in the static field;
   * later calls return the cached one.
   */
  private final static TypeConverter<File> getjava_io_File_type_converter() {
    if (java_io_File_type_converter == null) {
      java_io_File_type_converter = LoganSquare.typeConverterFor(File.class);
    }
    return java_io_File_type_converter;
  }
}
