package events

/** What the screen's parts report to ScreenModel.onEvent. */
interface ScreenEvent

/** The page asks for a file: the chooser opens. */
object CancelEvent : ScreenEvent

/** The chooser is done. */
object CloseEvent : ScreenEvent
