/*
 * Writes one bean property, key and value, into serialized output. The constructor folds the
 * feature lists on the bean type and on the field into boolean flags and the `features` bitmask.
 * `getPropertyValue` and `formatValue` read the value from a source object. `writePrefix` emits
 * the key, and `writeValue` picks a value serializer, caches it on first use, and then branches on
 * null values, enums, date formats and wide longs. The cached key strings and `valueSerializer`
 * are filled lazily and are mutable, so the class resolved by the first `writeValue` call becomes
 * the reference for later calls.
 */
package app.json.serializer;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

import app.json.serializer.b0_2;
import app.json.serializer.d1_2;
import app.json.serializer.e1_2;
import app.json.serializer.i0_2;
import app.json.serializer.j;
import app.json.serializer.j0_2;
import app.json.serializer.p0_2;
import app.json.serializer.t0_2;
import app.json.serializer.u_2;
import app.json.serializer.x_2;

import y3.c_2;
import y3.l;

import p3.b_2;
import p3.d;

import o3.a_2;

public class PropertySerializer implements Comparable<PropertySerializer> {
    public boolean browserCompatible;
    public String dateFormat;
    public String singleQuotedKey;
    public String unquotedKey;
    public j beanContext;

    public SerializerEntry valueSerializer;

    public final c_2 fieldInfo;

    public int features;

    public boolean writeEnumAsString = false;
    public boolean writeEnumAsName = false;
    public boolean disableCircularRef = false;
    public boolean hasCustomSerializer = false;
    public boolean skipNullValues = false;

    public final String keyPrefix;

    public final boolean hasSpecialFeature;

    public PropertySerializer(Class<?> beanType, c_2 fieldInfo) {
        this.fieldInfo = fieldInfo;
        this.beanContext = new j(beanType, fieldInfo);

        // Type-level features are read first, and only five of them are recognised. Of these, only
        // `BrowserCompatible` and `WriteMapNullValue` add bits to `features`; the other three only
        // set flags.
        if (beanType != null) {
            d typeAnnotation = l.L(beanType, d.class);
            if (typeAnnotation != null) {
                for (e1_2 feature : typeAnnotation.serialzeFeatures()) {
                    if (feature == e1_2.WriteEnumUsingToString) {
                        this.writeEnumAsString = true;
                    } else if (feature == e1_2.WriteEnumUsingName) {
                        this.writeEnumAsName = true;
                    } else if (feature == e1_2.DisableCircularReferenceDetect) {
                        this.disableCircularRef = true;
                    } else if (feature == e1_2.BrowserCompatible) {
                        this.features |= e1_2.BrowserCompatible.a;
                        this.browserCompatible = true;
                    } else if (feature == e1_2.WriteMapNullValue) {
                        this.features |= e1_2.WriteMapNullValue.a;
                    }
                }
            }
        }

        {
            fieldInfo.s0();
            // The key is built once per instance. For `fieldInfo.a` equal to `id` the prefix is
            // `"id":`.
            keyPrefix = '"' + fieldInfo.a + "\":";
        }

        boolean hasSpecialFeature = false;

        b_2 fieldAnnotation = fieldInfo.t();

        if (fieldAnnotation != null) {
            for (e1_2 feature : fieldAnnotation.serialzeFeatures()) {
                // `hasSpecialFeature` becomes true as soon as any field feature's `a()` bits
                // overlap `e1_2.S`. The loop stops at the first match.
                if ((feature.a() & e1_2.S) != 0) {
                    hasSpecialFeature = true;
                    break;
                }
            }

            dateFormat = fieldAnnotation.format();
            // A blank or whitespace-only format such as "  " becomes null. Every later date check
            // tests for null, so a blank format means no formatting.
            if (dateFormat.trim().length() == 0) {
                dateFormat = null;
            }

            for (e1_2 feature : fieldAnnotation.serialzeFeatures()) {
                if (feature == e1_2.WriteEnumUsingToString) {
                    writeEnumAsString = true;
                } else if (feature == e1_2.WriteEnumUsingName) {
                    writeEnumAsName = true;
                } else if (feature == e1_2.DisableCircularReferenceDetect) {
                    this.disableCircularRef = true;
                } else if (feature == e1_2.BrowserCompatible) {
                    this.browserCompatible = true;
                }
            }
            // The value computed by `e1_2.t` over all field features is OR-ed on top of the
            // type-level bits, so field features add to them and never clear them.
            features = features | e1_2.t(fieldAnnotation.serialzeFeatures());
        }

        this.hasSpecialFeature = hasSpecialFeature;
        // This flag is decided once from `fieldInfo.b`, and `getPropertyValue` reads it on every
        // call.
        skipNullValues = l.l0(fieldInfo.b) || l.k0(fieldInfo.b);
    }

    @Override
    public int compareTo(PropertySerializer other) {
        return this.fieldInfo.compareTo(other.fieldInfo);
    }

