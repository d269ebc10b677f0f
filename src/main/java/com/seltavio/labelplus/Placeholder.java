/*
 * An empty final class with no members or behaviour.
 */
package com.seltavio.labelplus;

public final class Placeholder {
}
