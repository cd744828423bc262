package org.a.b;

/**
 * A certificate.
 */
public class Certificate {
}
