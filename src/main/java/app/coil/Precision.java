/*
 * A plain enum of precision modes that carries no data or behaviour.
 */
package app.coil;

public enum Precision {
   EXACT,
   INEXACT,
   AUTOMATIC;
}
