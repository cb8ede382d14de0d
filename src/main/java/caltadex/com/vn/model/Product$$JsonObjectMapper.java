/*
 * Converts Product to and from JSON. parse loops over the object's keys and sends each value to
 * parseField, which reads text and id directly, builds lists of Media and TypicalProject through
 * their mappers, and parses "media" as one Media. serialize writes the keys in alphabetical order,
 * with id on every call and any other field only when it is not null, and writes each list element
 * through the same nested mappers, which are held once for the whole class.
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

/**
 * Mapper for Product. Keys: description, id, list_typical_projects, media, name, product_images, short_description, using_benefit, using_instruction. Unknown keys are skipped.
 */
public final class Product$$JsonObjectMapper extends JsonMapper<Product> {
    /**
     * Used both for the single "media" value and for each element of "product_images".
     */
    private static final JsonMapper<Media> CALTADEX_COM_VN_MODEL_MEDIA__JSONOBJECTMAPPER = LoganSquare.mapperFor(Media.class);
    /**
     * Used for each element of "list_typical_projects" in both directions.
     */
    private static final JsonMapper<TypicalProject> CALTADEX_COM_VN_MODEL_TYPICALPROJECT__JSONOBJECTMAPPER = LoganSquare.mapperFor(TypicalProject.class);

    @Override
    public Product parse(JsonParser jsonParser) throws IOException {
        Product instance = new Product();
        // Moves onto the first token when parse starts a document.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, including JSON null, gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // parseField reads from the value token, so the parser steps past the key first.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the object or array under an unknown key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Product instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("description".equals(fieldName)) {
            instance.setDescription(jsonParser.getValueAsString(null));
        } else if ("id".equals(fieldName)) {
            // getValueAsInt gives 0 for a value that isn't numeric, such as JSON null.
            instance.setId(jsonParser.getValueAsInt());
        } else if ("list_typical_projects".equals(fieldName)) {
            // Only an array builds a list; null or any other value sets the list to null, and an
            // object there is skipped by the loop in parse.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<TypicalProject> collection1 = new ArrayList<TypicalProject>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is parsed in place, and whatever TypicalProject's mapper
                    // returns, null included, is added as is.
                    collection1.add(CALTADEX_COM_VN_MODEL_TYPICALPROJECT__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setList_typical_projects(collection1);
            } else {
                instance.setList_typical_projects(null);
            }
        } else if ("media".equals(fieldName)) {
            // A non-object such as null gives a null media, since Media's mapper returns null for
            // it.
            instance.setMedia(CALTADEX_COM_VN_MODEL_MEDIA__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("name".equals(fieldName)) {
            instance.setName(jsonParser.getValueAsString(null));
        } else if ("product_images".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Media> collection1 = new ArrayList<Media>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A null element in the array is added as a null entry, because Media's mapper
                    // returns null for non-objects; [null, {...}] gives two entries.
                    collection1.add(CALTADEX_COM_VN_MODEL_MEDIA__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setProduct_images(collection1);
            } else {
                instance.setProduct_images(null);
            }
        } else if ("short_description".equals(fieldName)) {
            instance.setShort_description(jsonParser.getValueAsString(null));
        } else if ("using_benefit".equals(fieldName)) {
            instance.setUsing_benefit(jsonParser.getValueAsString(null));
        } else if ("using_instruction".equals(fieldName)) {
            instance.setUsing_instruction(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(Product object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getDescription() != null) {
            jsonGenerator.writeStringField("description", object.getDescription());
        }
        // id is a primitive, so it is written even when the JSON had none, as 0.
        jsonGenerator.writeNumberField("id", object.getId());
        List<TypicalProject> lslist = object.getList_typical_projects();
        if (lslist != null) {
            jsonGenerator.writeFieldName("list_typical_projects");
            jsonGenerator.writeStartArray();
            for (TypicalProject element : lslist) {
                // Null entries are left out, so a parsed [null, {...}] writes back as one element.
                if (element != null) {
                    CALTADEX_COM_VN_MODEL_TYPICALPROJECT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getMedia() != null) {
            jsonGenerator.writeFieldName("media");
            CALTADEX_COM_VN_MODEL_MEDIA__JSONOBJECTMAPPER.serialize(object.getMedia(), jsonGenerator, true);
        }
        if (object.getName() != null) {
            jsonGenerator.writeStringField("name", object.getName());
        }
        // A second local keeps the image list apart from the project list above.
        List<Media> lslist2 = object.getProduct_images();
        if (lslist2 != null) {
            jsonGenerator.writeFieldName("product_images");
            jsonGenerator.writeStartArray();
            for (Media element : lslist2) {
                // Null images are not written either, and an empty list writes [].
                if (element != null) {
                    CALTADEX_COM_VN_MODEL_MEDIA__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getShort_description() != null) {
            jsonGenerator.writeStringField("short_description", object.getShort_description());
        }
        if (object.getUsing_benefit() != null) {
            jsonGenerator.writeStringField("using_benefit", object.getUsing_benefit());
        }
        if (object.getUsing_instruction() != null) {
            jsonGenerator.writeStringField("using_instruction", object.getUsing_instruction());
        }
        // Closes the object only if this call opened it.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
