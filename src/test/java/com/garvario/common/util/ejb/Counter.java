package com.garvario.common.util.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/** A small EJB of the tests' own: each bean counts its own calls. */
public interface Counter extends EJBObject {
    int next() throws RemoteException;
}