    public Object formatValue(Object source) throws IllegalAccessException, InvocationTargetException {
        Object fieldValue = fieldInfo.r(source);

        // Formatting applies only when `fieldInfo.e` is exactly `java.util.Date` or
        // `java.sql.Date` and the value is non-null. A new `SimpleDateFormat` is built on each
        // call, with locale `a_2.b` and time zone `a_2.a`, and the value is returned as a String.
        if (dateFormat != null && fieldValue != null && (fieldInfo.e == Date.class || fieldInfo.e == java.sql.Date.class)) {
            SimpleDateFormat format = new SimpleDateFormat(dateFormat, a_2.b);
            format.setTimeZone(a_2.a);
            fieldValue = format.format(fieldValue);
        }

        return fieldValue;
    }

    public Object getPropertyValue(Object source) throws IllegalAccessException, InvocationTargetException {
        Object propertyValue = fieldInfo.r(source);
        // When the flag is set, any value for which `l.o0` is false is replaced by null. Otherwise
        // the raw value passes through.
        if (skipNullValues && !l.o0(propertyValue)) {
            propertyValue = null;
        }

        return propertyValue;
    }

    public void writePrefix(i0_2 serializer) {
        d1_2 out = serializer.k;

        // When `out.f` is false the key is written with no quotes, for example `id:`. When it is
        // true, single quotes (`'id':`) are used if `UseSingleQuotes` is set in `out.c` or
        // `fieldInfo.i`; otherwise the precomputed double-quoted prefix is used.
        if (out.f) {
            boolean useSingleQuotes = e1_2.b(out.c, fieldInfo.i, e1_2.UseSingleQuotes);
            if (useSingleQuotes) {
                if (singleQuotedKey == null) {
                    singleQuotedKey = '\'' + fieldInfo.a + "':";
                }
                out.write(singleQuotedKey);
            } else {
                out.write(keyPrefix);
            }
        } else {
            if (unquotedKey == null) {
                unquotedKey = fieldInfo.a + ":";
            }
            out.write(unquotedKey);
        }
    }

