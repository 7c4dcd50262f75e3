package jb.activity.mbook.http;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class GsonHelperTest {

    static class Reply {
        int count;
        long total;
        double price;
        Integer page;
    }

    @Test
    public void emptyAndBadNumbersReadAsZero() {
        Gson gson = GsonHelper.getGson();
        Reply r = gson.fromJson("{\"count\":\"\",\"total\":\"12\",\"price\":\"x\",\"page\":3}", Reply.class);
        assertEquals(0, r.count);
        assertEquals(12L, r.total);
        assertEquals(0.0, r.price, 0);
        assertEquals(Integer.valueOf(3), r.page);
    }

    @Test
    public void nullNumbersReadAsZero() {
        Reply r = GsonHelper.getGson().fromJson("{\"count\":null,\"total\":\"12\",\"page\":null}", Reply.class);
        assertEquals(0, r.count);
        assertEquals(12L, r.total);
        assertEquals(Integer.valueOf(0), r.page);
    }
}
