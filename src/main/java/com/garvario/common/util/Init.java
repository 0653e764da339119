/*
 * Obtains a JNDI InitialContext, by default with the WebSphere context factory, and uses it to get
 * a remote EJB. The home is looked up by name, narrowed to the class named by that name plus
 * "Home", and its create method is called by reflection. Both getSLBObject overloads log failures
 * and return null instead of throwing, and close the context they opened. The getInitialContext
 * methods pass NamingException on to the caller.
 */
package com.garvario.common.util;

import java.lang.reflect.Method;
import java.util.Properties;

import javax.ejb.EJBObject;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**   Retrieving J2EE Objects  .
 */
public class Init {
    
    /**
     * getClass() gives the runtime class, so a subclass's name appears in the log messages.
     */
    private String strCN = getClass().getName();
    
  /**
    * Creates an InitialContext with the WebSphere context factory.
    *
    * @throws NamingException
    */
   public InitialContext getInitialContext()
   						throws NamingException
   {
       
       InitialContext ctx  = null;
       //Create and fill in environment with InitialContext factory for WebSphere
       Properties p = new java.util.Properties();
       // Only the factory is set; other settings such as the provider URL come from JNDI's usual
       // defaults, for example jndi.properties or system properties.
       p.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.websphere.naming.WsnInitialContextFactory");
       //Create initialContext object given the environment
       try {
           ctx = new InitialContext(p);
           return ctx;
       } catch (NamingException  ne){
           throw (ne);
       }
   }
   public InitialContext getInitialContext(Properties env)
						throws NamingException
   {
       InitialContext ctx  = null;
       // A non-null env is used as given, with no WebSphere factory added; null falls back to the
       // same environment as the no-argument method.
       if(env!=null)
       {
           try{
               //Get initialContext object from given information in the env
               ctx = new InitialContext(env);
           }catch(NamingException ne)
           {
               throw(ne);
           }
       }else
       {
           //Create and fill in environment with InitialContext factory for WebSphere
           Properties p = new java.util.Properties();
           p.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.websphere.naming.WsnInitialContextFactory");
           //Create initialContext object given the environment
           try{
               ctx = new InitialContext(p);
           }catch(NamingException ne)
              {
                  throw (ne);
              }
           
       }
       return ctx;
   }  
   
   /**
    * Find an EJB Object from a look up name
    * @param EJBName 
    * @return
    */
   public EJBObject getSLBObject(String EJBName)
   {
       // Returns null on any failure. A failed context creation returns before the lookup try, so
       // ctx is never null in the finally block below.
       Context ctx= null;
       Object anEJBHome = null;
       EJBObject anEJBObject = null;
       try{
           ctx = getInitialContext();
       }catch(NamingException ne)
       {
           Log.error(strCN+"!!Get InitialContext failed : "+ne.getMessage());
           return null;	
       }
       
       try{
           // EJBName is both the JNDI name and a class-name prefix: a name a.b.Foo makes
           // Class.forName load a.b.FooHome with this class's loader.
           Object ref = ctx.lookup(EJBName);
           Class EJBHomeClass = Class.forName(EJBName + "Home");
           // narrow turns the looked-up reference into the home type, as RMI-IIOP remote
           // references need.
           anEJBHome = PortableRemoteObject.narrow(ref  , EJBHomeClass);
           // Only a public no-argument create is found. An exception thrown by create arrives
           // wrapped in InvocationTargetException, reaches the last catch, and gives null.
           Method method = anEJBHome.getClass().getMethod("create");
       	    anEJBObject = (EJBObject) method.invoke(anEJBHome);
       	    return anEJBObject;
       }catch(NamingException ne)
       {
           Log.error(strCN+"!!EJB lookup failed : "+ne.getMessage());
           return null;
       }catch(ClassNotFoundException ce)
       {
       	Log.error(strCN+"!!ClassNotFoundException : "+ce.getMessage());
       	return null;
       }catch(Exception e)
       {
           Log.error(strCN+"!!Exception occured : "+e.getMessage());
           return null;
       }finally
       {
           // The context is closed whether the lookup succeeded or not; a failure to close is
           // ignored.
           try{ ctx.close(); }catch(NamingException ne){}
       }
   }
   /**
    * Find an EJB Object from a look up name
    * @param EJBName 
    * @return
    */
   public EJBObject getSLBObject(String EJBName , Properties env)
   {
       Context ctx= null;
       Object anEJBHome = null;
       EJBObject anEJBObject = null;
       // A null env makes this behave like the single-argument overload.
       if(env !=  null)
       {
           try{
               ctx = getInitialContext(env);
               
           }catch(NamingException ne)
           {
               Log.error(strCN+"!!Get InitialContext failed : "+ne.getMessage());
               return null;	
           }

       }else
       {
           try{
               ctx = getInitialContext();
           }catch(NamingException ne)
           {
               Log.error(strCN+"!!Get InitialContext failed : "+ne.getMessage());
               return null;	
           }
       }
       
       try{
           // Same lookup, narrowing and reflective create as the single-argument overload, with
           // the same null results on failure.
           Object ref = ctx.lookup(EJBName);
           Class EJBHomeClass = Class.forName(EJBName + "Home");
           anEJBHome = PortableRemoteObject.narrow(ref  , EJBHomeClass);
           Method method = anEJBHome.getClass().getMethod("create");
       	    anEJBObject = (EJBObject) method.invoke(anEJBHome);
       	    return anEJBObject;
       }catch(NamingException ne)
       {
           Log.error(strCN+"!!EJB lookup failed : "+ne.getMessage());
           return null;
       }catch(ClassNotFoundException ce)
       {
       	Log.error(strCN+"!!ClassNotFoundException : "+ce.getMessage());
       	return null;
       }catch(Exception e)
       {
           Log.error(strCN+"!!Exception occured : "+e.getMessage());
           return null;
       }finally
       {
           try{ ctx.close(); }catch(NamingException ne){}
       }
   }
   
   
}
