/*
 * Reads an Index object from JSON and writes it back. parse moves to the opening brace and, for
 * each key, steps onto the value and calls parseField. parseField builds two lists (arr_banner of
 * BannerPromo and dayLabel of strings) and fills arr_banner_text and data through the BannerText
 * and CreditInfo mappers. serialize writes the four keys in that same order, each only when it is
 * not null, and writes each nested object with its own braces.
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
 * Mapper for Index. Keys: arr_banner, arr_banner_text, data, dayLabel. Unknown keys are skipped.
 */
public final class Index$$JsonObjectMapper extends JsonMapper<Index> {
    /**
     * The three nested mappers are looked up once when this class loads and are reused for each
     * element and field.
     */
    private static final JsonMapper<CreditInfo> CALTADEX_COM_VN_MODEL_CREDITINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(CreditInfo.class);
    private static final JsonMapper<Index.BannerText> CALTADEX_COM_VN_MODEL_INDEX_BANNERTEXT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Index.BannerText.class);
    private static final JsonMapper<BannerPromo> CALTADEX_COM_VN_MODEL_BANNERPROMO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BannerPromo.class);

    @Override
    public Index parse(JsonParser jsonParser) throws IOException {
        Index instance = new Index();
        if (jsonParser.getCurrentToken() == null) {
            // Only a parser that has not read its first token is moved. Otherwise the parser
            // already stands on this object's value.
            jsonParser.nextToken();
        }
        // A value that is not an object, including JSON null, gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            // parseField must leave the parser on the last token of the value it read, such as the
            // last string, an END_ARRAY or an END_OBJECT. The loop's nextToken then lands on the
            // next key.
            parseField(instance, fieldName, jsonParser);
            // Skips the object or array under an unknown key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Index instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("arr_banner".equals(fieldName)) {
            // Only an array is read. Any other value, such as "arr_banner": null, sets the list to
            // null rather than to an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<BannerPromo> collection1 = new ArrayList<BannerPromo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is handed to the BannerPromo mapper while the parser is on the
                    // element's first token. A null element therefore adds null to the list, and
                    // an object is read whole.
                    collection1.add(CALTADEX_COM_VN_MODEL_BANNERPROMO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setArr_banner(collection1);
            } else {
                instance.setArr_banner(null);
            }
        } else if ("arr_banner_text".equals(fieldName)) {
            // arr_banner_text is read as one object through the BannerText mapper, not as a list.
            instance.setArr_banner_text(CALTADEX_COM_VN_MODEL_INDEX_BANNERTEXT__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("data".equals(fieldName)) {
            instance.setData(CALTADEX_COM_VN_MODEL_CREDITINFO__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("dayLabel".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> collection1 = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Element strings go through getValueAsString, so numbers become text and JSON
                    // null stays null.
                    collection1.add(jsonParser.getValueAsString(null));
                }
                instance.setDayLabel(collection1);
            } else {
                instance.setDayLabel(null);
            }
        }
    }

    @Override
    public void serialize(Index object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<BannerPromo> lslist = object.getArr_banner();
        if (lslist != null) {
            jsonGenerator.writeFieldName("arr_banner");
            jsonGenerator.writeStartArray();
            for (BannerPromo element : lslist) {
                // Null banners are left out, so [b, null] is written as [b] and comes back one
                // element shorter.
                if (element != null) {
                    CALTADEX_COM_VN_MODEL_BANNERPROMO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getArr_banner_text() != null) {
            jsonGenerator.writeFieldName("arr_banner_text");
            CALTADEX_COM_VN_MODEL_INDEX_BANNERTEXT__JSONOBJECTMAPPER.serialize(object.getArr_banner_text(), jsonGenerator, true);
        }
        if (object.getData() != null) {
            jsonGenerator.writeFieldName("data");
            CALTADEX_COM_VN_MODEL_CREDITINFO__JSONOBJECTMAPPER.serialize(object.getData(), jsonGenerator, true);
        }
        List<String> lslist2 = object.getDayLabel();
        if (lslist2 != null) {
            jsonGenerator.writeFieldName("dayLabel");
            jsonGenerator.writeStartArray();
            for (String element : lslist2) {
                if (element != null) {
                    jsonGenerator.writeString(element);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
