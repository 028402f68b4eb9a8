/*
 * Declares an abstract type that extends f1_2 and implements b0_2, adding no members.
 */
package app.crash;

import be.b0_2;
import be.f1_2;

public abstract class SafeUncaughtHandlerBase extends f1_2 implements b0_2 {
}
