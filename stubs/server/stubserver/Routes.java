/*
 * Stand-in server: every area's routes and seed file.
 */
package stubserver;

public class Routes {

    /** Seed files under seed/, merged in this order. */
    static final String[] SEEDS = {"core"};

    static void registerAll(StubServer s) {
        AuthRoutes.register(s);
    }
}
