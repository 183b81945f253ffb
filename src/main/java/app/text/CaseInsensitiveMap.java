/*
 * A HashMap whose get and put lower-case String keys with the given locale, so "Key" and "KEY"
 * reach the same entry. Keys must be Strings: any other type throws ClassCastException, and a null
 * key throws NullPointerException. Other methods, such as containsKey and remove, are not
 * overridden and see the lower-cased keys as stored.
 */
package app.text;

import java.util.HashMap;
import java.util.Locale;

public final class CaseInsensitiveMap extends HashMap {
    public final Locale locale;

    public CaseInsensitiveMap(Locale locale) {
        this.locale = locale;
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final Object get(Object obj) {
        return super.get(((String) obj).toLowerCase(this.locale));
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final Object put(Object obj, Object obj2) {
        String str = (String) obj;
        Object value = obj2;
        return super.put(str.toLowerCase(this.locale), value);
    }
}
