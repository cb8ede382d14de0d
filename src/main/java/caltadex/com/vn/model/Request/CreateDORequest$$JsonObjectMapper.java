/*
 * Converts CreateDORequest objects to and from JSON objects using Jackson's streaming parser and
 * generator under LoganSquare's JsonMapper contract. parse walks the object's keys and hands each
 * value to parseField, which fills one of seven list properties or the so_num string. Keys
 * parseField does not recognise are skipped. serialize writes the same keys back, leaving out any
 * list or so_num that is null. The parser's position is shared state: parseField must leave it on
 * the last token of the value it read, so the loop in parse can step to the next key.
 */
package caltadex.com.vn.model.Request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CreateDORequest$$JsonObjectMapper extends JsonMapper<CreateDORequest> {

  /**
   * Returns null when the current value is not a JSON object, such as a top-level array or a JSON
   * null. It skips that value first, so the parser ends up past it.
   */
  @Override
  public CreateDORequest parse(JsonParser jsonParser) throws IOException {
    CreateDORequest instance = new CreateDORequest();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on the
    // object's opening brace, as for a nested value, is used from there.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps onto its value and dispatches it. skipChildren then jumps over
    // an object or array under a key parseField ignored. For known keys the parser already rests
    // on END_ARRAY or a scalar, where skipChildren does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys are matched exactly and case-sensitively. A key not listed here changes nothing, so the
   * instance keeps its default empty list or null so_num.
   */
  @Override
  public void parseField(CreateDORequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("item_do_note".equals(fieldName)) {
      // Anything other than an array, including JSON null or a bare scalar, stores null and
      // replaces the empty list the instance started with.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = null;
          // getValueAsString(null) yields null for a JSON null element, so the list keeps one
          // entry per array slot.
          item = jsonParser.getValueAsString(null);
          collection.add(item);
        }
        instance.setItem_do_note(collection);
      } else {
        instance.setItem_do_note(null);
      }
    } else if ("item_free_bags".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Double> collection = new ArrayList<Double>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Double item = null;
          // A JSON null element becomes a null Double rather than 0.0, and other values go through
          // getValueAsDouble, so [1.5, null, 2] reads as [1.5, null, 2.0].
          item = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Double.valueOf(jsonParser.getValueAsDouble());
          collection.add(item);
        }
        instance.setItem_free_bags(collection);
      } else {
        instance.setItem_free_bags(null);
      }
    } else if ("item_freequency".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Integer item = null;
          // Same null handling as the double lists, but values are read as int through
          // getValueAsInt.
          item = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt());
          collection.add(item);
        }
        instance.setItem_freequency(collection);
      } else {
        instance.setItem_freequency(null);
      }
    } else if ("item_quantity".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Double> collection = new ArrayList<Double>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Double item = null;
          item = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Double.valueOf(jsonParser.getValueAsDouble());
          collection.add(item);
        }
        instance.setItem_quantity(collection);
      } else {
        instance.setItem_quantity(null);
      }
    } else if ("item_total_quantity".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Double> collection = new ArrayList<Double>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Double item = null;
          item = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Double.valueOf(jsonParser.getValueAsDouble());
          collection.add(item);
        }
        instance.setItem_total_quantity(collection);
      } else {
        instance.setItem_total_quantity(null);
      }
    } else if ("item_trailer_number".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = null;
          item = jsonParser.getValueAsString(null);
          collection.add(item);
        }
        instance.setItem_trailer_number(collection);
      } else {
        instance.setItem_trailer_number(null);
      }
    } else if ("item_truck_number".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = null;
          item = jsonParser.getValueAsString(null);
          collection.add(item);
        }
        instance.setItem_truck_number(collection);
      } else {
        instance.setItem_truck_number(null);
      }
    } else if ("so_num".equals(fieldName)) {
      // so_num is the only scalar key, and a JSON null gives a null string.
      instance.setSo_num(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(CreateDORequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so a caller that already opened an
    // object can emit these keys inside it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> lista = object.getItem_do_note();
    // A null list omits the key altogether, and parsing that output leaves the default empty list,
    // so null comes back as empty.
    if (lista != null) {
      jsonGenerator.writeFieldName("item_do_note");
      jsonGenerator.writeStartArray();
      for (String item : lista) {
        // Null elements are left out, so ["A", null, "B"] is written as ["A","B"] and the later
        // entries move to lower indices.
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<Double> listb = object.getItem_free_bags();
    if (listb != null) {
      jsonGenerator.writeFieldName("item_free_bags");
      jsonGenerator.writeStartArray();
      for (Double item : listb) {
        // The numeric lists follow the same rule: [1.5, null, 2.0] is written as [1.5,2.0].
        if (item != null) {
          jsonGenerator.writeNumber(item.doubleValue());
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<Integer> listc = object.getItem_freequency();
    if (listc != null) {
      jsonGenerator.writeFieldName("item_freequency");
      jsonGenerator.writeStartArray();
      for (Integer item : listc) {
        if (item != null) {
          jsonGenerator.writeNumber(item.intValue());
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<Double> listd = object.getItem_quantity();
    if (listd != null) {
      jsonGenerator.writeFieldName("item_quantity");
      jsonGenerator.writeStartArray();
      for (Double item : listd) {
        if (item != null) {
          jsonGenerator.writeNumber(item.doubleValue());
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<Double> liste = object.getItem_total_quantity();
    if (liste != null) {
      jsonGenerator.writeFieldName("item_total_quantity");
      jsonGenerator.writeStartArray();
      for (Double item : liste) {
        if (item != null) {
          jsonGenerator.writeNumber(item.doubleValue());
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> listf = object.getItem_trailer_number();
    if (listf != null) {
      jsonGenerator.writeFieldName("item_trailer_number");
      jsonGenerator.writeStartArray();
      for (String item : listf) {
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> listg = object.getItem_truck_number();
    if (listg != null) {
      jsonGenerator.writeFieldName("item_truck_number");
      jsonGenerator.writeStartArray();
      for (String item : listg) {
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getSo_num() != null) {
      jsonGenerator.writeStringField("so_num", object.getSo_num());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
