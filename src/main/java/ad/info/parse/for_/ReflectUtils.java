/*
 * Reads fields and calls methods by name through reflection, lifting access checks so private
 * members can be reached. getFieldValue looks only at the runtime class's own declared fields,
 * while invokeMethod walks up the superclass chain and matches by name and argument count alone.
 */
package ad.info.parse.for_;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射工具: AdInfoParser 按字段所在的类辨认广告对象的版本布局
 */
public class ReflectUtils {

    /**
     * 读取声明在 cls 上(不含父类)的字段
     */
    public static Object getDeclaredFieldValue(Object obj, Class cls, String name) throws NoSuchFieldException, IllegalAccessException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(obj);
    }

    /**
     * 读取声明在 obj 运行时类本身上的字段, 父类的字段不算
     */
    public static Object getFieldValue(Object obj, String name) throws NoSuchFieldException, IllegalAccessException {
        return getDeclaredFieldValue(obj, obj.getClass(), name);
    }

    /**
     * 调用 obj 的类或其父类上同名且参数个数相同的方法
     */
    public static Object invokeMethod(Object obj, String name, Object[] args) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        for (Class cls = obj.getClass(); cls != null; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                // Parameter types are not compared, so among overloads with the same number of
                // parameters the first one getDeclaredMethods returns is called, and that order is
                // not specified.
                if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                    method.setAccessible(true);
                    return method.invoke(obj, args);
                }
            }
        }
        throw new NoSuchMethodException(obj.getClass().getName() + "." + name);
    }
}
