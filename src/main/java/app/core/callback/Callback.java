/*
 * Declares hooks that create a Node from options and handle entering and exiting nodes.
 */
package app.core.callback;

import app.annotation.Marker;
import app.core.node.Node;

public interface Callback {
    @Marker
    Node createNode(Node.Options options);
    void onEnter(Node node);
    void onExit(Node node);
}
