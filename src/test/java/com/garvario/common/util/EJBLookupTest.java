/*
 * Tests naming and bean lookup through Init and CommonEJBFactory. All contexts obtained from Init
 * see the same bindings, whatever environment is passed. getSLBObject looks up a home by name and
 * creates a new bean for each call, returning null for unknown names. CommonEJBFactory resolves a
 * short name to a bound home, keeps that home, and returns null when no home is found.
 */
package com.garvario.common.util;

import static org.junit.Assert.*;

import java.util.Properties;

import javax.ejb.EJBObject;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;

import org.junit.BeforeClass;
import org.junit.Test;

import com.garvario.common.util.ejb.Counter;
import com.garvario.common.util.ejb.CounterHome;

public class EJBLookupTest {

    @BeforeClass
    public static void bindHomes() throws Exception {
        InitialContext server = new Init().getInitialContext();
        server.rebind(Counter.class.getName(), CounterHome.newHome());
        server.rebind("ejb/Counter", CounterHome.newHome());
    }

    @Test
    public void initialContextsShareTheBindings() throws Exception {
        Init init = new Init();
        init.getInitialContext().rebind("test/value", "bound");
        // A null environment and an environment naming another initial context factory both see
        // the binding made just above.
        assertEquals("bound", init.getInitialContext(null).lookup("test/value"));
        Properties env = new Properties();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.websphere.naming.WsnInitialContextFactory");
        assertEquals("bound", init.getInitialContext(env).lookup("test/value"));
        try {
            // A name that was never bound throws NameNotFoundException.
            init.getInitialContext().lookup("test/unbound");
            fail();
        } catch (NameNotFoundException expected) {
        }
    }

    @Test
    public void getSLBObjectCreatesABeanThroughTheNarrowedHome() throws Exception {
        Init init = new Init();
        EJBObject bean = init.getSLBObject(Counter.class.getName());
        assertTrue(bean instanceof Counter);
        // Each created bean keeps its own count, so the second bean starts again at 1.
        assertEquals(1, ((Counter) bean).next());
        assertEquals(2, ((Counter) bean).next());
        EJBObject other = init.getSLBObject(Counter.class.getName(), null);
        assertEquals(1, ((Counter) other).next());
        Properties env = new Properties();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.websphere.naming.WsnInitialContextFactory");
        assertTrue(init.getSLBObject(Counter.class.getName(), env) instanceof Counter);
        // An unknown name gives null rather than an exception, with or without an environment.
        assertNull(init.getSLBObject("com.x.Unknown"));
        assertNull(init.getSLBObject("com.x.Unknown", env));
    }

    @Test
    public void commonEJBFactoryReadsItsPropertiesAndCreatesABeanPerCall() throws Exception {
        // This first call has to come before the unbind so that the home is already kept when the
        // second call runs.
        Counter first = (Counter) CommonEJBFactory.getEJBObject("Counter");
        // The home is cached: a second bean comes from it after the name is gone.
        new Init().getInitialContext().unbind("ejb/Counter");
        Counter second = (Counter) CommonEJBFactory.getEJBObject("Counter", true);
        assertEquals(1, first.next());
        assertEquals(2, first.next());
        assertEquals(1, second.next());
        // A name with no home gives null.
        assertNull(CommonEJBFactory.getEJBObject("Missing"));
    }
}
