package org.ksoap2;

/**
 * Stand-in for ksoap2's SoapEnvelope (no registry serves ksoap2): the SOAP version constant the
 * lesson tasks name.
 */
public class SoapEnvelope {
    public static final int VER11 = 110;
}
