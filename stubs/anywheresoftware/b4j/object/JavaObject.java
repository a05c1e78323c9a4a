// Stand-in for the JavaObject library: calls a public method of the object by name and argument
// count, converting boxed numbers to the parameter's primitive type and a string to the enum
// constant a parameter wants.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
	public Object RunMethod(String method, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		for (Method m : getObject().getClass().getMethods()) {
			if (m.getName().equals(method) && m.getParameterCount() == a.length) {
				Object[] converted = convert(m.getParameterTypes(), a);
				if (converted != null)
					return m.invoke(getObject(), converted);
			}
		}
		throw new NoSuchMethodException(getObject().getClass().getName() + "." + method);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object[] convert(Class<?>[] types, Object[] args) {
		Object[] c = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			Class<?> t = types[i];
			Object v = args[i];
			if (v instanceof Number && t.isPrimitive() && t != boolean.class) {
				Number n = (Number) v;
				if (t == int.class)
					v = n.intValue();
				else if (t == float.class)
					v = n.floatValue();
				else if (t == long.class)
					v = n.longValue();
				else
					v = n.doubleValue();
			} else if (v instanceof String && t.isEnum()) {
				v = Enum.valueOf((Class) t, (String) v);
			}
			if (v != null && !MethodType.methodType(t).wrap().returnType().isInstance(v))
				return null;
			c[i] = v;
		}
		return c;
	}
}
