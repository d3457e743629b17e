package stat;

/** How many smileys a span pass has loaded as bitmaps, against the pass's limit. */
public class CustomEmojiStatInfo {
    public int count;

    public CustomEmojiStatInfo() {
    }

    public CustomEmojiStatInfo(int count) {
        this.count = count;
    }
}
