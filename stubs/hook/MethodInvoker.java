// Stand-in for the method hook helper that ImmVibeBridge calls: one plain Method.invoke.
package hook;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker {
    private MethodInvoker() {
    }

    /**
     * Calls method on target with args; what the method throws comes as InvocationTargetException.
     */
    public static Object invokeHooked(Method method, Object target, Object[] args) throws InvocationTargetException {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
