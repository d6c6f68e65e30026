/*
 * Checks two helper rules through their results. Registering the same object twice with
 * EventBusHelper must still deliver each post once, and unregistering or registering objects the
 * bus cannot use must not throw. CommonUtils.ObjectToMapUtil must turn an object's fields,
 * inherited ones included, or a map's entries into string values, dropping nulls and static
 * fields.
 */
package com.lorvidor.flychat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lorvidor.flychat.manager.EventBusHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/** EventBus registration and request flattening rules that many screens rely on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoreRulesTest {

    /**
     * Counts String events posted on the default bus; this count is what tells one delivery from
     * two.
     */
    public static class Listener {
        int received;

        @Subscribe
        public void on(String event) {
            received++;
        }
    }

    /** A screen without any @Subscribe method. */
    public static class Quiet {
    }

    @Test
    public void registeringTwiceDeliversOnceAndUnregisterIsSafe() {
        Listener listener = new Listener();
        // Nothing is registered yet, so the helper has to accept unregistering an object it never
        // registered.
        EventBusHelper.unregister(listener);
        EventBusHelper.register(listener);
        EventBusHelper.register(listener);
        EventBus.getDefault().post("hello");
        // Two register calls gave exactly one delivery, so a repeated register has no effect.
        assertEquals(1, listener.received);
        EventBusHelper.unregister(listener);
        EventBus.getDefault().post("again");
        assertEquals(1, listener.received);
        // Quiet has no @Subscribe method, so this line passes only if the helper accepts such an
        // object without throwing.
        EventBusHelper.register(new Quiet());
    }

    static class Base {
        String token = "t";
        static String ignored = "s";
    }

    /**
     * Base.token is inherited, Base.ignored is static, page is a primitive and name stays null:
     * one field for each rule the flattening keeps.
     */
    static class Request extends Base {
        int page = 2;
        String name;
    }

    @Test
    public void requestObjectsFlattenToStrings() throws IllegalAccessException {
        // Expected result: page gives "2", the inherited token gives "t", name is absent because
        // it is null, and ignored is absent because it is static.
        Map<String, String> map = CommonUtils.ObjectToMapUtil(new Request());
        assertEquals("2", map.get("page"));
        assertEquals("t", map.get("token"));
        assertFalse(map.containsKey("name"));
        assertFalse(map.containsKey("ignored"));
        Map<String, Object> plain = new LinkedHashMap<>();
        plain.put("a", 1);
        plain.put("b", null);
        // Given a plain map, the null entry "b" is dropped, leaving only "a", so the size is 1.
        assertEquals(1, CommonUtils.ObjectToMapUtil(plain).size());
    }
}
