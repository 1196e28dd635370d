/*
 * Passes the wrapped value() of a springfox Json to serializer.y().write; obj must be a Json, or
 * the cast throws ClassCastException.
 */
package alravik;

import java.lang.reflect.Type;

import springfox.documentation.spring.web.json.Json;

import app.json.serializer.i0_2;
import app.json.serializer.t0_2;

public class JsonValueSerializer implements t0_2 {
    public static final JsonValueSerializer instance = new JsonValueSerializer();

    @Override // t3.t0_2
    public void e(i0_2 serializer, Object obj, Object obj2, Type type, int i) {
        serializer.y().write(((Json) obj).value());
    }
}
