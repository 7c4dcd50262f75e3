package jb.activity.mbook.kotlin;

/**
 * The play url of an episode the payment page has just bought, as the server gave it.
 */
public final class PlayUrlHolder {
    public static final PlayUrlHolder INSTANCE = new PlayUrlHolder();

    private String url;

    private PlayUrlHolder() {
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
