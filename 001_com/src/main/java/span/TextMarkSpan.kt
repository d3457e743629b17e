package span

/** Marks text that a picture is drawn in place of, such as a smiley's drawable span. */
interface TextMarkSpan
