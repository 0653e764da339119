/*
 * Builds an EJB home from JDK dynamic proxies so a Counter can be used without a server. The home
 * answers only create, and each create makes a new bean proxy with its own AtomicInteger. That
 * bean answers only next, returning 1, 2, 3 and so on for that bean. Any other method on either
 * proxy throws UnsupportedOperationException.
 */
package com.garvario.common.util.ejb;

import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CounterHome extends EJBHome {
    Counter create() throws CreateException, RemoteException;

    /** The home a server would bind: create() gives a new bean each time. */
    static CounterHome newHome() {
        return (CounterHome) Proxy.newProxyInstance(CounterHome.class.getClassLoader(),
                new Class<?>[] {CounterHome.class}, (home, m, a) -> {
                    if (!m.getName().equals("create")) {
                        throw new UnsupportedOperationException(m.getName());
                    }
                    AtomicInteger calls = new AtomicInteger();
                    return Proxy.newProxyInstance(Counter.class.getClassLoader(), new Class<?>[] {Counter.class},
                            (bean, bm, ba) -> {
                                if (bm.getName().equals("next")) {
                                    return calls.incrementAndGet();
                                }
                                throw new UnsupportedOperationException(bm.getName());
                            });
                });
    }
}
