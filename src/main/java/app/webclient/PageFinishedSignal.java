/*
 * A single stateless instance, compared by identity in ScreenModel.onEvent, where it hides the
 * splash.
 */
package app.webclient;

import events.ScreenEvent;

/**
 * Sent by the web clients when a page has finished loading; it ends the splash.
 */
public final class PageFinishedSignal implements ScreenEvent {
    public static final PageFinishedSignal INSTANCE = new PageFinishedSignal();

    private PageFinishedSignal() {
    }
}
