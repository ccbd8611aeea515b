/**
 * Stand-in for the protection library's JniLib1578277021 (the native library behind
 * com.utils.BindDevice; plain stand-in). Its bodies are hidden native code: cV does nothing, cZ
 * gives false, cI 0 and cL null, whatever the index (the last argument). The only thing it does,
 * as a constructor would, is fill the first argument's this$N / val$... fields that are still
 * unset from the other arguments, by type, in the order they come.
 */
package com.bangcle.andJni;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class JniLib1578277021 {

    public static void cV(Object... args) {
        fillOuterFields(args);
    }

    public static boolean cZ(Object... args) {
        return false;
    }

    public static int cI(Object... args) {
        return 0;
    }

    public static Object cL(Object... args) {
        return null;
    }

    private static void fillOuterFields(Object[] args) {
        if (args == null || args.length < 3 || args[0] == null) {
            return;
        }
        boolean[] used = new boolean[args.length];
        for (Field field : args[0].getClass().getDeclaredFields()) {
            String name = field.getName();
            if (Modifier.isStatic(field.getModifiers()) || !(name.startsWith("this$") || name.startsWith("val$"))) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object current = field.get(args[0]);
                if (current != null && !(field.getType().isPrimitive() && isDefault(current))) {
                    continue;
                }
                // the last argument is the index, never a value
                for (int i = 1; i < args.length - 1; i++) {
                    if (!used[i] && args[i] != null && box(field.getType()).isInstance(args[i])) {
                        field.set(args[0], args[i]);
                        used[i] = true;
                        break;
                    }
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                // a field that cannot be set stays as it is
            }
        }
    }

    private static boolean isDefault(Object value) {
        return Boolean.FALSE.equals(value) || (value instanceof Number && ((Number) value).doubleValue() == 0)
                || Character.valueOf((char) 0).equals(value);
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == char.class) return Character.class;
        if (type == byte.class) return Byte.class;
        return Short.class;
    }
}
