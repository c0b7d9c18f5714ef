package jump.app.jump;

/**
 * Marks a page that can be registered as a route.
 */
public interface RoutePage {
}
