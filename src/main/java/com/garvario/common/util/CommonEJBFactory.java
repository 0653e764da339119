/*
 * Creates EJB objects by logical name and caches their home objects. One private static instance
 * holds a Hashtable from name to home, and getEJBObject checks it first. On a miss, the
 * synchronized getHome reads NAME.FACTORY, NAME.PROVIDER, NAME.JNDINAME and NAME.HOMECLASS from a
 * classpath properties file, looks up the JNDI name and narrows the reference to the home class.
 * The home's no-argument create method is then invoked by reflection. Errors are printed to
 * standard output and give a null result.
 */
package com.garvario.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Properties;

import javax.ejb.EJBObject;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class CommonEJBFactory {
    private static CommonEJBFactory cef = new CommonEJBFactory();
	public static EJBObject getEJBObject(String ejbName) {
	  return getEJBObject(ejbName, false);
	}
	public static EJBObject getEJBObject(String ejbName, boolean isDebug) {
		EJBObject ejbObject = null;
		
		try {
		  cef.log(isDebug, "[CommonEJBFactory.getEJBObject()]进入getEJBObject("+ejbName+")...");
		  // Read outside the lock; a miss falls through to getHome, which checks the cache again
		  // while synchronized, so two callers do not both look the name up.
		  Object homeObj = cef.ejbHome.get(ejbName);
		
		  if (homeObj == null) {
		  	homeObj = cef.getHome(ejbName, isDebug);
		  }
		
		  // When getHome failed it returns null, so this call throws and the catch below yields a
		  // null EJB object.
		  Method method = homeObj.getClass().getMethod("create");
		
		  ejbObject = (EJBObject)method.invoke(homeObj);
		}		catch (Exception e)
		{
			// Dropping the cached home makes the next call for this name repeat the JNDI lookup
			// instead of reusing a home that failed.
			cef.ejbHome.remove(ejbName);
			
			cef.log("[CommonEJBFactory.getEJBObject()]取得EJB物件错误 -> "+e);
		}
		
		return ejbObject;
	}
	private final String CONFIG= "/CommonEJB.properties";				// jar包内抓路径
	private Hashtable ejbHome = null;
	
	private CommonEJBFactory()
	{
		ejbHome = new Hashtable();
	}	
	private synchronized Object getHome(String ejbName, boolean isDebug)
	{
		if (ejbHome.get(ejbName) == null)
		{	
			try
			{
			  cef.log(isDebug, "[CommonEJBFactory.getHome()]进入getHome("+ejbName+")...");
			  String factory = null;
			  String provider = null;
			  String jndiname = null;
			  String homename = null;
			  InputStream is = null;
			  Properties prop = new Properties();
			  
			  try{
			  	is = getClass().getResourceAsStream(CONFIG);
			  	
			  	prop.load(is);
			  	
			  	factory  = prop.getProperty(ejbName+".FACTORY");
			  	provider = prop.getProperty(ejbName+".PROVIDER");
			  	jndiname = prop.getProperty(ejbName+".JNDINAME");
			  	homename = prop.getProperty(ejbName+".HOMECLASS");
			  	cef.log(isDebug, "[CommonEJBFactory.getHome()]读取" + CONFIG + "设定档...");
			  	cef.log(isDebug, "[CommonEJBFactory.getHome()]" + ejbName + ".FACTORY  = "  + factory);
			  	cef.log(isDebug, "[CommonEJBFactory.getHome()]" + ejbName + ".PROVIDER = " + provider);
			  	cef.log(isDebug, "[CommonEJBFactory.getHome()]" + ejbName + ".JNDINAME = " + jndiname);
			  	cef.log(isDebug, "[CommonEJBFactory.getHome()]" + ejbName + ".HOMECLASS = " + homename);
			  	
			  	// Only the two naming settings remain as the InitialContext environment; the JNDI
			  	// name and home class name are kept in locals.
			  	prop.clear();
			  	prop.setProperty("java.naming.factory.initial", factory);
			  	prop.setProperty("java.naming.provider.url", provider);
			  }
			  catch (Exception e)
			  {
          cef.log(isDebug, "[CommonEJBFactory.getHome()]读取" + CONFIG + "发生错误");
          cef.log(e.toString());
        }
        finally
        {
          if (is != null)
          {
          	try{
            		is.close();
            	}catch (IOException e){}
          }          
        }
			  
	      Context ctx = new InitialContext(prop);
	      Object homeRef;
	      try {
	        homeRef = ctx.lookup(jndiname);
	      } finally {
	        ctx.close();
	      }
	      Class EJBHomeClass = Class.forName(homename);
	      Object homeObj = PortableRemoteObject.narrow(homeRef, EJBHomeClass);
	      
	      ejbHome.put(ejbName, homeObj);
			}
			catch (Exception e)
			{
				log("[CommonEJBFactory.getHome()]取得homeObject时发生错误 -> "+e);
			}
		}
		
		return ejbHome.get(ejbName);
	}
	private void log(String message)
	{
		log(true, message);
	}
	
	private void log(boolean isPrint, String message)
	{
		if (isPrint) System.out.println(message);
	}
}
