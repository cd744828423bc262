/*
 * Holds an optional Label; the no-argument constructor leaves it null.
 */
package app.core.record.handler;

import app.core.record.label.type.Label;

public class DefaultHandler implements Handler {
    private Label label;

    public DefaultHandler() {
        this(null);
    }

    public DefaultHandler(Label label) {
        this.label = label;
    }
}
