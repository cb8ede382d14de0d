/*
 * Converts Support objects to and from JSON with a Jackson streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse walks one JSON object key by key and hands each value
 * to parseField, which matches the key exactly and case-sensitively and stores the value through a
 * Support setter. The "List_Solution_Custom" array is read element by element through the shared
 * Solution mapper. serialize writes the same keys back and leaves out every null field, so after a
 * round trip a missing key and a JSON null both end up as a null field.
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

public final class Support$$JsonObjectMapper extends JsonMapper<Support> {
  /**
   * Looked up once when the class loads and reused for every list element, both when parsing and
   * when serializing.
   */
  private static final JsonMapper<Solution> SOLUTION_CALTADEX_COM_VN_MODEL_SOLUTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Solution.class);

  @Override
  public Support parse(JsonParser jsonParser) throws IOException {
    Support instance = new Support();
    // A parser that has not read anything yet has no current token, so it is moved onto the first
    // one; a parser already placed on the object by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null, array or number, is skipped in full and
    // gives null rather than an empty Support.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name and then steps onto its value. For every known key,
    // parseField leaves the parser on the value's last token, and skipChildren then jumps over an
    // object or array held by an unknown key. For {"Status":"Open","X":{"a":1}}, Status is set, X
    // is ignored and skipped to its closing brace, and the next token ends the loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Support instance, String fieldName, JsonParser jsonParser) throws IOException {
    // An unknown key falls through every branch and changes nothing, and a repeated key overwrites
    // the earlier value. getValueAsString turns numbers and booleans into text and gives null for
    // a JSON null, object or array.
    if ("AccountId".equals(fieldName)) {
      instance.setAccountId(jsonParser.getValueAsString(null));
    } else if ("CaseOwner".equals(fieldName)) {
      instance.setCaseOwner(jsonParser.getValueAsString(null));
    } else if ("ClosedDate".equals(fieldName)) {
      instance.setClosedDate(jsonParser.getValueAsString(null));
    } else if ("ContactId".equals(fieldName)) {
      instance.setContactId(jsonParser.getValueAsString(null));
    } else if ("ContactPhone".equals(fieldName)) {
      instance.setContactPhone(jsonParser.getValueAsString(null));
    } else if ("CreatedDate".equals(fieldName)) {
      instance.setCreatedDate(jsonParser.getValueAsString(null));
    } else if ("Created_Date_Custom".equals(fieldName)) {
      instance.setCreated_Date_Custom(jsonParser.getValueAsString(null));
    } else if ("Description".equals(fieldName)) {
      instance.setDescription(jsonParser.getValueAsString(null));
    } else if ("Description_Custom".equals(fieldName)) {
      instance.setDescription_Custom(jsonParser.getValueAsString(null));
    } else if ("ListAttachmentName".equals(fieldName)) {
      instance.setListAttachmentName(jsonParser.getValueAsString(null));
    } else if ("List_Solution_Custom".equals(fieldName)) {
      // Any value that is not an array, including JSON null, sets the list to null; if that value
      // is an object, the loop in parse skips it afterwards.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Solution> list = new ArrayList<Solution>();
        // Each nextToken moves onto the first token of the next element, so an empty array []
        // gives an empty list, not null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Solution item = SOLUTION_CALTADEX_COM_VN_MODEL_SOLUTION__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.setList_Solution_Custom(list);
      } else {
        instance.setList_Solution_Custom(null);
      }
    } else if ("Raise_By_Custom".equals(fieldName)) {
      instance.setRaise_By_Custom(jsonParser.getValueAsString(null));
    } else if ("Solved_Date_Custom".equals(fieldName)) {
      instance.setSolved_Date_Custom(jsonParser.getValueAsString(null));
    } else if ("Status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsString(null));
    } else if ("Subject".equals(fieldName)) {
      instance.setSubject(jsonParser.getValueAsString(null));
    } else if ("Subject_Custom".equals(fieldName)) {
      instance.setSubject_Custom(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Support object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields are written into an object the caller has already
    // opened, and the caller must also close it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAccountId() != null) {
      jsonGenerator.writeStringField("AccountId", object.getAccountId());
    }
    if (object.getCaseOwner() != null) {
      jsonGenerator.writeStringField("CaseOwner", object.getCaseOwner());
    }
    if (object.getClosedDate() != null) {
      jsonGenerator.writeStringField("ClosedDate", object.getClosedDate());
    }
    if (object.getContactId() != null) {
      jsonGenerator.writeStringField("ContactId", object.getContactId());
    }
    if (object.getContactPhone() != null) {
      jsonGenerator.writeStringField("ContactPhone", object.getContactPhone());
    }
    if (object.getCreatedDate() != null) {
      jsonGenerator.writeStringField("CreatedDate", object.getCreatedDate());
    }
    if (object.getCreated_Date_Custom() != null) {
      jsonGenerator.writeStringField("Created_Date_Custom", object.getCreated_Date_Custom());
    }
    if (object.getDescription() != null) {
      jsonGenerator.writeStringField("Description", object.getDescription());
    }
    if (object.getDescription_Custom() != null) {
      jsonGenerator.writeStringField("Description_Custom", object.getDescription_Custom());
    }
    if (object.getListAttachmentName() != null) {
      jsonGenerator.writeStringField("ListAttachmentName", object.getListAttachmentName());
    }
    // Null elements are dropped, so a list [a, null, b] is written as an array of two elements.
    List<Solution> lslist_Solution_Custom = object.getList_Solution_Custom();
    if (lslist_Solution_Custom != null) {
      jsonGenerator.writeFieldName("List_Solution_Custom");
      jsonGenerator.writeStartArray();
      for (Solution element : lslist_Solution_Custom) {
        if (element != null) {
          SOLUTION_CALTADEX_COM_VN_MODEL_SOLUTION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getRaise_By_Custom() != null) {
      jsonGenerator.writeStringField("Raise_By_Custom", object.getRaise_By_Custom());
    }
    if (object.getSolved_Date_Custom() != null) {
      jsonGenerator.writeStringField("Solved_Date_Custom", object.getSolved_Date_Custom());
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("Status", object.getStatus());
    }
    if (object.getSubject() != null) {
      jsonGenerator.writeStringField("Subject", object.getSubject());
    }
    if (object.getSubject_Custom() != null) {
      jsonGenerator.writeStringField("Subject_Custom", object.getSubject_Custom());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
