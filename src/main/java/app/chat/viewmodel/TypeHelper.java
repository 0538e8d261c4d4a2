/*
 * Finds a generic type argument declared on a superclass by walking up the class chain with
 * reflection, and can also build an instance of it. getTypeArgument relies on getTypeClass for the
 * lookup and then calls the no-argument constructor.
 */
package app.chat.viewmodel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 从子类声明的泛型参数建对象：如 ChatViewModel extends BaseViewModel&lt;GroupMemberViewModel&gt;，
 * getTypeArgument(vm, 0) 返回一个新的 GroupMemberViewModel（用无参构造）。取不到时返回 null。
 */
public class TypeHelper {

    public static Object getTypeArgument(Object owner, int index) {
        Class<?> cls = getTypeClass(owner, index);
        try {
            // The found class needs a no-argument constructor. If it has none, if it is abstract,
            // or if its constructor throws, the catch returns null.
            return cls == null ? null : cls.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 泛型参数本身的类：如 SingleJinYanActivity extends BaseActivity&lt;ChatViewModel&gt;，
     * getTypeClass(activity, 0) 返回 ChatViewModel.class。取不到时返回 null。
     */
    public static Class<?> getTypeClass(Object owner, int index) {
        // The search starts at the runtime class and climbs, so the first parameterized superclass
        // found wins, even when a higher superclass also declares arguments.
        Class<?> cls = owner.getClass();
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                // An argument that is a type variable or a nested generic such as List<String> is
                // not a Class. In that case the loop moves on to the next superclass instead of
                // returning it.
                if (index < args.length && args[index] instanceof Class) {
                    return (Class<?>) args[index];
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
