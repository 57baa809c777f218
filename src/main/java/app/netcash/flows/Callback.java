/*
 * Declares an empty marker interface with no methods to implement.
 */
package app.netcash.flows;

public interface Callback {}
