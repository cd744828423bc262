package app.core.service;

/**
 * Empty class with only the default constructor.
 */
public class ServiceInfo {
}
