package app.core.node;

/**
 * A node of the callback tree; Options describe one to create.
 */
public class Node {

    public static class Options {
    }
}
