package ralsarix.castiainvtools.utils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class ReflectionUtils {

    public static Field getFieldByType(Object obj, Class<?> owner, Class<?> type) {
        return getFieldByType(obj, owner, type, 0);
    }

    /**
     * Among the fields that owner declares with exactly this type, static ones included, in
     * declaration order, returns the one at index (from 0), made accessible; null when there is
     * none. obj is the instance the field will be used on.
     */
    public static Field getFieldByType(Object obj, Class<?> owner, Class<?> type, int index) {
        List<Field> fields = Arrays.stream(owner.getDeclaredFields()).filter(f -> f.getType() == type).toList();
        if (index < 0 || index >= fields.size()) return null;
        Field field = fields.get(index);
        field.setAccessible(true);
        return field;
    }
}
