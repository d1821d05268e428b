// Stand-in for the reflection helper that ImmVibeProxy calls: one plain Method.invoke.
package reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Invoker {
    private Invoker() {
    }

    /**
     * Calls method on target with args; what the method throws comes as InvocationTargetException.
     */
    public static Object invoke(Method method, Object target, Object[] args) throws InvocationTargetException {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
