// Stand-in for the application server's naming service (WebSphere's initial context factory):
// every context it makes shares one in-memory map from flat names to objects.
package com.ibm.websphere.naming;

import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

/**
 * lookup returns the bound object or throws NameNotFoundException; bind and rebind store (the
 * caller, in the server's part, registers its DataSource or EJB homes so), unbind removes. Any
 * other Context method throws OperationNotSupportedException.
 */
public class WsnInitialContextFactory implements InitialContextFactory {
    private static final Map<String, Object> BINDINGS = new ConcurrentHashMap<String, Object>();

    public Context getInitialContext(final Hashtable<?, ?> environment) {
        return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] {Context.class},
                (proxy, method, args) -> {
                    String name = args != null && args.length > 0 ? String.valueOf(args[0]) : null;
                    switch (method.getName()) {
                    case "lookup":
                        Object bound = BINDINGS.get(name);
                        if (bound == null) {
                            throw new NameNotFoundException(name);
                        }
                        return bound;
                    case "bind":
                        if (BINDINGS.putIfAbsent(name, args[1]) != null) {
                            throw new NameAlreadyBoundException(name);
                        }
                        return null;
                    case "rebind":
                        BINDINGS.put(name, args[1]);
                        return null;
                    case "unbind":
                        BINDINGS.remove(name);
                        return null;
                    case "close":
                        return null;
                    case "getEnvironment":
                        return new Hashtable<Object, Object>(environment);
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "toString":
                        return "WsnInitialContext" + BINDINGS.keySet();
                    default:
                        throw new OperationNotSupportedException(method.getName());
                    }
                });
    }
}
