/*
 * Empty public class declaring no fields, constructors or methods beyond defaults.
 */
package app.quanemex;

public class PlaceholderFoxtrot {

}
