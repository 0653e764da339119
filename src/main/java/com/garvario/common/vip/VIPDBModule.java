/*
 * Hands out JDBC connections from a DataSource found by JNDI name, and closes them again.
 * getConnection builds a fresh naming context on each call and looks up the name held in the
 * shared static db2url; it returns null if any step fails. close(conn, stm) shuts the statement
 * first and then the connection.
 */
package com.garvario.common.vip;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.log4j.Category;

/**
 * VIP Database Pool ,module between database and application.
 * 
 */
public class VIPDBModule {
    private static Category Log = Category
	    .getInstance(VIPDBModule.class.getName());
    /**
     * Shared by every instance and read on each getConnection call, so changing it redirects all
     * later lookups.
     */
    public static String db2url = "jdbc/default";

    public Connection getConnection() {
	Connection con = null;
	try {
	    Properties setProperty = new Properties();
	    setProperty.put("java.naming.factory.initial",
		    "com.ibm.websphere.naming.WsnInitialContextFactory");
	    Context ctx = new InitialContext(setProperty);
	    /* db2url JNDI name of database resource */
	    DataSource ds;
	    try {
		ds = (DataSource) ctx.lookup(db2url);
	    } finally {
		// The context is closed whether or not the lookup succeeds.
		ctx.close();
	    }
	    con = ds.getConnection();
	} catch (Exception e) {
	    Log.fatal(new StringBuilder(
		    "Connection couldn't be established to (").append(db2url)
		    .append(")").toString());
	    Log.fatal(e.toString());
	    e.printStackTrace();
	}

	// Null when the lookup or the connect failed, so callers must check before use.
	return con;
    }

    public void close(Connection conn) {
	int isSuccess = 0;
	if (conn != null) {
	    try {
		conn.close();
	    } catch (SQLException e) {
		Log.fatal("error: JDBCconn close()");
		e.printStackTrace();
		isSuccess++;
	    }
	}
    }

    public void close(Connection conn, Statement stm) {
	int isSuccess = 0;
	if (stm != null) {
	    try {
		stm.close();
	    } catch (SQLException e) {
		Log.fatal("error: JDBC Statment close()");
		e.printStackTrace();
		isSuccess += 2;
	    }
	}
	// Runs even if closing the statement failed, because that exception is caught above.
	close(conn);
    }
}
