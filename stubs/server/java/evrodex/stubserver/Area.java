/*
 * Stand-in for the app's web service (stubs/server): a group of operations.
 */
package evrodex.stubserver;

/** A group of operations; register() adds each of them to the server by name. */
public interface Area {
    void register(StubServer aoServer);
}
