/*
 * Holds no members; the private constructor blocks any instantiation.
 */
package unnamed;

public final class NoInstance {
    private NoInstance() {
    }
}
