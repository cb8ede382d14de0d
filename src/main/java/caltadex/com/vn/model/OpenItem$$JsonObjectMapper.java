/*
 * Converts between JSON objects and OpenItem using Jackson streaming calls under the LoganSquare
 * JsonMapper contract. parse checks that the parser is at an object, then hands each key/value
 * pair to parseField, which fills the list of OpenReport entries and three long totals. Nested
 * report objects go to the shared OpenReport mapper in both directions. serialize writes the same
 * four keys and can leave out the enclosing braces so that a caller can embed the fields in an
 * object it has already opened.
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

public final class OpenItem$$JsonObjectMapper extends JsonMapper<OpenItem> {
  /**
   * Looked up once when the class loads and reused for every element of the "items" array, both
   * when reading and when writing.
   */
  private static final JsonMapper<OpenReport> OPENREPORT__JSONOBJECTMAPPER = LoganSquare.mapperFor(OpenReport.class);

  @Override
  public OpenItem parse(JsonParser jp) throws IOException {
    OpenItem instance = new OpenItem();
    // A fresh parser has no current token yet, so it is advanced once; a parser already sitting on
    // START_OBJECT, as happens inside an array, is left where it is.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any non-object value, including JSON null, yields a null OpenItem after skipChildren steps
    // past its contents.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // Each pass reads a FIELD_NAME, moves to its value and hands it to parseField; skipChildren
    // then skips the value of an unknown key that is an object or array, so the loop always
    // resumes at the next key.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OpenItem instance, String fieldName, JsonParser jp) throws IOException {
    // Each element goes through OpenReport's parse, which returns null for non-object elements, so
    // [{...},null] gives a list of size 2 whose second entry is null.
    if ("items".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<OpenReport> collection1 = new ArrayList<OpenReport>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(OPENREPORT__JSONOBJECTMAPPER.parse(jp));
        }
        instance.setItems(collection1);
      } else {
        // A JSON null or any other non-array value under "items" clears the list rather than
        // keeping the previous one.
        instance.setItems(null);
      }
    } else if ("overdue_amount".equals(fieldName)) {
      // getValueAsLong also converts numeric text, so "150" becomes 150; text that is not a
      // number, or null, becomes 0.
      instance.setOverdue_amount(jp.getValueAsLong());
    } else if ("pending_overdue_amount".equals(fieldName)) {
      instance.setPending_overdue_amount(jp.getValueAsLong());
    } else if ("total_amount".equals(fieldName)) {
      instance.setTotal_amount(jp.getValueAsLong());
    }
  }

  @Override
  public void serialize(OpenItem object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    List<OpenReport> lslistItems = object.getItems();
    // A null list leaves the "items" key out entirely, and null entries inside the list are
    // dropped, so [a,null] is written as [a].
    if (lslistItems != null) {
      jgen.writeFieldName("items");
      jgen.writeStartArray();
      for (OpenReport lslistItemsItem : lslistItems) {
        if (lslistItemsItem != null) {
          OPENREPORT__JSONOBJECTMAPPER.serialize(lslistItemsItem, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    // The totals are primitives and are always written, so a value that was never set goes out as
    // 0.
    jgen.writeNumberField("overdue_amount", object.getOverdue_amount());
    jgen.writeNumberField("pending_overdue_amount", object.getPending_overdue_amount());
    jgen.writeNumberField("total_amount", object.getTotal_amount());
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
