/*
 * Checks the JSON helpers. It covers which strings count as JSON, as objects or as arrays, how
 * JsonUtils.parseArray fills a DataList from an array, and how JsonUtil.fillBean fills a DataBean
 * whose values can be written back as JSON and read again.
 */
package recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.DataBean;
import model.DataItem;
import position.DataList;

/** The JSON checks of JsonHelper and the records and lists that it fills. */
@RunWith(RobolectricTestRunner.class)
public class JsonRecordsTest {

    @Test
    public void tellsObjectsFromArraysAndNonJson() {
        assertTrue(JsonChecker.isJson("{\"a\":1}"));
        assertTrue(JsonChecker.isJson("[1,2]"));
        // An array is valid JSON but not a JSON object.
        assertFalse(JsonChecker.isJsonObject("[1,2]"));
        assertFalse(JsonUtil.isValidJson("not json"));
        // Null input gives false rather than an exception.
        assertFalse(JsonParser.isValid(null));
        assertTrue(JsonUtil.isArray("[{\"a\":1}]"));
        assertFalse(JsonUtil.isArray("{\"a\":1}"));
    }

    @Test
    public void fillsListWithTheObjectsOfAnArrayAndWritesItBack() throws Exception {
        DataList list = new DataList();
        // The bare 7 is not an object, so only the two objects become items, kept in their order.
        JsonUtils.parseArray(list, new JSONArray("[{\"name\":\"gold\",\"count\":3},7,{\"name\":\"oil\"}]"));
        assertEquals(2, list.size());
        DataItem first = list.get(0);
        assertEquals("gold", first.getString("name"));
        assertEquals(3, first.getInt("count"));
        // Missing keys read as defaults: 0 for numbers and "" for strings.
        assertEquals(0, list.<DataItem>get(1).getInt("count"));
        assertEquals("", list.<DataItem>get(1).getString("missing"));
        // Written back, the list equals the input array minus the skipped 7, with every field and
        // the order kept.
        assertEquals(new JSONArray("[{\"name\":\"gold\",\"count\":3},{\"name\":\"oil\"}]").toString(), list.toString());
    }

    @Test
    public void beanKeepsCopiedValuesAndStoresThemAsJson() throws Exception {
        DataBean bean = new DataBean();
        JsonUtil.fillBean(bean, new JSONObject("{\"type\":\"popup\",\"shown\":true,\"id\":5}"));
        // Setting id to 6 after the fill replaces the copied 5.
        bean.putInt("id", 6);
        assertEquals("popup", bean.getValue("type"));
        assertTrue(bean.getFlag("shown"));
        assertEquals(6, bean.getNumber("id"));
        // The round trip through toJson shows that the changed value, not the copied one, is what
        // gets stored.
        DataBean stored = new DataBean(new JSONObject(bean.toJson()));
        assertEquals(6, stored.getNumber("id"));
        // A flag that was never set reads false.
        assertFalse(stored.getFlag("missing"));
    }
}
