/*
 * An empty final class with no members of its own.
 */
package com.lanvolix.ruelala;

public final class RLLApplication_ComponentTreeDeps {
}
