/*
 * Base for parameterized tests that run every case on two copies of a class. Each subclass
 * receives one class per run from of(). call then finds a public method with the given name whose
 * parameter types accept the arguments, invokes it statically, and rethrows whatever the method
 * itself threw. assertThrows builds on call and labels each failure with the copy's simple name.
 */
package com.garvario.common.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Assert;

/**
 * DATE, STRING and MATH stand in two package copies that must behave alike; their tests run each
 * case on both, calling the static method of the given name whose parameters take the arguments.
 */
public abstract class Copies {
    /**
     * Holds the class under test for this run, one of the two rows produced by of().
     */
    protected final Class<?> copy;

    protected Copies(Class<?> copy) {
        this.copy = copy;
    }

    /**
     * Returns two single-element parameter rows, one for each package. ClassNotFoundException is
     * thrown if either copy is absent.
     */
    protected static Collection<Object[]> of(String simpleName) throws ClassNotFoundException {
        return Arrays.asList(new Object[] {Class.forName("com.garvario.common.util." + simpleName)},
                new Object[] {Class.forName("com.bratara.cn.common.util." + simpleName)});
    }

    @SuppressWarnings("unchecked")
    protected <T> T call(String name, Object... args) throws Throwable {
        // getMethods has no fixed order, so when several overloads accept the same arguments,
        // whichever is met first is the one invoked.
        for (Method method : copy.getMethods()) {
            if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                try {
                    return (T) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    // Unwrapping the cause lets assertThrows see, for example,
                    // IllegalArgumentException rather than the reflection wrapper.
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(copy.getName() + "." + name + Arrays.toString(args));
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i].isPrimitive() ? boxed(types[i]) : types[i];
            // A null argument matches any reference parameter but no primitive one. A non-null
            // argument must be an instance of the boxed type, so there is no widening: an Integer
            // never matches a long parameter.
            if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> boxed(Class<?> primitive) {
        // Primitives not listed here map to Void.class, which no argument object is an instance
        // of. Methods taking such parameters are therefore never chosen.
        return primitive == int.class ? Integer.class : primitive == long.class ? Long.class
                : primitive == double.class ? Double.class : primitive == boolean.class ? Boolean.class
                : primitive == float.class ? Float.class : primitive == char.class ? Character.class : Void.class;
    }

    protected void assertThrows(Class<? extends Throwable> expected, String name, Object... args) {
        // The message names the copy and the arguments, so a failure shows which package broke.
        Assert.assertThrows(copy.getSimpleName() + "." + name + Arrays.toString(args), expected, () -> call(name, args));
    }
}
