/*
 * A plain enum of two scaling modes that carries no data or behaviour.
 */
package app.coil;

public enum Scale {
   FILL,
   FIT;
}
