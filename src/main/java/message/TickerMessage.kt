package message

/** What the clock screen's ticker line shows: an urgent or normal broadcast, a plain text, or nothing. */
sealed class TickerMessage

class UrgentMessage(val id: Long, val title: String, val body: String?) : TickerMessage()

class AnnouncementMessage(val id: Long, val title: String, val body: String?) : TickerMessage()

class PlainMessage(val id: Long, val title: String, val body: String?) : TickerMessage()

object BlankMessage : TickerMessage()

object NoMessage : TickerMessage()