    public void writeValue(i0_2 serializer, Object propertyValue) throws IOException, IllegalAccessException, InstantiationException {
        // This runs only on the first call. A null first value falls back to `fieldInfo.e`, and
        // primitives are boxed so the null branches below can match them; for example, `int`
        // becomes `Integer` and takes the `Number` path.
        if (valueSerializer == null) {
            Class<?> valueClass;
            if (propertyValue == null) {
                valueClass = fieldInfo.e;

                if (valueClass == byte.class) {
                    valueClass = Byte.class;
                } else if (valueClass == short.class) {
                    valueClass = Short.class;
                } else if (valueClass == int.class) {
                    valueClass = Integer.class;
                } else if (valueClass == long.class) {
                    valueClass = Long.class;
                } else if (valueClass == float.class) {
                    valueClass = Float.class;
                } else if (valueClass == double.class) {
                    valueClass = Double.class;
                } else if (valueClass == boolean.class) {
                    valueClass = Boolean.class;
                }
            } else {
                valueClass = propertyValue.getClass();
            }

            t0_2 valueSer;

            b_2 fieldAnnotation = fieldInfo.t();
            // A `serializeUsing` class other than `Void` is instantiated reflectively. Setting
            // `hasCustomSerializer` makes every later value reuse it, whatever its runtime class.
            if (fieldAnnotation != null && fieldAnnotation.serializeUsing() != Void.class) {
                valueSer = (t0_2) fieldAnnotation.serializeUsing().newInstance();
                hasCustomSerializer = true;
            } else if (dateFormat != null) {
                valueSer = null;
                // With a date format, `double`/`Double` and `float`/`Float` get `x_2` and `b0_2`
                // built with that format. Any other class falls back to `serializer.x`.
                if (valueClass == double.class || valueClass == Double.class) {
                    valueSer = new x_2(dateFormat);
                } else if (valueClass == float.class || valueClass == Float.class) {
                    valueSer = new b0_2(dateFormat);
                }

                if (valueSer == null) {
                    valueSer = serializer.x(valueClass);
                }
            } else {
                valueSer = serializer.x(valueClass);
            }

            valueSerializer = new SerializerEntry(valueSer, valueClass);
        }

        // The per-call feature bits are `fieldInfo.i`, plus `DisableCircularReferenceDetect` when
        // that flag is set, plus `this.features`.
        int fieldFeatures = disableCircularRef ? fieldInfo.i | e1_2.DisableCircularReferenceDetect.a : fieldInfo.i;
        fieldFeatures |= this.features;

        SerializerEntry entry = valueSerializer;

        if (propertyValue == null) {
            d1_2 out = serializer.k;
            // The null branches are tried in order and the first match returns. An `Object`-typed
            // field with `e1_2.S` enabled on `out` goes straight to `out.z0()`.
            if (fieldInfo.e == Object.class && out.z(e1_2.S)) {
                out.z0();
                return;
            }

            Class<?> valueClass = entry.valueClass;
            // The `Number`, `String`, `Boolean` and collection/array checks pass `this.features`
            // together with the matching null-handling bit to `out.B0`. These checks use the
            // cached class, not `fieldFeatures`.
            if (Number.class.isAssignableFrom(valueClass)) {
                out.B0(this.features, e1_2.WriteNullNumberAsZero.a);
                return;
            }
            if (String.class == valueClass) {
                out.B0(this.features, e1_2.WriteNullStringAsEmpty.a);
                return;
            }
            if (Boolean.class == valueClass) {
                out.B0(this.features, e1_2.WriteNullBooleanAsFalse.a);
                return;
            }

            if (Collection.class.isAssignableFrom(valueClass) || valueClass.isArray()) {
                out.B0(this.features, e1_2.WriteNullListAsEmpty.a);
                return;
            }

            t0_2 valueSer = entry.serializer;
            if (out.z(e1_2.S)) {
                if (valueSer instanceof j0_2) {
                    out.z0();
                    return;
                }
            }

            // If no null rule matched, the cached serializer receives null along with the field's
            // name, `fieldInfo.f` and the combined bits.
            valueSer.e(serializer, null, fieldInfo.a, fieldInfo.f, fieldFeatures);
            return;
        }

        if (fieldInfo.q) {
            // For enum properties, `writeEnumAsName` is checked first, so `name()` wins when both
            // flags are set. If neither flag is set, the value goes through the normal serializer
            // path.
            if (writeEnumAsName) {
                serializer.k.D0(((Enum<?>) propertyValue).name());
                return;
            } else if (writeEnumAsString) {
                serializer.k.D0(((Enum<?>) propertyValue).toString());
                return;
            }
        }

        t0_2 valueSerializer;

        Class<?> valueClass = propertyValue.getClass();
        // The cached serializer is reused only when the runtime class matches the cached class, or
        // when a custom serializer exists. Any other class is looked up through `serializer.x` on
        // every call and is not cached.
        if (valueClass == entry.valueClass || hasCustomSerializer) {
            valueSerializer = entry.serializer;
        } else {
            valueSerializer = serializer.x(valueClass);
        }

        // A date format sends every value, except through `x_2`/`b0_2`, to either `u_2.d` with
        // `beanContext` or `serializer.M` with the format string. The branch returns before any
        // later rule.
        if (dateFormat != null
                && !(valueSerializer instanceof x_2)
                && !(valueSerializer instanceof b0_2)) {
            if (valueSerializer instanceof u_2) {
                ((u_2) valueSerializer).d(serializer, propertyValue, beanContext);
            } else {
                serializer.M(propertyValue, dateFormat);
            }
            return;
        }

        // When `fieldInfo.s` is set, `j0_2` and `p0_2` serializers are called with a trailing
        // `true`. Other serializer types fall through.
        if (fieldInfo.s) {
            if (valueSerializer instanceof j0_2) {
                ((j0_2) valueSerializer).z(serializer, propertyValue, fieldInfo.a, fieldInfo.f, fieldFeatures, true);
                return;
            }
            if (valueSerializer instanceof p0_2) {
                ((p0_2) valueSerializer).q(serializer, propertyValue, fieldInfo.a, fieldInfo.f, fieldFeatures, true);
                return;
            }
        }

        // When `WriteClassName` is in `features` and the runtime class differs from `fieldInfo.e`,
        // a `j0_2` serializer is called with a trailing `false`.
        if ((features & e1_2.WriteClassName.a) != 0
                && valueClass != fieldInfo.e
                && valueSerializer instanceof j0_2) {
            ((j0_2) valueSerializer).z(serializer, propertyValue, fieldInfo.a, fieldInfo.f, fieldFeatures, false);
            return;
        }

        // Longs outside the exactly representable double range are written as strings.
        if (browserCompatible && (fieldInfo.e == Long.TYPE || fieldInfo.e == Long.class)) {
            long value = (Long) propertyValue;

            // The bound is 2^53−1. For example, 9007199254740992 fails the check and is written
            // through `D0` as the text `9007199254740992`, while 9007199254740991 falls through to
            // the normal serializer.
            if (value > 9007199254740991L || value < -9007199254740991L) {
                serializer.y().D0(Long.toString(value));
                return;
            }
        }

        // This is the default path for every value not handled above.
        valueSerializer.e(serializer, propertyValue, fieldInfo.a, fieldInfo.f, fieldFeatures);
    }

    /**
     * Pairs a resolved serializer with the class it was resolved for. The class is the boxed
     * declared type when the first value was null, and the null branches test it.
     */
    public static class SerializerEntry {
        public final t0_2 serializer;
        public final Class<?> valueClass;

        public SerializerEntry(t0_2 serializer, Class<?> valueClass) {
            this.serializer = serializer;
            this.valueClass = valueClass;
        }
    }
}
