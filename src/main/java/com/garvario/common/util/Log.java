/*
 * Writes diagnostic messages to standard output through static methods. The debug overloads print
 * only when the caller passes true, while warn and error always print. Multi-argument overloads
 * join a first part, ">>", a message and optionally "->" and a second value into one line. No
 * state is kept between calls, and all three levels produce identical output, so a line's level
 * cannot be told from its text.
 */
package com.garvario.common.util;

/**
 * <p>Title: Log</p>
 * <p>Description: Used to report warning, error and debug information.</p>
 * <p>Further developer may modify or expand it.</p>
 */

public class Log
{

  /**
   * The flag is decided by each caller; with false nothing is built or printed.
   */
  public static void debug(boolean isDebug,String inMessage) {

	  if(isDebug){
		  System.out.println(inMessage);
	  }
  	  
  }
  
  public static void warn(String inMessage) {
	 
	  System.out.println(inMessage);
      
  }
  
  public static void error(String inMessage) {
	  
	  System.out.println(inMessage);
}

/**
 * Returns a fixed text whatever has been logged, since the class keeps no counters or state.
 */
public static String getStatus() {
	
	return "Not implement yet!!";
}

  public static void debug(boolean isDebug,String strCN, String strMsg1) {
		StringBuffer sb1 = null;
		if (isDebug) {
			sb1 = new StringBuffer();
			// With strCN "Svc" and strMsg1 "start" the printed line is "Svc>>start"; a null part
			// is appended by StringBuffer as the text "null".
			sb1.append(strCN).append(">>").append(strMsg1);
			System.out.println(sb1.toString());
			sb1 = null;
	  }
}

  public static void debug(boolean isDebug,String strCN, String strMsg1, String strMsg2) {
		StringBuffer sb1 = null;
		if (isDebug) {
			sb1 = new StringBuffer();
			// For example "Svc", "load", "ok" prints "Svc>>load->ok".
			sb1.append(strCN).append(">>").append(strMsg1).append("->").append(strMsg2);
			System.out.println(sb1.toString());
			sb1 = null;
	  }
}

public static void debug(boolean isDebug,String strCN, String strMsg1, int intMsg2) {
	StringBuffer sb1 = null;
	if (isDebug) {
		sb1 = new StringBuffer();
		// The numeric overloads differ only in how the second value is converted:
		// Integer.toString(42) gives "Svc>>load->42".
		sb1.append(strCN).append(">>").
		   append(strMsg1).append("->").
		   append(Integer.toString(intMsg2));
		System.out.println(sb1.toString());
		sb1 = null;
  }
}

public static void debug(boolean isDebug,String strCN, String strMsg1, long lngMsg2) {
	StringBuffer sb1 = null;
	if (isDebug) {
		sb1 = new StringBuffer();
		sb1.append(strCN).append(">>").
		   append(strMsg1).append("->").
		   append(Long.toString(lngMsg2));
		System.out.println(sb1.toString());
		sb1 = null;
  }
}

public static void debug(boolean isDebug,String strCN, String strMsg1, double dblMsg2) {
	StringBuffer sb1 = null;
	if (isDebug) {
		sb1 = new StringBuffer();
		// Double.toString uses Java's shortest form, so 0.1 prints "0.1" and 1e7 prints "1.0E7".
		sb1.append(strCN).append(">>").
		   append(strMsg1).append("->").
		   append(Double.toString(dblMsg2));
		System.out.println(sb1.toString());
		sb1 = null;
  }
}

public static void warn(String strCN, String strMsg1) {
	StringBuffer sb1 = null;
		
	// Unlike debug, warn and error take no flag and print on every call.
	sb1 = new StringBuffer();
	sb1.append(strCN).append(">>").append(strMsg1);
	System.out.println(sb1.toString());
	sb1 = null;
	
}

public static void warn(String strCN, String strMsg1, String strMsg2) {
	StringBuffer sb1 = null;
		
	sb1 = new StringBuffer();
	sb1.append(strCN).append(">>").append(strMsg1).append("->").append(strMsg2);
	System.out.println(sb1.toString());
	sb1 = null;
	
}

public static void error(String strCN, String strMsg1) {
	StringBuffer sb1 = null;
		
	sb1 = new StringBuffer();
	sb1.append(strCN).append(">>").append(strMsg1);
	System.out.println(sb1.toString());
	sb1 = null;
	
}

public static void error(String strCN, String strMsg1, String strMsg2) {
	StringBuffer sb1 = null;
		
	sb1 = new StringBuffer();
	sb1.append(strCN).append(">>").append(strMsg1).append("->").append(strMsg2);
	System.out.println(sb1.toString());
	sb1 = null;
	
}


}
