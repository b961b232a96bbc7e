/*
 * Stand-in server: every area's routes and seed file.
 */
package stubserver;

public class Routes {

    /** Seed files under seed/, merged in this order. */
    static final String[] SEEDS = {"core", "home", "activities", "kids", "messaging", "siso", "parent", "calendar", "admin"};

    static void registerAll(StubServer s) {
        AuthRoutes.register(s);
        HomeRoutes.register(s);
        ActivitiesRoutes.register(s);
        KidsRoutes.register(s);
        MessagingRoutes.register(s);
        SisoRoutes.register(s);
        ParentRoutes.register(s);
        CalendarRoutes.register(s);
        AdminRoutes.register(s);
    }
}
